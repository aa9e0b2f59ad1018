/*
 * Runs demo.jad from the start: text 126 with the Demo heading, two state-30 screens each passed
 * with the left soft key, then a home menu of six entries ending in the demo label.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class DemoTest
{
	@Test
	public void demoShowsTheDiscsCarriesTheDemoEntryAndItsPromptOpensTheUrlAndEnds()
	{
		// demo.jad: ms-demoMode 2.
		Phone.start( "demo.jad" );
		assertTrue( Game.texts[126].startsWith( "Demo\n" ) );
		assertEquals( 30, Game.gameState );
		Phone.press( Phone.SOFT_LEFT );
		assertEquals( "disc2 shown", 30, Game.gameState );
		Phone.press( Phone.SOFT_LEFT );
		Phone.awaitMenu( OptionsBox.homeScreen );
		ListMenu home = Phone.menu();
		assertEquals( 6, home.items.length );
		assertEquals( DemoScreen.getLabel( 0 ), home.items[5].lines[0] );

		// UP wraps the selection from the first entry to the last, the demo entry, whose prompt's
		// left key ends the MIDlet.
		Phone.press( Phone.UP, Phone.FIRE );
		Phone.await( "purchase prompt", () -> Game.gameState == 30 );
		Phone.press( Phone.SOFT_LEFT );
		Phone.await( "the MIDlet's end", Phone::ended );
	}
}
