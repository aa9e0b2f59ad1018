/*
 * At demo level 1, checks that the left soft key on the prompt from the last home entry opens the
 * settings list.
 */
import org.junit.Test;

public class DemoLevelOneTest
{
	@Test
	public void atLevelOneThePromptOpensTheListScreen() throws Exception
	{
		Phone.startDemo( 1 );
		Phone.press( Phone.SOFT_LEFT, Phone.SOFT_LEFT );
		Phone.awaitMenu( OptionsBox.homeScreen );
		Phone.press( Phone.UP, Phone.FIRE );
		Phone.await( "purchase prompt", () -> Game.gameState == 30 );
		Phone.press( Phone.SOFT_LEFT );
		Phone.awaitMenu( OptionsBox.listScreen );
	}
}
