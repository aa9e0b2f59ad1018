/*
 * Checks three things. Loading the scene file and stepping its camera animation comes to an end. A
 * pool gives cameras and meshes their indices in depth-first order, so children of a group come
 * before the group's later siblings. The vector helpers build a camera basis that looks down minus
 * z with x to the right.
 */
import static org.junit.Assert.*;

import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Loader;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.World;

import org.junit.Test;

public class SceneTest
{
	@Test
	public void cameraAnimationOfTheSceneFileRunsToItsEnd() throws Exception
	{
		// A failed load leaves no camera, and the first step then throws.
		MeshScene.loadScene();
		int frames = 0;
		// The loop steps until advanceAnimation reports the end, and the 10000-step cap turns an
		// animation that never ends into a failure instead of a hung test.
		while( !MeshScene.advanceAnimation() )
		{
			assertTrue( "animation never ends", ++frames < 10000 );
		}
		// Element 0 of the loaded objects is taken as the root node that findMesh searches.
		Node world = (Node)Loader.load( "/test_15.m3g" )[0];
		assertNotNull( "the scene file's world holds no mesh", MeshPool.findMesh( world, 0 ) );
	}

	@Test
	public void nodesInsideAGroupTakeTheirIndicesBeforeTheGroupsLaterSiblings()
	{
		World world = new World();
		Group group = new Group();
		Camera inner = new Camera(), outer = new Camera();
		Mesh innerMesh = new Mesh(), outerMesh = new Mesh();
		group.addChild( inner );
		group.addChild( innerMesh );
		world.addChild( group );
		world.addChild( outer );
		world.addChild( outerMesh );
		MeshPool pool = new MeshPool();
		// Only the world is given as a root object, so findCamera must reach into the group to
		// find the inner camera.
		pool.objects = new Object[] { world };
		assertSame( inner, pool.findCamera( 0 ) );
		assertSame( outer, pool.findCamera( 1 ) );
		// Index 0 goes to innerMesh inside the group, so index 1 is the world's own later mesh.
		assertSame( outerMesh, MeshPool.findMesh( world, 1 ) );
	}

	@Test
	public void cameraBasisLooksDownMinusZWithXToTheRight()
	{
		float[] dir = { 0, 0, -2 };
		float[] right = new float[3];
		VecMath.normalize( dir );
		// The cross product of (0,0,-1) with up (0,1,0) is (0*0-(-1)*1, -1*0-0*0, 0*1-0*0) =
		// (1,0,0).
		VecMath.cross( dir, new float[] { 0, 1, 0 }, right );
		assertArrayEquals( new float[] { 0, 0, -1 }, dir, 1e-6f );
		assertArrayEquals( new float[] { 1, 0, 0 }, right, 1e-6f );
		// A 3-4-5 vector has length 5, so it normalizes to 0.6, 0, 0.8.
		float[] v = { 3, 0, 4 };
		VecMath.normalize( v );
		assertArrayEquals( new float[] { 0.6f, 0, 0.8f }, v, 1e-6f );
	}
}
