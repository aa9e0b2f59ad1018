/*
 * Creating an instance builds one M3G Transform and keeps no reference to it.
 */
import javax.microedition.m3g.Transform;

public final class TransformHolder {
    public TransformHolder() {
        new Transform();
    }
}
