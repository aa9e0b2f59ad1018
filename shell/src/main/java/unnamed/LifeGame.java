package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import shell.core.Main;

/**
 * A plain stand-in for the life simulation, which is not in this repository. It opens on the
 * world view (screen 9) with one sim, whose needs and skills it holds; nothing outside it can
 * change them, and the stand-in keeps them as they are. Its loop paints GameView once a frame; the
 * left soft key swaps the needs and skills panels and the right soft key hands control back to
 * the shell.
 */
public final class LifeGame extends GameController implements Runnable {

	public static LifeGame state;
	public static Image backdrop;
	public static Image phoneBackdrop;
	public static int phoneX;
	public static int phoneY;
	public static Image[] needIcons = new Image[6];
	public static Image[] skillIcons = new Image[6];
	public static int[][] needPositions = new int[6][2];
	public static int[][] skillPositions = new int[6][2];

	/**
	 * Starts on screen 9, which GameView paints as the world with the HUD.
	 */
	public int screen = 9;
	public Sim player = new Sim(120, 300);
	public Sim partner;
	public Sprite[] sprites = new Sprite[19];
	public int flags;
	public String label;
	public int gaugeIndex;
	public int phoneFrame;
	public boolean paused;
	// Needs 0 to 5 run from 0 to 5120 and skills 6 to 10 from 0 to 5.
	private int[] needs = { 5120, 4000, 2600, 1800, 900, 400 };
	private int[] skills = { 0, 1, 2, 4, 5 };
	private Thread loop;

	/** The first start creates and shows the view; a start after a pause goes on with it. */
	public void start() {
		if (state != this) {
			state = this;
			GameView.instance = new GameView();
			GameView.instance.loadImages();
			GameView.instance.loadStrings();
			// ready is set only after the images and strings are loaded, so paint draws nothing
			// before then.
			GameView.instance.ready = true;
			Display.getDisplay(instance).setCurrent(GameView.instance);
		}
		// A new thread starts each time. run keeps going only while loop names that thread, so
		// pause and destroy stop it by clearing loop.
		loop = new Thread(this);
		loop.start();
	}

	public void pause() {
		// The thread stops at its next check, within one 50 ms sleep.
		loop = null;
	}

	public void destroy() {
		loop = null;
	}

	/**
	 * Keys are read just before advanceKeyFrame, while a tap made within the frame is still
	 * known; a tap that came between the two would be lost, so the paint comes after both.
	 */
	public void run() {
		GameView view = GameView.instance;
		while (loop == Thread.currentThread()) {
			// While paused, keys are neither read nor shifted and nothing is repainted.
			if (!paused) {
				// 512 is the left soft key and 1024 the right, as mapped in
				// GameView.getGameAction.
				if (view.isActionPressed(512))
					view.togglePanelOrder();
				if (view.isActionPressed(1024)) {
					loop = null;
					Main.reset();
					return;
				}
				view.advanceKeyFrame(false);
				view.repaint();
				view.serviceRepaints();
			}
			try {
				// This caps the loop at about 20 frames a second.
				Thread.sleep(50);
			} catch (InterruptedException e) {
			}
		}
	}

	public int getNeed(int i) {
		return needs[i];
	}

	public int getSkill(int i) {
		// Skills are numbered 6 to 10; any other number throws.
		return skills[i - 6];
	}

	public void resume() {
		paused = false;
	}

	public void pauseGame(boolean pause) {
		paused = pause;
	}

	/** A sim of the stand-in world: a plain figure standing with its feet on its point. */
	public static final class Sim {
		public int x;
		public int y;

		public Sim(int x, int y) {
			this.x = x;
			this.y = y;
		}

		public void drawAt(Graphics g, int x, int y) {
			g.setColor(0xC08040);
			g.fillRect(x - 8, y - 60, 16, 60);
		}

		/** The stand-in sim is never animated, so its figure never shifts from its point. */
		public int[] getOffset() {
			return new int[] { 0, 0 };
		}
	}

	/** What the game shows in its 19 sprite slots; the stand-in leaves them all empty. */
	public interface Sprite {
		void draw(Graphics g);
	}
}
