package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A plain stand-in for the drawing helpers of the life simulation, which are not in this
 * repository. It holds only the members that GameView calls.
 */
public final class GraphicsUtil {

	/**
	 * Loads an image from the game's resource folder, adding the ".png" extension when png is
	 * set. A missing image is reported and gives null.
	 */
	public static Image loadImage(String name, boolean png) {
		// With png false, the name must already carry its extension.
		String path = "/sims2/" + name + (png ? ".png" : "");
		try {
			// Any failure is caught and gives null. GameView reads the needs and softkey panel
			// heights, so those two images must load.
			return Image.createImage(path);
		} catch (Exception e) {
			System.out.println("loading " + path + " exception :" + e);
			return null;
		}
	}

	/**
	 * Returns the clip as x, y, width and height, so it can be set back after drawing one frame
	 * of a strip.
	 */
	public static int[] saveClip(Graphics g) {
		return new int[] { g.getClipX(), g.getClipY(), g.getClipWidth(),
				g.getClipHeight() };
	}

	/**
	 * The stand-in world is flat and drawn at one pixel per unit, so a world point is its own
	 * screen point before the camera is taken off.
	 */
	public static int[] worldToScreen(int x, int y) {
		return new int[] { x, y };
	}

	public static void drawLabel(Graphics g, String text, int x, int y,
			int colour, int anchor) {
		// Leaves this colour set on g for whatever is drawn next.
		g.setColor(colour);
		g.drawString(text, x, y, anchor);
	}
}
