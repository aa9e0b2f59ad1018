// A plain stand-in for the handset's 3D API (JSR 184), no renderer: only what the program calls.
// It holds no geometry.
package javax.microedition.m3g;

public class Mesh extends Node
{
}
