/*
 * Drives an M3G camera with a fixed 45-degree perspective and a 16-float row-major transform whose
 * rotation part is rebuilt as a look-at basis. render sends the camera to Graphics3D. When
 * cameraDirty is set, it sends the existing transform unchanged and returns. Otherwise, when dirty
 * is set, it takes the direction from the translation column (elements 3, 7, 11) toward position,
 * builds right and up vectors from it and the up vector, and sends the new transform. Each flag is
 * cleared once it has been handled.
 */
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Transform;

public final class CameraController {
    private float fov;
    private float near;
    private float far;
    private float[] position = new float[3];
    private float[] up;
    private float[] matrix = new float[16];
    /**
     * Scratch vectors for forward, right and up. They are static, so every instance shares them
     * during render.
     */
    private static final float[] tmpA;
    private static final float[] tmpB;
    private static final float[] tmpC;
    public boolean dirty;
    public boolean cameraDirty;
    private Camera camera;
    Transform cameraTransform;

    static {
        tmpA = new float[3];
        tmpB = new float[3];
        tmpC = new float[3];
    }

    public CameraController() {
        new Transform();
        this.camera = new Camera();
        this.cameraTransform = new Transform();
        this.position[0] = 0.0f;
        this.position[1] = 0.0f;
        // The default target sits one unit along -Z from the identity transform's origin.
        this.position[2] = -1.0f;
        this.up = new float[]{0.0f, 1.0f, 0.0f};
        // identity matrix
        this.matrix[15] = 1.0f;
        this.matrix[10] = 1.0f;
        this.matrix[5] = 1.0f;
        this.matrix[0] = 1.0f;
        this.dirty = true;
        this.fov = 45.0f;
        this.near = 1.0f;
        this.far = 1000.0f;
        // Multiplying by 1.0f forces float division; with integer division, a view taller than it
        // is wide would give an aspect ratio of 0.
        float aspectRatio = 1.0f * ViewArea.viewWidth / ViewArea.viewHeight;
        this.camera.setPerspective(this.fov, aspectRatio, this.near, this.far);
    }

    public final void render(Graphics3D g3d) {
        // cameraDirty wins: a pending dirty rebuild is not done on this call and waits for the
        // next one.
        if (this.cameraDirty) {
            g3d.setCamera(this.camera, this.cameraTransform);
            this.cameraDirty = false;
            return;
        }
        if (this.dirty) {
            // build the camera basis from the view direction and the up vector
            CameraController.tmpA[0] = this.position[0] - this.matrix[3];
            CameraController.tmpA[1] = this.position[1] - this.matrix[7];
            CameraController.tmpA[2] = this.position[2] - this.matrix[11];
            VecMath.normalize(CameraController.tmpA);
            VecMath.cross(CameraController.tmpA, this.up, CameraController.tmpB);
            VecMath.normalize(CameraController.tmpB);
            // The up axis is recomputed from right and forward, so all three axes stay
            // perpendicular even when the stored up vector is not perpendicular to forward.
            VecMath.cross(CameraController.tmpB, CameraController.tmpA, CameraController.tmpC);
            this.matrix[0] = CameraController.tmpB[0];
            this.matrix[4] = CameraController.tmpB[1];
            this.matrix[8] = CameraController.tmpB[2];
            this.matrix[1] = CameraController.tmpC[0];
            this.matrix[5] = CameraController.tmpC[1];
            this.matrix[9] = CameraController.tmpC[2];
            // The columns hold right, up and negated forward because the camera looks down its
            // local -Z; the translation column is left as it was.
            this.matrix[2] = -CameraController.tmpA[0];
            this.matrix[6] = -CameraController.tmpA[1];
            this.matrix[10] = -CameraController.tmpA[2];
            this.cameraTransform.set(this.matrix);
            g3d.setCamera(this.camera, this.cameraTransform);
            this.dirty = false;
        }
    }
}
