/*
 * Starts the application with no arguments and waits past the scene for the home menu. It then
 * checks the full version and the five labels, opens About, and returns home with the right soft
 * key.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class StartTest
{
	@Test
	public void startRunsTheSceneThenTheHomeMenuWhoseAboutEntryShowsTheSingleText()
	{
		Phone.start( null );
		// The home menu comes only once the 3D scene's camera animation has ended.
		Phone.awaitMenu( OptionsBox.homeScreen );
		ListMenu home = Phone.menu();
		assertFalse( "full version without ms-demoMode", DemoScreen.isDemo() );
		String[] labels = { "Name", "Profile", "Settings", "About", "Exit" };
		assertEquals( labels.length, home.items.length );
		for( int i = 0; i < labels.length; i++ )
			assertEquals( labels[i], home.items[i].lines[0] );

		// Three downs select the fourth entry, About.
		Phone.press( Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.FIRE );
		ListMenu about = Phone.awaitOther( home );
		assertEquals( "About", about.titleItem.lines[0] );
		// The about text's lines, joined with spaces, must equal string 126.
		assertEquals( Game.texts[126], String.join( " ", about.items[0].lines ) );
		Phone.press( Phone.SOFT_RIGHT );
		Phone.awaitMenu( home );
	}
}
