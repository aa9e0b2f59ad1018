/*
 * Walks one shell session on a single handset, with the tests run in name order from a_ to g_ so
 * that each begins where the one before left off. For example, b_ expects the main menu that a_
 * reached. Scenes are followed through Navigator.current, which awaitScene polls; checks on the
 * screen read pixels of what the handset shows.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import org.microemu.MIDletBridge;

import shell.core.Main;

/** What a user does in the shell, in the order a user meets it, on one handset. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ShellTest
{
	@BeforeClass
	public static void startHandset()
	{
		Handset.start("shell.core.Main");
	}

	private static void awaitScene(final Class type)
	{
		Handset.await(type.getName(), new Handset.Condition()
		{
			public boolean holds()
			{
				return type.isInstance(Navigator.current);
			}
		});
		// The pause lets the new scene paint at least once before any pixel is read.
		Handset.sleep(200);
	}

	// opens the main menu's entry, counted from the top.
	private static void openEntry(int index)
	{
		// Index 0 is the top entry and needs no DOWN press.
		for (int i = 0; i < index; i++)
			Handset.press(Handset.DOWN);
		Handset.press(Handset.FIRE);
	}

	@Test
	public void a_splashThenMainMenu()
	{
		awaitScene(TimedScreen.class);
		// The first probe only reads the splash colour once its image has loaded; '5' then leaves
		// the splash.
		Handset.await("splash image", () -> Handset.pixel(5, 5) == 0x14285a);
		Handset.press('5');
		awaitScene(MainMenuScene.class);
	}

	@Test
	public void b_helpAndBack()
	{
		openEntry(4);
		awaitScene(HelpScene.class);
		Handset.press(Handset.FIRE);
		awaitScene(MainMenuScene.class);
	}

	@Test
	public void c_catalogue()
	{
		// Kept so the test can check that Back returns to this same menu object, not a new one.
		SpriteLayer menu = Navigator.current;
		openEntry(3);
		awaitScene(Settings.class);
		Settings scene = (Settings) Navigator.current;
		// Opened from the menu, the scene is in mode 1, the browsing mode; g_ waits for mode 2 as
		// the closing scene.
		assertEquals(1, scene.mode);
		// the free item's image carries its label; the paid one flashes the buy message.
		int free = Handset.pixel(60, 100);
		// its footer is drawn over the foot of the image.
		boolean footer = false;
		// Some pixel of row 281 between x 80 and 160 must differ from the image colour, while x 45
		// on the same row still shows that colour.
		for (int x = 80; x < 160; x++)
			footer |= Handset.pixel(x, 281) != 0x1e5a1e;
		assertTrue(footer && Handset.pixel(45, 281) == 0x1e5a1e);
		Handset.press(Handset.RIGHT);
		Handset.await("next item", () -> Handset.pixel(60, 100) == 0x5a1e5a);
		assertTrue(free != Handset.pixel(60, 100));
		boolean shown = false, hidden = false;
		// Thirty samples 40 ms apart, about 1.2 s, must catch the buy message both on and off.
		for (int i = 0; i < 30; i++, Handset.sleep(40))
		{
			boolean flasher = Handset.pixel(30, 150) == 0x781e1e;
			shown |= flasher;
			hidden |= !flasher;
		}
		assertTrue(shown && hidden);
		// back goes to the menu it came from.
		Handset.press(Handset.SOFT_RIGHT);
		awaitScene(MainMenuScene.class);
		assertSame(menu, Navigator.current);
	}

	@Test
	public void d_pauseAndResumeReachTheNavigator()
	{
		Main main = (Main) Main.midlet;
		main.pauseApp();
		Handset.sleep(200);
		// Counted once the pause has taken hold, so the count must not change in the 300 ms that
		// follow.
		int frames = Navigator.frameTimer.frames;
		Handset.sleep(300);
		assertEquals(frames, Navigator.frameTimer.frames);
		main.startApp();
		// Resuming returns to the splash, and the frame count grows again.
		awaitScene(TimedScreen.class);
		assertTrue(Navigator.frameTimer.frames > frames);
		Handset.press('5');
		awaitScene(MainMenuScene.class);
	}

	@Test
	public void e_errorScreen()
	{
		// A scene whose load throws makes the navigator record the error and show its error
		// screen.
		Navigator.setScene(new SpriteLayer()
		{
			public void load()
			{
				throw new IllegalStateException("broken scene");
			}
		});
		Handset.await("error", new Handset.Condition()
		{
			public boolean holds()
			{
				return Navigator.hasError;
			}
		});
		assertTrue(Navigator.errorLines[0][1].indexOf("broken scene") >= 0);
		Handset.sleep(200);
		assertEquals(0, Handset.pixel(5, 5));
		// The error is cleared and the menu set again so that later tests start from a working
		// scene.
		Navigator.hasError = false;
		Navigator.setScene(new MainMenuScene());
	}

	/**
	 * Each callback adds its own place value, so the total tells how often each ran.
	 */
	static int calls;

	@Test
	public void f_pauseAndResumeReachTheController()
	{
		Main main = (Main) Main.midlet;
		Main.initialize(new GameController()
		{
			public void start()
			{
				calls += 1;
			}

			public void pause()
			{
				calls += 10;
			}

			public void destroy()
			{
				calls += 100;
			}
		}, null);
		main.pauseApp();
		main.startApp();
		main.destroyApp(true);
		// 112 is start twice (once from initialize, once from startApp), pause once and destroy
		// once.
		assertEquals(112, calls);
		// once the game hands control back, the handset's calls reach the navigator again.
		Main.reset();
		main.pauseApp();
		main.startApp();
		// After Main.reset the controller gets no more calls, so the total stays the same.
		assertEquals(112, calls);
	}

	@Test
	public void g_previewStartsItsGameAndComesBack()
	{
		// The startApp in f_ brought the splash back, so it is skipped again here.
		awaitScene(TimedScreen.class);
		Handset.press('5');
		awaitScene(MainMenuScene.class);
		openEntry(0);
		awaitScene(Settings.class);
		Handset.press(Handset.SOFT_LEFT);
		Handset.await("closing scene", new Handset.Condition()
		{
			public boolean holds()
			{
				return Navigator.current instanceof Settings && ((Settings) Navigator.current).mode == 2;
			}
		});
		Handset.sleep(200);
		Handset.press(Handset.SOFT_RIGHT);
		// Leaving the closing scene hands the handset to another MIDlet.
		assertTrue(MIDletBridge.getCurrentMIDlet() != Main.midlet);
	}
}
