// A plain stand-in for the handset's 3D API (JSR 184), no renderer: only what the program calls.
// The math is real: a 4x4 matrix, row by row as Transform.get gives it, acting on column vectors.
package javax.microedition.m3g;

public class Transform
{
	private float[] m = new float[16];

	public Transform()
	{
		setIdentity();
	}

	public void set( float[] matrix )
	{
		// A short array throws ArrayIndexOutOfBoundsException, not JSR 184's
		// IllegalArgumentException.
		System.arraycopy( matrix, 0, m, 0, 16 );
	}

	public void setIdentity()
	{
		for( int i = 0; i < 16; i++ )
		{
			m[i] = ( i % 5 == 0 ) ? 1.0f : 0.0f;
		}
	}

	public void postMultiply( Transform transform )
	{
		post( transform.m );
	}

	public void postTranslate( float tx, float ty, float tz )
	{
		post( new float[] { 1, 0, 0, tx, 0, 1, 0, ty, 0, 0, 1, tz, 0, 0, 0, 1 } );
	}

	public void postScale( float sx, float sy, float sz )
	{
		post( new float[] { sx, 0, 0, 0, 0, sy, 0, 0, 0, 0, sz, 0, 0, 0, 0, 1 } );
	}

	/**
	 * Rotation by angle degrees about the axis (ax, ay, az); a zero angle leaves the matrix as it
	 * is.
	 */
	public void postRotate( float angle, float ax, float ay, float az )
	{
		if( angle == 0.0f )
		{
			return;
		}
		// A zero axis gives NaN here; JSR 184 throws IllegalArgumentException.
		float len = (float)Math.sqrt( ax * ax + ay * ay + az * az );
		float x = ax / len;
		float y = ay / len;
		float z = az / len;
		float c = (float)Math.cos( Math.toRadians( angle ) );
		float s = (float)Math.sin( Math.toRadians( angle ) );
		float t = 1.0f - c;
		post( new float[] {
			t * x * x + c, t * x * y - s * z, t * x * z + s * y, 0,
			t * x * y + s * z, t * y * y + c, t * y * z - s * x, 0,
			t * x * z - s * y, t * y * z + s * x, t * z * z + c, 0,
			0, 0, 0, 1 } );
	}

	/** this = this * b */
	private void post( float[] b )
	{
		float[] r = new float[16];
		for( int i = 0; i < 4; i++ )
		{
			for( int j = 0; j < 4; j++ )
			{
				float sum = 0.0f;
				for( int k = 0; k < 4; k++ )
				{
					sum += m[i * 4 + k] * b[k * 4 + j];
				}
				r[i * 4 + j] = sum;
			}
		}
		m = r;
	}
}
