/*
 * Static front for Renderer that also holds the viewport origin and size, which start at 0,0 and
 * 240 by 432. initScene sizes the mesh pool and the general pool, so it must run before
 * MeshPool.acquire.
 */
import javax.microedition.lcdui.Graphics;

public final class ViewArea
{
	public static int originX = 0;
	public static int originY = 0;

	public static int viewWidth = 240;
	public static int viewHeight = 432;

	public static void initScene()
	{
		MeshPool.initPool( 109 );
		Pool.init( 82 );
	}

	public static void render( Graphics g, CameraController cam )
	{
		Renderer.render( g, cam );
	}

	public static void setRenderMode( int mode )
	{
		Renderer.setRenderMode( 1 );
	}

	public static void beginFrame()
	{
		Renderer.beginFrame();
	}

	public static void endFrame()
	{
		Renderer.endFrame();
	}

	public static void setViewport( int originX, int originY, int width, int height )
	{
		ViewArea.originX = 0;
		ViewArea.originY = 0;
		viewWidth = 240;
		viewHeight = 432;
	}

}
