// A plain stand-in for the handset's 3D API (JSR 184), no renderer: only what the program calls.
package javax.microedition.m3g;

public abstract class Transformable extends Object3D
{
	float[] translation = { 0.0f, 0.0f, 0.0f };
	float[] scale = { 1.0f, 1.0f, 1.0f };
	/** Angle in degrees, then the axis. */
	float[] orientation = { 0.0f, 0.0f, 0.0f, 1.0f };
	Transform transform = new Transform();

	/**
	 * The composite is T R S M: translation, orientation, scale, then the general matrix.
	 */
	public void getCompositeTransform( Transform transform )
	{
		transform.setIdentity();
		transform.postTranslate( translation[0], translation[1], translation[2] );
		transform.postRotate( orientation[0], orientation[1], orientation[2], orientation[3] );
		transform.postScale( scale[0], scale[1], scale[2] );
		transform.postMultiply( this.transform );
	}
}
