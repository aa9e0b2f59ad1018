/*
 * UP wraps to the last home entry, exit; destroyApp then clears Game.running, so the game loop
 * stops too.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class ExitTest
{
	@Test
	public void theExitEntryEndsTheMidletAndItsLoop()
	{
		Phone.startHome();
		assertFalse( Phone.ended() );
		Phone.press( Phone.UP, Phone.FIRE );
		Phone.await( "the MIDlet's end", Phone::ended );
		assertFalse( Game.running );
	}
}
