/*
 * Taps home entry 1 to open the name dialog, taps the down arrow to move its selection, then taps
 * the settings list's top strip.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class ListMenuTouchTest
{
	@Test
	public void tapsSelectItemsScrollByTheArrowAndSendLeftAndRightFromTheTopStrip()
	{
		Phone.startHome();
		ListMenu home = Phone.menu();
		Phone.tap( 120, home.items[1].y + 5 );
		ListMenu dialog = Phone.awaitOther( home );
		ListMenuItem last = dialog.items[dialog.visibleCount - 1];
		// Just below the list, on the down arrow.
		Phone.tap( 120, last.y + last.height + 15 );
		assertEquals( 1, dialog.selectedIndex );

		Phone.press( Phone.SOFT_RIGHT );
		Phone.awaitMenu( home );
		Phone.tap( 120, home.items[2].y + 5 );
		Phone.awaitMenu( OptionsBox.listScreen );
		// In toggle a left action turns a setting off and a right one on, so x 60 silences sound
		// and x 180 restores it.
		Phone.tap( 60, 25 );
		assertFalse( GameScreen.soundOn );
		assertEquals( "Sound Off", OptionsBox.listScreen.items[0].lines[0] );
		Phone.tap( 180, 25 );
		assertTrue( GameScreen.soundOn );
	}
}
