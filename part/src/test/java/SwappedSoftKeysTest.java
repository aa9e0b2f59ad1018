/*
 * With the soft keys swapped, the right soft key opens the Name entry's text input and the left
 * soft key goes back home.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class SwappedSoftKeysTest
{
	@Test
	public void withSwappedSoftKeysTheRightKeyPressesAndTheLeftGoesBack()
	{
		Phone.startHome();
		ListMenu home = Phone.menu();
		Game.softKeysSwapped = true;
		Phone.press( Phone.SOFT_RIGHT );
		Phone.awaitOther( home );
		assertEquals( 0, TextInput.selected );
		Phone.press( Phone.SOFT_LEFT );
		Phone.awaitMenu( home );
	}
}
