/*
 * Runs the shell's MIDlet once on the emulated handset, then gives every test a fresh LifeGame
 * through Main.initialize and waits until GameView.instance is the current screen. Most checks
 * paint the view into an offscreen image and compare single pixels with the placeholder colours
 * below, so a check depends on where the view draws each panel. The static LifeGame.state and
 * GameView.instance are shared from one test to the next, so each game is paused and hidden before
 * the next one starts.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.Rectangle;
import org.microemu.device.j2se.J2SEDeviceDisplay;

import shell.core.Main;

/** The life-simulation view as catalogue item 2 starts it, read from what it paints. */
public class LifeViewTest
{
	// the placeholder colours of the panel images, and of the stand-in's sim.
	static final int NEEDS = 0x3060A0, SKILLS = 0x308050, SOFTKEYS = 0x202020, BAR = 0xF0C000,
			BEAD = 0x00E0FF, GAUGE = 0xFF4040, PHONE = 0xE0E0E0, SIM = 0xC08040;

	@BeforeClass
	public static void handset()
	{
		Handset.start("shell.core.Main");
	}

	/** Starts a new game as the shell does, once the last test's view is hidden. */
	@Before
	public void startGame()
	{
		// The wait below needs a final local, and it must read this game's flag rather than
		// whatever LifeGame.state refers to once the new game is set up.
		final LifeGame last = LifeGame.state;
		if (last != null)
		{
			last.pause();
			// Showing another screen hides the view, and the wait on paused relies on hiding
			// pausing the game, as the hiding test checks.
			Handset.display().setCurrent(new Form(""));
			Handset.await("last game hidden", () -> last.paused);
		}
		GameView.setLanguage("en");
		Main.initialize(new LifeGame(), null);
		Handset.await("game shown", () -> Handset.display().getCurrent() == GameView.instance);
	}

	/** Paints the view once, as the handset does. */
	static Image shot()
	{
		// The same 240x432 size that Handset.start gives the screen, so pixel positions match the
		// handset's.
		Image img = Image.createImage(240, 432);
		GameView.instance.paint(img.getGraphics());
		return img;
	}

	static int at(Image img, int x, int y)
	{
		int[] rgb = new int[1];
		img.getRGB(rgb, 0, 1, x, y, 1, 1);
		// The mask drops the alpha byte so the value compares with the 0xRRGGBB constants.
		return rgb[0] & 0xFFFFFF;
	}

	@Test
	public void startShowsNeedsBarsGaugeOverTheSimAndSoftkeyPanel()
	{
		// Each probe sits inside one region, so a region drawn in the wrong place shows up as
		// another constant's colour.
		Image s = shot();
		assertEquals(NEEDS, at(s, 2, 380));
		assertEquals(BAR, at(s, 25, 395)); // need 0 is full
		assertEquals(NEEDS, at(s, 169, 395)); // need 5 is 400, too low for a bar
		assertEquals(GAUGE, at(s, 121, 230));
		assertEquals(SIM, at(s, 120, 270));
		assertEquals(SOFTKEYS, at(s, 120, 428));
		assertEquals(PHONE, at(s, 226, 423));
	}

	@Test
	public void onATallerDisplayThePanelsMoveDownAndStillShow()
	{
		// The display's rectangle can only be changed through the J2SE implementation, hence the
		// cast.
		J2SEDeviceDisplay screen = (J2SEDeviceDisplay) DeviceFactory.getDevice().getDeviceDisplay();
		Rectangle size = screen.getDisplayRectangle();
		screen.setDisplayRectangle(new Rectangle(0, 0, 240, 480));
		// The view only lays out again once it is told of the new size.
		Handset.display().sizeChanged();
		try
		{
			Image img = Image.createImage(240, 480);
			GameView.instance.paint(img.getGraphics());
			// Row 476 is near the foot of a 480-row screen, so the softkey panel must have moved
			// down by the extra 48 rows to be seen there.
			assertEquals(SOFTKEYS, at(img, 120, 476));
		}
		finally
		{
			// The 432-row rectangle is restored even on failure, because later tests probe fixed
			// rows.
			screen.setDisplayRectangle(size);
			Handset.display().sizeChanged();
		}
	}

	@Test
	public void keysMapToActionBitsAndAHeldKeyReadsAsHeld()
	{
		// Keys and bits are paired by index; a digit and its arrow share a bit, so '2' and UP both
		// give 1, while the last eight keys get single bits from 16 to 8192.
		int[] keys = {'2', Handset.UP, '8', Handset.DOWN, '4', Handset.LEFT, '6', Handset.RIGHT, '1', '3', '7', '9', '5',
				Handset.SOFT_LEFT, Handset.SOFT_RIGHT, '0', '#', '*'};
		int[] bits = {1, 1, 2, 2, 4, 4, 8, 8, 16, 32, 64, 128, 256, 512, 1024, 2048, 4096, 8192};
		for (int i = 0; i < keys.length; i++)
			assertEquals(bits[i], GameView.instance.getGameAction(keys[i]));
		Handset.display().keyPressed(Handset.UP);
		// With UP held, getKeyState(1) reads 8; once UP is released it reads 1.
		Handset.await("up held", () -> GameView.instance.getKeyState(1) == 8);
		Handset.display().keyReleased(Handset.UP);
		Handset.await("up up", () -> GameView.instance.getKeyState(1) == 1);
	}

