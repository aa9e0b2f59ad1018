import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.MIDletContext;
import org.microemu.app.Headless;

/** Test helper: runs the MIDlet Main in MicroEmulator with no window, presses its keys and taps its screen. */
final class Phone
{
	// the handset's key codes.
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;

	/** Starts Main on a 240x432 screen, with a JAD file when one is given; its classes are the ones the test sees. */
	static void start( String jad )
	{
		Headless.main( jad == null ? new String[] { "--usesystemclassloader", "--resizableDevice", "240", "432", "Main" }
			: new String[] { "--usesystemclassloader", "--resizableDevice", "240", "432", "--propertiesjad", jad, "Main" } );
	}

	/** Starts Main in demo mode at the given level, from a JAD file that sets only that. */
	static void startDemo( int level ) throws IOException
	{
		File jad = File.createTempFile( "demo", ".jad" );
		jad.deleteOnExit();
		// MIDlet-1 names the class Main. Level 1, for example, writes "ms-demoMode: 1".
		Files.write( jad.toPath(), ( "MIDlet-1: Part,,Main\nms-demoMode: " + level + "\n" ).getBytes() );
		start( jad.getPath() );
	}

	/** Starts the full version and waits for its home menu. */
	static void startHome()
	{
		start( null );
		awaitMenu( OptionsBox.homeScreen );
	}

	static ListMenu menu()
	{
		return (ListMenu)Game.currentScreen;
	}

	/** Waits until screen is the current one and its items have come in. */
	static void awaitMenu( BaseScreen screen )
	{
		// The game thread changes these statics, so the test polls them rather than checking once.
		await( "menu", () -> Game.gameState == 100 && Game.currentScreen == screen && menu().state == 1 );
	}

	/** Waits for a new menu to come in. */
	static ListMenu awaitOther( BaseScreen old )
	{
		await( "another menu", () -> Game.gameState == 100 && Game.currentScreen != old && menu().state == 1 );
		return menu();
	}

	/** Whether the MIDlet has ended: the handset has taken its display away. */
	static boolean ended()
	{
		MIDletContext context = MIDletBridge.getMIDletContext( Main.instance );
		// A null context means the MIDlet is already gone.
		return context == null || context.getMIDletAccess().getDisplayAccess() == null;
	}

	static DisplayAccess display()
	{
		// The display of the MIDlet now running in the emulator.
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	/** Presses and releases a key, with a pause on either side so that a frame sees it. */
	static void press( int... keys )
	{
		for( int key : keys )
		{
			display().keyPressed( key );
			// With 150 ms on either side, a frame sees the key down and then up. press(UP, FIRE)
			// takes 600 ms.
			sleep( 150 );
			display().keyReleased( key );
			sleep( 150 );
		}
	}

	static void tap( int x, int y )
	{
		display().pointerPressed( x, y );
		sleep( 150 );
		display().pointerReleased( x, y );
		sleep( 150 );
	}

	/** Waits up to five seconds for the condition; fails the test when it never holds. */
	static void await( String what, BooleanSupplier condition )
	{
		// 250 tries 20 ms apart make the five seconds, plus whatever time the condition itself
		// takes.
		for( int i = 0; i < 250; i++ )
		{
			if( condition.getAsBoolean() )
				return;
			sleep( 20 );
		}
		throw new AssertionError( "timed out waiting for " + what );
	}

	static void sleep( long ms )
	{
		try
		{
			Thread.sleep( ms );
		}
		catch( InterruptedException e )
		{
			// Rethrown unchecked, so callers need no throws clause.
			throw new RuntimeException( e );
		}
	}
}
