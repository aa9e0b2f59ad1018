/**
 * Vector math on 3-element float arrays.
 */
public final class VecMath
{
	/** Scales v in place to unit length. */
	public static void normalize( float[] v )
	{
		// A zero vector gives len 0 and NaN components.
		float len = (float)Math.sqrt( v[0] * v[0] + v[1] * v[1] + v[2] * v[2] );
		v[0] /= len;
		v[1] /= len;
		v[2] /= len;
	}

	/** out = a x b */
	public static void cross( float[] a, float[] b, float[] out )
	{
		// Right-handed: (0,0,-1) x (0,1,0) = (1,0,0).
		out[0] = a[1] * b[2] - a[2] * b[1];
		out[1] = a[2] * b[0] - a[0] * b[2];
		out[2] = a[0] * b[1] - a[1] * b[0];
	}

}
