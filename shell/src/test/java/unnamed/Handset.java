package unnamed;

import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Test helper: runs a MIDlet of the suite in MicroEmulator with no window, and presses its keys. */
public final class Handset
{
	// the handset's key codes.
	public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;

	/** Starts the MIDlet on a 240x432 screen; its classes are the ones the test sees. */
	public static void start(String midlet)
	{
		Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "240", "432", midlet});
	}

	public static DisplayAccess display()
	{
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	/** Presses and releases a key, with a pause on either side so that a frame sees it. */
	public static void press(int keyCode)
	{
		display().keyPressed(keyCode);
		// 150 ms on each side, so every press takes at least 300 ms.
		sleep(150);
		display().keyReleased(keyCode);
		sleep(150);
	}

	/** The colour of a pixel of what the handset shows now, as 0xRRGGBB. */
	public static int pixel(int x, int y)
	{
		Image screen = Image.createImage(240, 432);
		// Paints the current displayable into an off-screen image rather than reading the window.
		display().paint(screen.getGraphics());
		int[] rgb = new int[1];
		screen.getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0] & 0xffffff;
	}

	public interface Condition
	{
		boolean holds();
	}

	/** Waits up to five seconds for the condition; fails the test when it never holds. */
	public static void await(String what, Condition condition)
	{
		// 250 tries 20 ms apart make about five seconds of sleep, plus the time the checks take.
		for (int i = 0; i < 250; i++)
		{
			// Checked before the first sleep, so a condition already met returns at once.
			if (condition.holds())
				return;
			sleep(20);
		}
		throw new AssertionError("timed out waiting for " + what);
	}

	public static void sleep(long ms)
	{
		try
		{
			Thread.sleep(ms);
		}
		catch (InterruptedException e)
		{
			throw new RuntimeException(e);
		}
	}
}
