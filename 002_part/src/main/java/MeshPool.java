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
	 * Depth-first search that returns the N-th Mesh, counting from 0 in child order.
	 */
	public static Mesh findMesh( Node R, int N )
	{
		if( R == null )
		{
			return null;
		}
		if( ( R instanceof Mesh ) )
		{
			if( N == 0 )
			{
				return (Mesh)R;
			}
			N--;
		}
		if( ( R instanceof World ) || ( R instanceof Group ) )
		{
			Group m = (Group)R;
			for( int i = 0; i < m.getChildCount(); i++ )
			{
				Node child = m.getChild( i );
				Mesh result;
				if( ( result = MeshPool.findMesh( child, N ) ) != null )
				{
					return result;
				}
				// A child that did not match holds none of the wanted Mesh, so the index moves past
				// every Mesh in its subtree, which keeps later siblings in step.
				N -= count( child, Mesh.class );
			}
		}
		return null;
	}

	public Camera findCamera( int N )
	{
		return findCameraIn( (Node)objects[0], N );
	}

	/**
	 * Same depth-first counting as findMesh, applied to Camera nodes.
	 */
	private Camera findCameraIn( Node R, int N )
	{
		if( R == null )
		{
			return null;
		}
		if( ( R instanceof Camera ) )
		{
			if( N == 0 )
			{
				return (Camera)R;
			}
			N--;
		}
		if( ( R instanceof World ) || ( R instanceof Group ) )
		{
			Group m = (Group)R;
			for( int i = 0; i < m.getChildCount(); i++ )
			{
				Node child = m.getChild( i );
				Camera result;
				if( ( result = findCameraIn( child, N ) ) != null )
				{
					return result;
				}
				N -= count( child, Camera.class );
			}
		}
		return null;
	}

	/** Counts the nodes of the given class in the subtree under R, R included. */
	private static int count( Node R, Class type )
	{
		int n = type.isInstance( R ) ? 1 : 0;
		if( R instanceof Group )
		{
			for( int i = 0; i < ( (Group)R ).getChildCount(); i++ )
			{
				n += count( ( (Group)R ).getChild( i ), type );
			}
		}
		return n;
	}

}
