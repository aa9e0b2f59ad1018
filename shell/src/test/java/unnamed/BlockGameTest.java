/*
 * Drives the block game on an emulated handset by key presses and checks which screen tops
 * Game.stack. Card stands in for the sound hardware and logs clip calls. The handset is started
 * once for the class. Each test then restarts the game through startGame. GameState, Options and
 * Card.log are static and shared, so each test first sets the values it later reads.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;

import javax.microedition.lcdui.Image;
import javax.sound.sampled.Clip;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.spi.MixerProvider;

import org.junit.BeforeClass;
import org.junit.Test;

import shell.core.Main;

/** The block game's screens, started from the shell as catalogue item 1 starts them. */
public class BlockGameTest
{
	/** A sound card for this host, which has none: its clips write what is done with them to log. */
	public static class Card extends MixerProvider implements InvocationHandler
	{
		/**
		 * Shared by every clip; a test clears it before the steps it checks.
		 */
		static final StringBuffer log = new StringBuffer();
		/**
		 * Subclassed anonymously because the Mixer.Info constructor is protected.
		 */
		static final Mixer.Info INFO = new Mixer.Info("card", "", "", "") {};

		public Mixer.Info[] getMixerInfo()
		{
			return new Mixer.Info[] {INFO};
		}

		public Mixer getMixer(Mixer.Info info)
		{
			// Each call returns a new proxy whose every method lands in invoke.
			return (Mixer) Proxy.newProxyInstance(null, new Class[] {Mixer.class}, this);
		}

		public Object invoke(Object proxy, Method m, Object[] args)
		{
			// Any line asked for is handed out as a Clip proxy, so the sound code always gets a
			// clip.
			if (m.getName().equals("getLine"))
				return Proxy.newProxyInstance(null, new Class[] {Clip.class}, this);
			// Only clip calls are logged, as method names in call order, e.g. "open start ".
			if (proxy instanceof Clip)
				log.append(m.getName()).append(' ');
			Class<?> r = m.getReturnType();
			// Primitive return types need a non-null value, or unboxing would throw; booleans
			// answer true, numbers zero, and objects null.
			return r == boolean.class ? Boolean.TRUE : r == int.class ? (Object) 0 : r == long.class ? (Object) 0L : r == float.class ? (Object) 0f : null;
		}
	}

	@BeforeClass
	public static void startHandset() throws Exception
	{
		// the handset's threads find the card through the class loader they start with.
		File dir = new File("target/card");
		// A provider file named after MixerProvider with the card's class name as its only line,
		// the form java.util.ServiceLoader reads.
		File services = new File(dir, "META-INF/services/" + MixerProvider.class.getName());
		services.getParentFile().mkdirs();
		Files.write(services.toPath(), Card.class.getName().getBytes());
		// Parented to Card's own loader so Card resolves to this same class and its log stays
		// shared.
		Thread.currentThread().setContextClassLoader(new URLClassLoader(new URL[] {dir.toURI().toURL()}, Card.class.getClassLoader()));
		Handset.start("shell.core.Main");
	}

	static Screen top()
	{
		// Null when the stack is empty, so isInstance then answers false instead of throwing.
		return Game.stack.isEmpty() ? null : (Screen) Game.stack.lastElement();
	}

	static void awaitTop(Class<?> type)
	{
		Handset.await(type.getSimpleName(), () -> type.isInstance(top()));
	}

	static void startGame()
	{
		// a game left on its logo stops ticking before the next one starts.
		Game.stopTimer();
		// Reset because aLanguageWithNoTableReadsTheEnglishOne leaves "xx" behind and tests run in
		// any order.
		Strings.language = "en";
		Main.initialize(new Game(), null);
	}

	// starts the game and skips the legal text with a key.
	static void toMainMenu()
	{
		startGame();
		awaitTop(LegalScreen.class);
		Handset.press(Handset.FIRE);
		awaitTop(MainMenuScreen.class);
	}

	static void press(int key, int times)
	{
		for (int i = 0; i < times; i++)
			Handset.press(key);
	}

	@Test
	public void startShowsTheLogoForTwoSecondsThenTheLegalTextForItsTicksThenTheMainMenu()
	{
		// Taken before the start so the 2000 ms check covers the whole logo time.
		long start = System.currentTimeMillis();
		startGame();
		assertTrue(top() instanceof EaLogoScreen);
		// Fire on the logo must not cut it short: the time check below still expects at least 2000
		// ms.
		Handset.press(Handset.FIRE);
		awaitTop(LegalScreen.class);
		assertTrue(System.currentTimeMillis() - start >= 2000);
		awaitTop(MainMenuScreen.class);
	}

