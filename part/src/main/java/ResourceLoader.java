import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Reads whole resources out of the MIDlet jar.
 */
public final class ResourceLoader {
    /**
     * Returns the bytes of the resource at path, or null when there is none or it cannot be read.
     */
    public static byte[] load(String path) {
        InputStream in = ResourceLoader.class.getResourceAsStream(path);
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The stream is read in 1024-byte chunks into a growing buffer, so a resource of any
            // size fits.
            byte[] chunk = new byte[1024];
            int count;
            // read returns -1 at the end, which stops the loop.
            while ((count = in.read(chunk)) > 0) {
                out.write(chunk, 0, count);
            }
            in.close();
            return out.toByteArray();
        }
        catch (Exception exception) {
            return null;
        }
    }

    /**
     * Loads a file by its name at the root of the jar, e.g. "disc.png".
     */
    public static byte[] loadBytes(String name) {
        return ResourceLoader.load("/" + name);
    }
}
