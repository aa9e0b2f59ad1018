/*
 * Drives the settings menu with key presses and checks that each fire flips the sound and
 * vibration options, and that switching vibration on vibrates once. It also checks that hiding the
 * game closes a playing sound. Proxies wrap the device and stand in for the player so that calls
 * can be counted.
 */
import static org.junit.Assert.*;

import java.lang.reflect.Proxy;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.media.Player;

import org.junit.Test;
import org.microemu.device.Device;
import org.microemu.device.DeviceFactory;

public class SoundTest
{
	/**
	 * These are static so that the proxy lambdas below can write them.
	 */
	static int vibrations, closes;

	/** A playing sound that counts its closes; the emulator has no audio line to play one. */
	static Player playing()
	{
		// The proxy counts each close, answers getState with STARTED so the sound seems to play,
		// and returns null for any other call.
		return (Player)Proxy.newProxyInstance( Player.class.getClassLoader(), new Class[] { Player.class },
			( p, m, a ) -> m.getName().equals( "close" ) ? closes++ : m.getName().equals( "getState" ) ? Player.STARTED : null );
	}

	@Test
	public void settingsTurnSoundAndVibrationOnAndOffAndHidingStopsTheSound()
	{
		Phone.startHome();
		Device device = DeviceFactory.getDevice();
		// Every call except vibrate goes to the real device, while vibrate is only counted.
		DeviceFactory.setDevice( (Device)Proxy.newProxyInstance( Device.class.getClassLoader(), new Class[] { Device.class },
			( p, m, a ) -> m.getName().equals( "vibrate" ) ? ++vibrations < 0 : m.invoke( device, a ) ) );
		// Two downs and fire open the third home entry, Settings.
		Phone.press( Phone.DOWN, Phone.DOWN, Phone.FIRE );
		Phone.awaitMenu( OptionsBox.listScreen );

		// The first row is sound, and each fire flips soundOn.
		Phone.press( Phone.FIRE );
		assertFalse( GameScreen.soundOn );
		Phone.press( Phone.FIRE );
		assertTrue( GameScreen.soundOn );

		// Down moves to the vibration row: switching it off vibrates nothing, and switching it
		// back on vibrates once.
		Phone.press( Phone.DOWN, Phone.FIRE );
		assertFalse( GameScreen.enabled[1] );
		assertEquals( 0, vibrations );
		Phone.press( Phone.FIRE );
		assertTrue( GameScreen.enabled[1] );
		assertEquals( 1, vibrations );

		Sound.player = playing();
		assertTrue( Sound.isPlaying() );
		// Showing another screen hides the game, and the test waits for that before checking the
		// sound was closed once.
		Display.getDisplay( Main.instance ).setCurrent( new Form( "call" ) );
		Phone.await( "hidden", () -> Game.hidden );
		assertFalse( Sound.isPlaying() );
		assertEquals( 1, closes );
	}
}