	@Test
	public void mainMenuEntriesOpenTheirScreensAndExitReturnsToTheShell()
	{
		toMainMenu();
		Class<?>[] screens = {GameSelectScreen.class, RecordsScreen.class, HelpScreen.class, OptionsScreen.class, AboutScreen.class, ConfirmScreen.class};
		// back[i] is the key that closes screens[i]; DOWN after each moves to the next entry in
		// main menu order.
		int[] back = {Handset.SOFT_LEFT, Handset.FIRE, Handset.FIRE, Handset.FIRE, Handset.FIRE, Handset.FIRE};
		for (int i = 0; i < screens.length; i++)
		{
			Handset.press(Handset.FIRE);
			awaitTop(screens[i]);
			Handset.press(back[i]);
			awaitTop(MainMenuScreen.class);
			Handset.press(Handset.DOWN);
		}
		Handset.press(Handset.SOFT_LEFT);
		awaitTop(ConfirmScreen.class);
		// One DOWN selects the confirmation's second answer, which hands the display back to the
		// shell's Navigator.
		press(Handset.DOWN, 1);
		Handset.press(Handset.FIRE);
		Handset.await("the shell", () -> Handset.display().getCurrent() instanceof Navigator);
	}

	@Test
	public void optionsChangeTheSettingsOpenTheirScreensAndBackKeepsThem()
	{
		// Known starting values make the changes below predictable.
		GameState.startLevel = 1;
		GameState.vibration = true;
		Options.setMuted(true);
		toMainMenu();
		press(Handset.DOWN, 3);
		Handset.press(Handset.FIRE);
		awaitTop(OptionsScreen.class);
		Handset.press(Handset.DOWN);
		press(Handset.LEFT, 1);
		press(Handset.RIGHT, 2);
		// One left and then two rights, starting from level 1, are expected to end at 3.
		assertEquals(3, GameState.startLevel);
		Handset.press(Handset.DOWN);
		Handset.press(Handset.FIRE);
		assertFalse(GameState.vibration);

		// switching the sound on plays a sample.
		Card.log.setLength(0);
		Handset.press(Handset.DOWN);
		Handset.press(Handset.RIGHT);
		assertFalse(Options.isMuted());
		assertTrue(Card.log.toString().contains("start"));

		Handset.press(Handset.DOWN);
		Handset.press(Handset.FIRE);
		awaitTop(ClearScoresScreen.class);
		Handset.press(Handset.FIRE);
		awaitTop(OptionsScreen.class);
		// With scoresUnavailable set, the same entry opens UnavailScreen instead; it is cleared
		// again before the next press.
		Game.scoresUnavailable = true;
		Handset.press(Handset.FIRE);
		awaitTop(UnavailScreen.class);
		Game.scoresUnavailable = false;
		Handset.press(Handset.FIRE);
		awaitTop(OptionsScreen.class);
		Handset.press(Handset.DOWN);
		Handset.press(Handset.FIRE);
		awaitTop(WebsiteScreen.class);
		Handset.press(Handset.SOFT_LEFT);
		awaitTop(OptionsScreen.class);

		Handset.press(Handset.DOWN);
		Handset.press(Handset.FIRE);
		awaitTop(MainMenuScreen.class);
		Handset.press(Handset.FIRE);
		awaitTop(OptionsScreen.class);
		Menu menu = ((OptionsScreen) top()).menu;
		// The reopened menu is rebuilt from the settings: level 3, vibration 0 (off), sound 1
		// (on).
		assertEquals(3, menu.getValue(1));
		assertEquals(0, menu.getValue(2));
		assertEquals(1, menu.getValue(3));
	}

	@Test
	public void clearScoresClearsOnlyTheCurrentGameTypeOnYesAndKeepsItCleared()
	{
		toMainMenu();
		// Type 1 is the sprint type, whose records include sprintTime; lines belongs to type 0.
		GameState.gameType = 1;
		GameState.sprintTime = 5;
		GameState.lines = 9;
		press(Handset.DOWN, 3);
		Handset.press(Handset.FIRE);
		press(Handset.DOWN, 4);
		Handset.press(Handset.FIRE);
		awaitTop(ClearScoresScreen.class);
		// Fire on the first answer leaves the records as they were.
		Handset.press(Handset.FIRE);
		awaitTop(OptionsScreen.class);
		assertEquals(5, GameState.sprintTime);

		Handset.press(Handset.FIRE);
		Handset.press(Handset.DOWN);
		Handset.press(Handset.FIRE);
		awaitTop(OptionsScreen.class);
		assertEquals(0, GameState.sprintTime);
		// Only the current type's records are cleared.
		assertEquals(9, GameState.lines);

		// Set in memory only; a restart reading 0 shows the cleared value was stored and loaded
		// again.
		GameState.sprintTime = 77;
		startGame();
		assertEquals(0, GameState.sprintTime);
		assertEquals(9, GameState.lines);
	}

