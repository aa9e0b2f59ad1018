package unnamed;

import org.junit.Test;

import org.microemu.MIDletBridge;

import shell.core.Main;

/** Leaving the life simulation that catalogue item 2 starts. */
public class LifeLeaveTest
{
	@Test
	public void afterAPauseAndResumeTheRightSoftKeyReturnsToTheShellsClosingScene() throws Exception
	{
		Handset.start("shell.core.Main");
		// what Settings.openNextScene does for item 2.
		final Settings closing = new Settings(null, ShopItem.catalogue, 2);
		closing.mode = 2;
		GameView.setLanguage("en");
		Main.initialize(new LifeGame(), closing);
		Handset.await("game shown", () -> Handset.display().getCurrent() == GameView.instance);
		// what the emulator does when its window is minimised and restored.
		MIDletBridge.getMIDletAccess(Main.midlet).pauseApp();
		// 200 ms after each call lets the handset's threads act on the pause and the resume before
		// the key.
		Handset.sleep(200);
		MIDletBridge.getMIDletAccess(Main.midlet).startApp();
		Handset.sleep(200);
		Handset.press(Handset.SOFT_RIGHT);
		// Both must hold: the navigator has this very instance and the game view is gone.
		Handset.await("closing scene shown",
				() -> Navigator.current == closing && Handset.display().getCurrent() != GameView.instance);
	}
}
