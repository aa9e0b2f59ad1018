package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

import shell.core.Main;

/**
 * The shell's scene runner: shows one SpriteLayer at a time on its own canvas, loads the scene
 * when it becomes current, then once a frame updates it with the elapsed milliseconds and paints
 * it. An exception in a scene turns on the error screen that SpriteLayer paints.
 */
public final class Navigator extends GameCanvas implements Runnable
{
	// Counts the frames painted.
	public static final class FrameTimer
	{
		public int frames;

		public void tick()
		{
			frames++;
		}
	}

	public static final FrameTimer frameTimer = new FrameTimer();

	public static boolean hasError = false;
	public static String[][] errorLines;

	// the current scene, the one before it, and the one that was last loaded.
	public static SpriteLayer current;
	private static SpriteLayer previous;
	private static SpriteLayer loaded;

	private static Navigator canvas;
	// the thread of the loop; a loop whose thread is no longer this one ends.
	private static Thread thread;

	// key ids pressed since the last frame, and those the current frame reads.
	private static int pendingKeys, frameKeys;

	private static Image placeholder;
	private static SoundManager sounds;

	private Navigator()
	{
		// Passing false keeps key events coming, so keyPressed receives them.
		super(false);
		setFullScreenMode(true);
	}

	/** 1 starts: the start screen becomes current and the loop runs; 2 pauses; 3 destroys. */
	public static void go(int code)
	{
		if (code == 1)
		{
			// The canvas is built once and reused on every later start.
			if (canvas == null)
				canvas = new Navigator();
			setScene(Main.takeStartScreen());
			Display.getDisplay(Main.midlet).setCurrent(canvas);
			// A running loop is kept, so repeated starts add no second thread.
			if (thread == null)
			{
				thread = new Thread(canvas);
				thread.start();
			}
		}
		else
			thread = null;
	}

	/** Makes the scene current; null clears it. */
	public static void setScene(SpriteLayer scene)
	{
		// Only one step back is kept. goBack swaps current and previous, so calling it twice
		// returns to the first scene.
		previous = current;
		current = scene;
	}

	public static boolean hasPrevious()
	{
		return previous != null;
	}

	public static void goBack()
	{
		setScene(previous);
	}

	/**
	 * Key ids: 0 to 9 the keypad digits, 12 fire, 13 left soft key, 14 right soft key, 15 left,
	 * 16 right, 17 up, 18 down.
	 */
	public static boolean isKeyPressed(int id)
	{
		// Ids are bits of one int, so only 0 to 31 fit. A press is seen only during the frame
		// after it.
		return (frameKeys & (1 << id)) != 0;
	}

	protected void keyPressed(int keyCode)
	{
		int id = -1;
		if (keyCode >= '0' && keyCode <= '9')
			id = keyCode - '0';
		else if (keyCode == -6)
			id = 13;
		else if (keyCode == -7)
			id = 14;
		else
		{
			switch (getGameAction(keyCode))
			{
				case FIRE: id = 12; break;
				case LEFT: id = 15; break;
				case RIGHT: id = 16; break;
				case UP: id = 17; break;
				case DOWN: id = 18; break;
			}
		}
		// Keys with no id are dropped. Several presses of one key within a frame count once.
		if (id >= 0)
			pendingKeys |= 1 << id;
	}

	/** Loads an image by name ("a.png" is looked up at "/a.png"); a missing file gives the placeholder. */
	public static Image loadImage(String name)
	{
		try
		{
			return Image.createImage(name.startsWith("/") ? name : "/" + name);
		}
		catch (Exception e)
		{
			// Any exception, not only a missing file, gives the placeholder.
			return placeholderImage();
		}
	}

	/** The one image that stands in for every missing file. */
	public static Image placeholderImage()
	{
		// Settings compares images against this one instance, so it is created once and never
		// replaced.
		if (placeholder == null)
			placeholder = Image.createImage(1, 1);
		return placeholder;
	}

	public static void playSound(int sound)
	{
		// The sound manager is fetched and loaded on the first sound played.
		if (sounds == null)
		{
			sounds = SoundManager.getInstance();
			sounds.load();
		}
		sounds.play(sound);
	}

	public void run()
	{
		Graphics g = getGraphics();
		long last = System.currentTimeMillis();
		while (thread == Thread.currentThread())
		{
			long now = System.currentTimeMillis();
			// The first frame gets the time since run began. A long stall gives one large elapsed
			// value.
			int elapsed = (int) (now - last);
			last = now;
			// Presses that arrive during this frame collect in pendingKeys for the next one.
			frameKeys = pendingKeys;
			pendingKeys = 0;
			SpriteLayer scene = current;
			if (scene != null && !hasError)
			{
				try
				{
					// A scene is reset and loaded when it differs from the last loaded one.
					// Returning to an earlier scene object therefore reloads it, and staying on a
					// scene does not.
					if (scene != loaded)
					{
						loaded = scene;
						scene.reset();
						scene.load();
					}
					scene.update(elapsed);
					scene.paint(this, g, false);
				}
				catch (Throwable t)
				{
					// This loop never clears hasError. After one failure, every later frame only
					// paints the error screen.
					hasError = true;
					errorLines = new String[][] {{"An error occurred:", t.toString()}};
				}
			}
			// the error screen returns before it flushes.
			if (scene != null && hasError)
			{
				scene.paint(this, g, false);
				flushGraphics();
			}
			try
			{
				// The 40 ms sleep comes after each frame's work, so frames are at least 40 ms
				// apart.
				Thread.sleep(40);
			}
			catch (InterruptedException e)
			{
			}
		}
	}
}
