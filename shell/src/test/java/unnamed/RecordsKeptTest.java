package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A fresh handset: the records and the sound setting are kept from one start of the game to the next. */
public class RecordsKeptTest
{
	@Test
	public void recordsAndSoundSurviveLeavingAndStartingAgain()
	{
		Handset.start("shell.core.Main");
		BlockGameTest.startGame();
		// nothing saved yet: GameBootstrap.resetGame's values.
		assertEquals(9999, GameState.bestTime);
		assertTrue(Options.isMuted());

		// Changed after the start, so only leaving the game can have saved them.
		GameState.score = 1234;
		Options.setMuted(false);
		BlockGameTest.awaitTop(LegalScreen.class);
		Handset.press(Handset.FIRE);
		BlockGameTest.awaitTop(MainMenuScreen.class);
		Handset.press(Handset.SOFT_LEFT);
		Handset.press(Handset.DOWN);
		Handset.press(Handset.FIRE);
		Handset.await("the shell", () -> Handset.display().getCurrent() instanceof Navigator);

		// Overwritten in memory so the checks after the next start show what was read back from
		// storage.
		GameState.score = 0;
		GameState.bestTime = 0;
		Options.setMuted(true);
		BlockGameTest.startGame();
		assertEquals(1234, GameState.score);
		assertEquals(9999, GameState.bestTime);
		assertFalse(Options.isMuted());
	}
}
