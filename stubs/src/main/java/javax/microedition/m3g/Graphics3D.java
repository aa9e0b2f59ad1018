// A plain stand-in for the handset's 3D API (JSR 184), no renderer: only what the program calls.
// Nothing is drawn; every call is accepted and does nothing.
package javax.microedition.m3g;

public class Graphics3D
{
	private static Graphics3D instance;

	private Graphics3D()
	{
	}

	public static Graphics3D getInstance()
	{
		if( instance == null )
		{
			instance = new Graphics3D();
		}
		return instance;
	}

	/**
	 * Takes any target, null included, any number of times; JSR 184 throws on null or when a
	 * target is already bound.
	 */
	public void bindTarget( Object target )
	{
	}

	public void setCamera( Camera camera, Transform transform )
	{
	}

	public void clear( Background background )
	{
	}

	public void render( Node node, Transform transform )
	{
	}

	public void releaseTarget()
	{
	}
}
