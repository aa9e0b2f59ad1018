// A plain stand-in for the handset's 3D API (JSR 184), no renderer: only what the program calls.
package javax.microedition.m3g;

/**
 * Holds nothing here; the JSR 184 class has a colour and an image.
 */
public class Background extends Object3D
{
}