	// whether the screen draws anything where DemoScreen puts the start prompt.
	static boolean drawsPrompt(Screen screen)
	{
		// A new mutable image starts all white, so any other pixel in the band is drawing.
		Image image = Image.createImage(240, 432);
		screen.drawBackground(image.getGraphics(), 240, 432);
		screen.paint(image.getGraphics(), true);
		int[] band = new int[240 * 12];
		// A band 12 rows high starting at y 142, across the full width.
		image.getRGB(band, 0, 240, 0, 142, 240, 12);
		for (int p : band)
			if ((p & 0xffffff) != 0xffffff)
				return true;
		return false;
	}

	@Test
	public void demoSplashAndDemoOverScreensInBothModes()
	{
		toMainMenu();
		Handset.press(Handset.FIRE);
		Handset.press(Handset.FIRE);
		awaitTop(DemoSplashScreen.class);
		Handset.press(Handset.SOFT_LEFT);
		awaitTop(MainMenuScreen.class);

		Handset.press(Handset.FIRE);
		Handset.press(Handset.FIRE);
		awaitTop(DemoSplashScreen.class);
		Handset.press(Handset.SOFT_RIGHT);
		awaitTop(GameState.class);
		Handset.press(Handset.SOFT_RIGHT);
		awaitTop(DemoScreen.class);
		assertTrue(drawsPrompt(top()));
		// Cleared first, so true afterwards shows that the right soft key set it.
		Settings.needsReset = false;
		Handset.press(Handset.SOFT_RIGHT);
		awaitTop(MainMenuScreen.class);
		assertTrue(Settings.needsReset);

		// Opened by name to check that the paused variant draws nothing in the prompt band.
		Game.openScreen("demooverpaused", null);
		assertFalse(drawsPrompt(top()));
		Handset.press(Handset.SOFT_LEFT);
		awaitTop(MainMenuScreen.class);
	}

	@Test
	public void endGameFromThePauseMenuGoesBackToTheMainMenu()
	{
		toMainMenu();
		press(Handset.FIRE, 2);
		Handset.press(Handset.SOFT_RIGHT);
		awaitTop(GameState.class);
		Handset.press(Handset.SOFT_LEFT);
		awaitTop(PausedScreen.class);
		// Two DOWNs select end game (row 2), which opens the end game confirmation; one more DOWN
		// picks its second answer.
		press(Handset.DOWN, 2);
		Handset.press(Handset.FIRE);
		press(Handset.DOWN, 1);
		Handset.press(Handset.FIRE);
		awaitTop(MainMenuScreen.class);
		// Only the main menu is left: the game and pause screens were both removed.
		assertEquals(1, Game.stack.size());
	}

	@Test
	public void soundEffectsPlayWhenNotMutedAndMutingStopsThem()
	{
		Options.setMuted(true);
		Card.log.setLength(0);
		Options.play(0);
		// While muted, play touches no clip.
		assertEquals("", Card.log.toString());

		Options.setMuted(false);
		Options.play(5);
		// The log must begin with open and end with start, so the clip is opened first and started
		// last.
		assertTrue(Card.log.toString(), Card.log.toString().matches("open .*start "));
		Card.log.setLength(0);
		Options.setMuted(true);
		// Muting stops and closes the clip that is playing.
		assertTrue(Card.log.toString(), Card.log.toString().contains("stop") && Card.log.toString().contains("close"));
	}

	@Test
	public void theShellsItemSoundsPlayOnTheSameCard()
	{
		// what the catalogue does when an item is picked.
		Card.log.setLength(0);
		// Item 2's sound id is 2.
		Navigator.playSound(ShopItem.catalogue[2].sound);
		assertTrue(Card.log.toString(), Card.log.toString().matches("open .*start "));
	}

	@Test
	public void aLanguageWithNoTableReadsTheEnglishOne()
	{
		Strings.language = "xx";
		Strings.load();
		// No table exists for "xx", so row 0 comes from the English file.
		assertEquals("Clear the records?", Strings.texts[Strings.MENU_TITLE]);
		// Twenty lines, one for each of LEGAL_1 to LEGAL_20.
		assertEquals(20, Strings.legalTexts.length);
	}
}
