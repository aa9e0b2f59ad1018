import javax.microedition.lcdui.Graphics;
import javax.microedition.m3g.Graphics3D;

/**
 * Draws a frame through the 3D API: render binds the screen and sets the camera, beginFrame clears,
 * endFrame lets the screen go.
 */
public final class Renderer
{
	public static Graphics3D graphics3D;
	private static int renderMode;

	public static void init()
	{
		graphics3D = Graphics3D.getInstance();
	}

	public static void render( Graphics g, CameraController camera )
	{
		// bindTarget must come before clear and render, and releaseTarget in endFrame must follow
		// before the next bind.
		graphics3D.bindTarget( g );
		camera.render( graphics3D );
	}

	public static void setRenderMode( int mode )
	{
		renderMode = mode;
	}

	public static void beginFrame()
	{
		graphics3D.clear( null );
	}

	public static void endFrame()
	{
		graphics3D.releaseTarget();
	}

}
