// A plain stand-in for the handset's 3D API (JSR 184), no renderer: only what the program calls.
package javax.microedition.m3g;

public abstract class Object3D
{
	/**
	 * The stand-in loads no animation tracks, so no change is ever pending: the state stays valid
	 * for good.
	 */
	public int animate( int time )
	{
		return Integer.MAX_VALUE;
	}
}
