import javax.microedition.lcdui.Graphics;

/**
 * Draws and measures text in the handset fonts of GameScreen.fonts, chosen by index.
 */
public final class Text
{
	/** Height of each font above its baseline */
	public static final int[] fontHeights = new int[GameScreen.fonts.length];
	/** Distance from one line of each font to the next */
	public static final int[] lineHeights = new int[GameScreen.fonts.length];
	/** Width of a wide character of each font, the width of the text cursor */
	public static final int[] charWidths = new int[GameScreen.fonts.length];

	/**
	 * Runs when Text is first used, so GameScreen.fonts must be filled by then. The arrays take
	 * its length at that moment.
	 */
	static
	{
		for( int i = 0; i < GameScreen.fonts.length; i++ )
		{
			// TextInput places its cursor at this height below the top of the text.
			fontHeights[i] = GameScreen.fonts[i].getBaselinePosition();
			lineHeights[i] = GameScreen.fonts[i].getHeight();
			charWidths[i] = GameScreen.fonts[i].charWidth( 'W' );
		}
	}

	/**
	 * Draws in the colour set on g.
	 */
	public static void drawString( final int font, final Graphics g, final String text, final int x, final int y, final int anchor )
	{
		// The font stays set on g after the call.
		g.setFont( GameScreen.fonts[font] );
		g.drawString( text, x, y, anchor );
	}

	public static int stringWidth( final int font, final String text )
	{
		return GameScreen.fonts[font].stringWidth( text );
	}

	public static int substringWidth( final int font, final String text, final int offset, final int length )
	{
		return GameScreen.fonts[font].substringWidth( text, offset, length );
	}
}
