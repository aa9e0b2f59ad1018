import static org.junit.Assert.*;

import javax.microedition.m3g.Loader;
import javax.microedition.m3g.Node;

import org.junit.Test;

public class SceneTest
{
	@Test
	public void cameraAnimationOfTheSceneFileRunsToItsEnd() throws Exception
	{
		// A failed load leaves no camera, and the first step then throws.
		MeshScene.loadScene();
		int frames = 0;
		while( !MeshScene.advanceAnimation() )
		{
			assertTrue( "animation never ends", ++frames < 10000 );
		}
		Node world = (Node)Loader.load( "/test_15.m3g" )[0];
		assertNotNull( "the scene file's world holds no mesh", MeshPool.findMesh( world, 0 ) );
	}

	@Test
	public void cameraBasisLooksDownMinusZWithXToTheRight()
	{
		float[] dir = { 0, 0, -2 };
		float[] right = new float[3];
		VecMath.normalize( dir );
		VecMath.cross( dir, new float[] { 0, 1, 0 }, right );
		assertArrayEquals( new float[] { 0, 0, -1 }, dir, 1e-6f );
		assertArrayEquals( new float[] { 1, 0, 0 }, right, 1e-6f );
		float[] v = { 3, 0, 4 };
		VecMath.normalize( v );
		assertArrayEquals( new float[] { 0.6f, 0, 0.8f }, v, 1e-6f );
	}
}
