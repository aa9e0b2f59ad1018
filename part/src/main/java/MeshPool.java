import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.World;

public final class MeshPool
{
	public Object[] objects;
	private boolean inUse = false;
	private static MeshPool[] pool;
	private static int nextFree;

	public static void initPool( int size )
	{
		// The size argument is not used; the pool always holds 109 entries.
		pool = new MeshPool[109];
		for( int i = 0; i < pool.length; i++ )
		{
			pool[i] = new MeshPool();
		}
		nextFree = 0;
	}

	public static MeshPool acquire( boolean fg )
	{
		// The search starts after the last entry handed out and wraps round; a full pool gives
		// null.
		for( int i = nextFree; i < pool.length; i++ )
		{
			if( !pool[i].inUse )
			{
				pool[i].inUse = true;
				nextFree = i + 1;
				return pool[i];
			}
		}
		for( int i = 0; i < nextFree; i++ )
		{
			if( !pool[i].inUse )
			{
				pool[i].inUse = true;
				nextFree = i + 1;
				return pool[i];
			}
		}
		return null;
	}

	/**
	 * Depth-first search that returns the Mesh of the given index, counting from 0 in child order.
	 */
	public static Mesh findMesh( Node node, int index )
	{
		if( node == null )
		{
			return null;
		}
		if( ( node instanceof Mesh ) )
		{
			if( index == 0 )
			{
				return (Mesh)node;
			}
			index--;
		}
		if( ( node instanceof World ) || ( node instanceof Group ) )
		{
			Group m = (Group)node;
			for( int i = 0; i < m.getChildCount(); i++ )
			{
				Node child = m.getChild( i );
				Mesh result;
				if( ( result = MeshPool.findMesh( child, index ) ) != null )
				{
					return result;
				}
				// A child that did not match holds none of the wanted Mesh, so the index moves past
				// every Mesh in its subtree, which keeps later siblings in step.
				index -= count( child, Mesh.class );
			}
		}
		return null;
	}

	public Camera findCamera( int index )
	{
		return findCameraIn( (Node)objects[0], index );
	}

	/**
	 * Same depth-first counting as findMesh, applied to Camera nodes.
	 */
	private Camera findCameraIn( Node node, int index )
	{
		if( node == null )
		{
			return null;
		}
		if( ( node instanceof Camera ) )
		{
			if( index == 0 )
			{
				return (Camera)node;
			}
			index--;
		}
		if( ( node instanceof World ) || ( node instanceof Group ) )
		{
			Group m = (Group)node;
			for( int i = 0; i < m.getChildCount(); i++ )
			{
				Node child = m.getChild( i );
				Camera result;
				if( ( result = findCameraIn( child, index ) ) != null )
				{
					return result;
				}
				index -= count( child, Camera.class );
			}
		}
		return null;
	}

	/** Counts the nodes of the given class in the subtree under node, node itself included. */
	private static int count( Node node, Class type )
	{
		int n = type.isInstance( node ) ? 1 : 0;
		if( node instanceof Group )
		{
			for( int i = 0; i < ( (Group)node ).getChildCount(); i++ )
			{
				n += count( ( (Group)node ).getChild( i ), type );
			}
		}
		return n;
	}

}
