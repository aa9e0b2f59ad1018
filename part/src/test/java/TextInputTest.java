import static org.junit.Assert.*;

import org.junit.Test;

public class TextInputTest
{
	@Test
	public void keysTypeLettersTheRightSoftKeyDeletesAndGoesBackAndOkReturnsTheText()
	{
		Phone.startHome();
		ListMenu home = Phone.menu();
		Phone.press( Phone.FIRE );
		Phone.awaitOther( home );
		assertEquals( 0, TextInput.selected );
		Phone.press( Phone.SOFT_LEFT );
		assertEquals( "nothing typed: OK does nothing", 0, TextInput.selected );

		// 2 twice is b; after a pause 2 is a new a, and 3 at once a new d: bad, then delete.
		Phone.press( '2', '2' );
		// A 1500 ms pause ends the current letter, so the next 2 starts a new one.
		Phone.sleep( 1500 );
		Phone.press( '2', '3' );
		Phone.sleep( 1500 );
		// The right soft key deletes the d, leaving ba; the left soft key confirms it.
		Phone.press( Phone.SOFT_RIGHT, Phone.SOFT_LEFT );
		Phone.awaitMenu( home );
		assertEquals( "ba", OptionsBox.names[OptionsBox.selected] );
		assertEquals( -1, TextInput.selected );

		Phone.press( Phone.FIRE );
		Phone.awaitOther( home );
		// With nothing typed, the right soft key goes back and the name stays as it was.
		Phone.press( Phone.SOFT_RIGHT );
		Phone.awaitMenu( home );
		assertEquals( -1, TextInput.selected );
	}
}
