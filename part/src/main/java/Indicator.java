import javax.microedition.lcdui.Graphics;

/**
 * A strip of equal frames side by side in one image: the scroll arrows (up, down), a soft key
 * (up, pressed) or the dialog's title bar.
 */
public final class Indicator
{
	private Sprite[] frames;
	/** Frame shown for a soft key: 0 up, 1 pressed */
	public int frame;

	public Indicator( final String path, final int count )
	{
		frames = new Sprite( path ).split( count );
	}

	public int getWidth()
	{
		// Every frame in the strip has the same size, so the first frame gives the width and
		// height of all of them.
		return frames[0].width;
	}

	public int getHeight()
	{
		return frames[0].height;
	}

	public void setFrame( final int n )
	{
		frame = n;
	}

	public void drawFrame( final Graphics g, final int n, final int x, final int y )
	{
		// For the scroll arrows, frame 0 is the up arrow and frame 1 is the down arrow.
		frames[n].drawClipped( g, x, y );
	}
}
