/*
 * Loads one M3G scene into a pooled slot, picks a camera from it, steps that camera's animation
 * and draws the scene each frame. loadScene must run first: it sets up the renderer and pools,
 * stores the loaded root node and chosen mesh in the slot, and creates the controller.
 * selectCamera and advanceAnimation copy the camera's composite transform into that controller and
 * mark it changed. paint clears the screen, renders through the view area with the controller,
 * then draws the root node, and endFrame runs even when drawing throws.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Loader;
import javax.microedition.m3g.Node;

public final class MeshScene
{
	private static CameraController state;
	private static MeshPool pool;
	private static Camera camera;

	/** Animation time step per camera. */
	private static int[] frameDelays = { 60, 60, 0, 60, 60 };

	private static int animIndex;
	private static int animTime;

	static
	{
		new TransformHolder();
	}

	public static void loadScene()
	{
		Renderer.init();
		ViewArea.initScene();
		ViewArea.setViewport( 0, 0, 240, 432 );
		ViewArea.setRenderMode( 1 );

		pool = MeshPool.acquire( false );
		try
		{
			loadMesh( pool, "/test_15.m3g", 0 );

			state = new CameraController();
			selectCamera( 0 );
		}
		catch( Exception e )
		{
			return;
		}
	}

	private static void loadMesh( MeshPool target, String meshName, int meshIndex ) throws Exception
	{
		System.out.println( "Loading mesh " + meshName );
		target.objects = new Object[2];
		target.objects[0] = Loader.load( meshName )[0];
		System.out.println( "loaded" );
		target.objects[1] = MeshPool.findMesh( (Node)target.objects[0], meshIndex );
		System.out.println( "get submesh" );
	}

	public static void selectCamera( int animationIndex )
	{
		animIndex = animationIndex;
		animTime = 0;
		camera = pool.findCamera( animationIndex );
		camera.getCompositeTransform( state.cameraTransform );
		state.dirty = false;
		state.cameraDirty = true;
	}

	public static boolean advanceAnimation()
	{
		// Time advances by the selected camera's step, so camera 2, with step 0, stays at time 0.
		// A validity of Integer.MAX_VALUE from animate ends the run: time restarts at 0 and true
		// is returned without copying the transform.
		animTime += frameDelays[animIndex];
		int remaining = camera.animate( animTime );
		if( remaining == Integer.MAX_VALUE )
		{
			animTime = 0;
			return true;
		}
		camera.getCompositeTransform( state.cameraTransform );
		state.cameraDirty = true;
		return false;
	}

	public static void paint( Graphics g )
	{
		Game.clearScreen( g, 0 );
		try
		{
			ViewArea.render( g, state );
			ViewArea.beginFrame();
			Renderer.graphics3D.render( (Node)pool.objects[0], null );
		}
		catch( Exception e )
		{
			return;
		}
		finally
		{
			ViewArea.endFrame();
		}
	}

}
