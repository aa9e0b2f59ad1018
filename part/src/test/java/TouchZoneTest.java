import static org.junit.Assert.*;

import org.junit.Test;

public class TouchZoneTest
{
	@Test
	public void requestsSetLetterZonesAndTheSoftKeyStripsPressTheSoftKeys()
	{
		Phone.startHome();
		ListMenu home = Phone.menu();
		// The left strip presses the left soft key: the selected Name entry opens the text entry.
		Phone.tap( 30, 420 );
		Phone.awaitOther( home );
		assertEquals( 0, TextInput.selected );

		// Request 200 clears the zones. The tap at 110,310 lies inside the zone given at 100 300.
		GameScreen.handleRequest( 200, null );
		GameScreen.handleRequest( 201, "100 300 40 30" );
		// The canvas takes the tap at once, before a frame can read the key.
		Game.canvas.pointerPressed( 110, 310 );
		assertEquals( 'q', Game.pressedKey );
		GameScreen.handleRequest( 200, null );
		// Cleared first, so the second tap shows that no zone is left to set the key.
		Game.pressedKey = 0;
		Game.canvas.pointerPressed( 110, 310 );
		assertEquals( 0, Game.pressedKey );

		// The right strip presses the right soft key: with nothing typed, back home.
		Phone.tap( 220, 420 );
		Phone.awaitMenu( home );
	}
}
