import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * One row of a ListMenu: a one-line label (type 0) or a block of wrapped text (type 1), which
 * slides in from the right and out to the left.
 */
public final class ListMenuItem
{
	/** Font of the one-line labels */
	public static final Font font = GameScreen.fonts[1];

	/** Pixels an item slides per frame */
	private static final int SLIDE_STEP = 48;

	/**
	 * Animation state: 0 entering, 1 shown, 2 selected, 3 pressed, 6 leaving, 7 gone.
	 */
	public byte animState;
	/** The label as one line, or the wrapped lines of a text block */
	public String[] lines;
	/** Lines of a text block that fit in its height */
	public int visibleLines;
	/** First line of a text block that is shown */
	public int scrollOffset;
	/** Draws a text block in a frame, for touch screens */
	public boolean touchStyle;
	public int x;
	public int y;
	public int width;
	public int height;

	private byte type;
	/** Horizontal slide of the enter and exit animations */
	private int offset;
	private ListMenu menu;

	/**
	 * The command and n are not used; height is the height of a text block, a label takes one
	 * font line.
	 */
	public ListMenuItem( final String command, final String text, final int x, final int y, final int n,
		final byte type, final int height, final ListMenu menu )
	{
		this.menu = menu;
		this.type = type;
		this.x = x;
		this.y = y;
		this.width = menu.screenWidth;
		// A label always takes one font line; the height argument only applies to a text block.
		this.height = ( type == 1 ) ? height : font.getHeight();
		setText( command, text, n );
	}

	/**
	 * A text block is wrapped to its width less 8 pixels each side, in lines of Text font 0 spaced
	 * by their line height plus 4, inside 8 pixels of padding above and below.
	 */
	public void setText( final String command, final String text, final int n )
	{
		if( type == 1 )
		{
			// 16 pixels are taken off the width, 8 on each side.
			lines = Game.wrapText( text, width - 16, 0 );
			// Example: a block 100 pixels high with line height 10 shows (100 - 16) / 14 = 6
			// lines.
			visibleLines = ( height - 16 ) / ( Text.lineHeights[0] + 4 );
			return;
		}
		lines = new String[] { text };
	}

	public void setAnimation( final byte state )
	{
		animState = state;
		if( state == 0 )
		{
			// Only the entering state resets the slide; the leaving state starts from the current
			// offset.
			offset = menu.screenWidth;
		}
	}

	/**
	 * Moves the enter and exit animations on by one frame.
	 */
	public void update()
	{
		if( animState == 0 )
		{
			// Example: on a 240-pixel-wide screen, the slide-in takes 5 frames, as does the
			// slide-out to -240.
			offset -= SLIDE_STEP;
			if( offset <= 0 )
			{
				offset = 0;
				animState = 1;
			}
		}
		else if( animState == 6 )
		{
			offset -= SLIDE_STEP;
			if( offset <= -menu.screenWidth )
			{
				animState = 7;
			}
		}
	}

	public void setPosition( final int x, final int y )
	{
		this.x = x;
		this.y = y;
	}

	public int getLayoutHeight()
	{
		return height;
	}

	/**
	 * Leaves the colour set to white, the colour of the text.
	 */
	public void paint( final Graphics g )
	{
		// Once an item is gone it draws nothing, so it stays off screen until setAnimation(0) is
		// called again.
		if( animState == 7 )
		{
			return;
		}
		final int left = x + offset;

		if( type == 1 )
		{
			g.setColor( 0xFFFFFF );
			if( touchStyle == true )
			{
				g.drawRect( left + 2, y, width - 5, height );
			}
			int lineY = y + 8;
			// Lines from scrollOffset onward are drawn, at most visibleLines of them; an offset
			// past the end draws no lines.
			for( int i = scrollOffset; i < lines.length && i < scrollOffset + visibleLines; i++ )
			{
				Text.drawString( 0, g, lines[i], left + 8, lineY, Graphics.TOP | Graphics.LEFT );
				lineY += Text.lineHeights[0] + 4;
			}
			return;
		}

		// A bar behind the selected or pressed label
		if( animState == 2 || animState == 3 )
		{
			g.setColor( ( animState == 3 ) ? 0x80A0E0 : 0x3060A0 );
			// The bar reaches 4 pixels above and below the label.
			g.fillRect( left, y - 4, width, height + 8 );
		}
		g.setColor( 0xFFFFFF );
		g.setFont( font );
		g.drawString( lines[0], left + ( width >> 1 ), y, Graphics.TOP | Graphics.HCENTER );
	}
}
