import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class ListMenuKeysTest
{
	/**
	 * Whether the scroll arrows (colour of /arrows.png) show above and below the list. The game's
	 * own frame may clear the menu's redraw flags halfway through this render, so it takes five.
	 */
	static boolean[] arrows( ListMenu m )
	{
		Image image = Image.createImage( 240, 432 );
		boolean[] shown = new boolean[2];
		for( int i = 0; i < 5; i++ )
		{
			m.render( image.getGraphics() );
			int[] column = new int[432];
			// Samples the middle column, at x 120, from top to bottom.
			image.getRGB( column, 0, 1, 120, 0, 1, 432 );
			for( int y = 0; y < 432; y++ )
				if( ( column[y] & 0xFFFFFF ) == 0x40E0E0 )
					shown[y < m.items[m.firstVisible].y ? 0 : 1] = true;
		}
		return shown;
	}

	@Test
	public void upAndDownWrapAndScrollFirePressesTheItemAndTheRightSoftKeyGoesBack()
	{
		Phone.startHome();
		ListMenu home = Phone.menu();
		// DOWN selects the second home item, which opens the name dialog.
		Phone.press( Phone.DOWN, Phone.FIRE );
		ListMenu dialog = Phone.awaitOther( home );
		assertEquals( 15, dialog.itemCount );
		assertTrue( dialog.visibleCount < 15 );
		// At the top of the list only the down arrow shows.
		assertArrayEquals( new boolean[] { false, true }, arrows( dialog ) );

		Phone.press( Phone.UP );
		assertEquals( 14, dialog.selectedIndex );
		// Wrapping to the last slot scrolls so the last visibleCount slots show, e.g. 5 visible
		// gives a first visible slot of 10.
		assertEquals( 15 - dialog.visibleCount, dialog.firstVisible );
		assertArrayEquals( new boolean[] { true, false }, arrows( dialog ) );
		Phone.press( Phone.DOWN );
		// DOWN from the last slot wraps to the first and scrolls back to the top.
		assertEquals( 0, dialog.selectedIndex );
		assertEquals( 0, dialog.firstVisible );

		// Fire presses slot 14: it flies out and the listener takes that slot into a new dialog.
		Phone.press( Phone.UP, Phone.FIRE );
		Phone.awaitOther( dialog );
		assertEquals( 14, OptionsBox.selected );
		assertEquals( 7, dialog.items[14].animState );

		Phone.press( Phone.SOFT_RIGHT );
		Phone.awaitMenu( home );
	}
}
