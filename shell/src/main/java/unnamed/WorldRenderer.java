package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A plain stand-in for the world renderer of the life simulation, which is not in this
 * repository. The world is a plain floor with the player's sim standing on it, and the camera
 * never moves.
 */
public final class WorldRenderer {

	public static WorldRenderer renderer = new WorldRenderer();
	public int cameraX;
	public int cameraY;

	public void drawBackground(Graphics g) {
		g.setColor(0x70A070);
		g.fillRect(0, 0, 240, 432);
		LifeGame.Sim sim = LifeGame.state.player;
		// LifeGame.state must be set before drawing. The player's world position is mapped to the
		// screen first, then shifted by the camera and by the sim's own offset.
		int[] p = GraphicsUtil.worldToScreen(sim.x, sim.y);
		int[] offset = sim.getOffset();
		sim.drawAt(g, p[0] - cameraX + offset[0], p[1] - cameraY + offset[1]);
	}

	public void drawForeground(Graphics g) {
		// Nothing in the stand-in world stands in front of the sims.
	}
}
