/*
 * Starts from demo.jad and checks that the right soft key on the prompt from the last home entry
 * ends the MIDlet.
 */
import org.junit.Test;

public class DemoPromptTest
{
	@Test
	public void theRightSoftKeyOfThePurchasePromptEndsTheDemo()
	{
		Phone.start( "demo.jad" );
		Phone.press( Phone.SOFT_LEFT, Phone.SOFT_LEFT );
		Phone.awaitMenu( OptionsBox.homeScreen );
		Phone.press( Phone.UP, Phone.FIRE );
		Phone.await( "purchase prompt", () -> Game.gameState == 30 );
		Phone.press( Phone.SOFT_RIGHT );
		Phone.await( "the MIDlet's end", Phone::ended );
	}
}
