// A plain stand-in for the handset's 3D API (JSR 184), no renderer: only what the program calls.
package javax.microedition.m3g;

import java.util.Vector;

public class Group extends Node
{
	Vector children = new Vector();

	public int getChildCount()
	{
		return children.size();
	}

	public Node getChild( int index )
	{
		return (Node)children.elementAt( index );
	}

	/**
	 * Takes null and repeated children; JSR 184 addChild throws on null or on a child that already
	 * has a parent.
	 */
	public void addChild( Node child )
	{
		children.addElement( child );
	}
}
