// A plain stand-in for the handset's 3D API (JSR 184), no renderer: only what the program calls.
// It reads uncompressed M3G files and builds only the World, Camera and Mesh objects (with the
// world's children and active camera); any other object is skipped, and a reference to it reads as
// null.
package javax.microedition.m3g;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import org.microemu.app.util.MIDletResourceLoader;

public class Loader
{
	/** The 12-byte M3G file identifier: guillemets round "JSR184", then CR LF 1A LF. */
	private static final byte[] IDENTIFIER = { (byte)0xAB, 0x4A, 0x53, 0x52, 0x31, 0x38, 0x34, (byte)0xBB,
		0x0D, 0x0A, 0x1A, 0x0A };

	private byte[] data;
	private int pos;

	private Loader( byte[] data )
	{
		this.data = data;
	}

	/**
	 * Gives the root objects of the file: those no other object of it refers to.
	 */
	public static Object3D[] load( String name ) throws IOException
	{
		// The emulator keeps a MIDlet's jar in a class loader of its own unless it runs with
		// --usesystemclassloader.
		InputStream in = MIDletResourceLoader.classLoader != null
			? MIDletResourceLoader.getResourceAsStream( Loader.class, name )
			: Loader.class.getResourceAsStream( name );
		if( in == null )
		{
			throw new IOException( "Resource not found: " + name );
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int n;
		while( ( n = in.read( buffer ) ) > 0 )
		{
			out.write( buffer, 0, n );
		}
		in.close();
		return new Loader( out.toByteArray() ).parse();
	}

	private Object3D[] parse() throws IOException
	{
		for( int i = 0; i < IDENTIFIER.length; i++ )
		{
			if( i >= data.length || data[i] != IDENTIFIER[i] )
			{
				throw new IOException( "Not an M3G file" );
			}
		}
		pos = IDENTIFIER.length;
		// Object index 0 is the null reference; the header object is index 1.
		Vector objects = new Vector();
		objects.addElement( null );
		Vector roots = new Vector();
		while( pos < data.length )
		{
			int sectionStart = pos;
			if( readByte() != 0 )
			{
				throw new IOException( "Compressed sections are not read by the stand-in" );
			}
			// The section length counts everything up to and with the 4-byte checksum, which is not
			// checked.
			int objectsEnd = sectionStart + readInt() - 4;
			readInt();
			while( pos < objectsEnd )
			{
				int type = readByte();
				int length = readInt();
				int next = pos + length;
				Object3D object = null;
				if( type == 5 )
				{
					object = readNode( new Camera() );
				}
				else if( type == 14 )
				{
					object = readNode( new Mesh() );
				}
				else if( type == 22 )
				{
					World world = (World)readNode( new World() );
					for( int i = readInt(); i > 0; i-- )
					{
						Node child = (Node)objects.elementAt( readInt() );
						world.addChild( child );
						roots.removeElement( child );
					}
					world.activeCamera = (Camera)objects.elementAt( readInt() );
					roots.removeElement( world.activeCamera );
					object = world;
				}
				objects.addElement( object );
				if( object != null )
				{
					roots.addElement( object );
				}
				pos = next;
			}
			pos = objectsEnd + 4;
		}
		Object3D[] result = new Object3D[roots.size()];
		roots.copyInto( result );
		return result;
	}

	/**
	 * Reads the Object3D, Transformable and Node parts that every node starts with.
	 */
	private Node readNode( Node node )
	{
		// Object3D: user ID, animation track references, user parameters (ID, then a byte array).
		readInt();
		int skip = 4 * readInt();
		pos += skip;
		for( int i = readInt(); i > 0; i-- )
		{
			readInt();
			skip = readInt();
			pos += skip;
		}
		// Transformable: the component transform, then the general matrix.
		if( readByte() != 0 )
		{
			readFloats( node.translation );
			readFloats( node.scale );
			readFloats( node.orientation );
		}
		if( readByte() != 0 )
		{
			float[] matrix = new float[16];
			readFloats( matrix );
			node.transform.set( matrix );
		}
		// Node: rendering and picking flags, alpha factor, scope, then the optional alignment.
		pos += 3;
		readInt();
		if( readByte() != 0 )
		{
			pos += 10;
		}
		return node;
	}

	private void readFloats( float[] values )
	{
		for( int i = 0; i < values.length; i++ )
		{
			values[i] = Float.intBitsToFloat( readInt() );
		}
	}

	private int readByte()
	{
		// Reading past the end throws ArrayIndexOutOfBoundsException here, whereas the JSR 184
		// Loader reports bad data as IOException.
		return data[pos++] & 0xFF;
	}

	/** Little-endian, as all of the file's numbers. */
	private int readInt()
	{
		int value = readByte();
		value |= readByte() << 8;
		value |= readByte() << 16;
		value |= readByte() << 24;
		return value;
	}
}
