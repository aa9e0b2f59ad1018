/*
 * At demo level 0, checks that text 126 gets the Demo heading while no disc screen shows and the
 * home menu keeps five entries.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class DemoLevelZeroTest
{
	@Test
	public void levelZeroHeadsTheSplashTextButSkipsTheDiscAndTheDemoEntry() throws Exception
	{
		Phone.startDemo( 0 );
		assertTrue( Game.texts[126].startsWith( "Demo\n" ) );
		assertNotEquals( "no disc", 30, Game.gameState );
		Phone.awaitMenu( OptionsBox.homeScreen );
		assertEquals( 5, Phone.menu().items.length );
	}
}