	@Test
	public void aTapWithinOneFrameStillSwapsThePanels()
	{
		// the loop is held off the keys until both have come, so that they fall within one frame.
		LifeGame.state.pauseGame(true);
		// The pause gets time to take effect before the two key events arrive.
		Handset.sleep(200);
		GameView.instance.keyPressed(Handset.SOFT_LEFT);
		GameView.instance.keyReleased(Handset.SOFT_LEFT);
		LifeGame.state.pauseGame(false);
		Handset.await("skills panel shown", () -> at(shot(), 2, 380) == SKILLS);
	}

	/** Row of the needs panel's top edge. */
	static int needsTop(Image img)
	{
		// The scan starts at row 370, above row 380 where the panel's colour shows at start, and
		// walks down column 2 to the first row in the needs colour.
		int y = 370;
		while (at(img, 2, y) != NEEDS)
			y++;
		return y;
	}

	@Test
	public void panelKeySlidesNeedsPanelAwayTwoPixelsAFrameDrawnOverTheSkills()
	{
		Handset.press(Handset.SOFT_LEFT);
		synchronized (GameView.instance) // holds the game's own paints off
		{
			Image a = shot(), b = shot();
			// By the time press returns, about 300 ms later, the panel's top edge has already slid
			// below row 376.
			assertTrue(needsTop(a) > 376);
			// Two paints in a row, with none from the game between them, must differ by exactly
			// two rows, so each paint advances the slide by one frame.
			assertEquals(needsTop(a) + 2, needsTop(b));
			assertEquals(NEEDS, at(b, 2, 411)); // over the skills panel coming up
		}
		Handset.await("skills panel shown", () -> at(shot(), 2, 380) == SKILLS);
		Image s = shot();
		// Columns 29 and 62 fall on the beads of two different skills.
		assertEquals(SKILLS, at(s, 29, 390)); // skill 6 is 0: no bead
		assertEquals(BEAD, at(s, 62, 390));
	}

	@Test
	public void hidingPausesAndDropsHeldKeysShowingResumes()
	{
		Handset.display().keyPressed(Handset.UP);
		Handset.await("up held", () -> GameView.instance.getKeyState(1) == 8);
		// A form standing in for another screen, such as an incoming call, takes the display from
		// the view.
		Handset.display().setCurrent(new Form("call"));
		Handset.await("paused", () -> LifeGame.state.paused);
		Handset.display().setCurrent(GameView.instance);
		Handset.await("resumed", () -> !LifeGame.state.paused);
		// Coming back resumes the game but does not restore the held key, so UP reads as up.
		Handset.await("up dropped", () -> GameView.instance.getKeyState(1) == 1);
	}

	@Test
	public void stringTablePatchesTheYearAndTheHelpAddress()
	{
		assertEquals("Made in 2007.", GameView.instance.getString(46));
		assertEquals("For help, write to help@vendor.example", GameView.instance.getString(331));
	}

	@Test
	public void aLanguageWithNoTableLeavesItUnloadedAndSaysSo()
	{
		GameView view = new GameView();
		// No string table exists for this code; the language stays set only until the next test's
		// setup sets "en" again.
		GameView.setLanguage("xx");
		PrintStream out = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// Standard output is captured so the test can read what loadStrings reports about the
		// missing table.
		System.setOut(new PrintStream(log, true));
		view.loadStrings();
		System.setOut(out);
		assertTrue(log.toString().contains("/sims2/xx_s"));
		try
		{
			// The table was never loaded, so any lookup fails with the NullPointerException
			// expected here.
			view.getString(0);
			fail();
		}
		catch (NullPointerException e)
		{
		}
	}

	@Test
	public void setLanguageGivesEachTrialLabelAndKeepsItForOthers()
	{
		String[] langs = {"en", "fr", "it", "de", "es"};
		String[] labels = {"FREE TRIAL", "DÉMO GRATUITE", "PROVA GRATUITA", "FREIE TESTVERSION", "DEMO GRATIS"};
		for (int i = 0; i < langs.length; i++)
		{
			GameView.setLanguage(langs[i]);
			assertEquals(labels[i], GameView.trialLabel);
		}
		// A language with no label of its own keeps the previous label, which after the loop is
		// the Spanish one.
		GameView.setLanguage("pt");
		assertEquals("DEMO GRATIS", GameView.trialLabel);
	}
}
