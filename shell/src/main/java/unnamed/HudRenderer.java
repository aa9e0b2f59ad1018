package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A plain stand-in for the HUD of the life simulation, which is not in this repository. It
 * draws only the soft key labels, taken from the string table: string 0 for the left soft key,
 * which swaps the panels, and string 1 for the right one, which leaves, drawn left of the phone.
 */
public final class HudRenderer {

	public static void paint(Graphics g) {
		g.setColor(0xFFFFFF);
		// Both labels are bottom-anchored at y 430. The right one ends at x 214, just left of the
		// phone icon at 218.
		g.drawString(GameView.instance.getString(0), 4, 430, Graphics.BOTTOM
				| Graphics.LEFT);
		g.drawString(GameView.instance.getString(1), 214, 430,
				Graphics.BOTTOM | Graphics.RIGHT);
	}
}
