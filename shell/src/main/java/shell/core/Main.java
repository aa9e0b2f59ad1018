package shell.core;

import javax.microedition.midlet.MIDlet;

import unnamed.GameController;
import unnamed.Navigator;
import unnamed.SpriteLayer;
import unnamed.MainMenuScene;
import unnamed.TimedScreen;

/**
 * The <code>Main</code> class is the MIDlet interface to the Shell.
 */
public class Main extends MIDlet {

	private static GameController gameController;
	public static MIDlet midlet;

	/**
	 * Hands control back to the navigator.
	 */
	static public void reset() {
		gameController = null;
		Navigator.go(1);
	}

	/**
	 * Registers the game controller and an optional start screen. With a controller the navigator
	 * is cleared and the controller started; without one control goes back to the navigator.
	 */
	static public void initialize( GameController controller, SpriteLayer scr) {
		
		gameController = controller;
		startScreen = scr;
		
		if (gameController != null) {
			Navigator.setScene(null);
			gameController.start();
		} else {
			Navigator.go(1);
		}
	}

	/**
	 * Registers this MIDlet as the shared instance before any controller exists, so lifecycle
	 * calls fall back to the navigator until initialize supplies one.
	 */
	public Main() {
		GameController.instance = this;
		Main.midlet = this;
		gameController = null;
	}

	/**
	 * Each lifecycle call goes to the controller when one is registered, otherwise the navigator
	 * receives a code: 1 for start, 2 for pause, 3 for destroy.
	 */
	public void startApp() {
		if (gameController != null) {
			gameController.start();
			
		} else {
			Navigator.go(1);
		}
	}

	public void pauseApp() {
		if (gameController != null) {
			gameController.pause();
		} else {
			Navigator.go(2);
		}
	}

	public void destroyApp(boolean unconditional) {
		if (gameController != null) {
			gameController.destroy();
		} else {
			Navigator.go(3);
		}
	}
	
	/**
	 *  Optional start screen, handed out once by <code>takeStartScreen</code>.
	 */
	private static SpriteLayer startScreen = null;

	/**
	 * Returns the stored start screen and clears it, or a new splash screen if none is stored.
	 */
	static public SpriteLayer takeStartScreen() {
		SpriteLayer scr = null;
		// A stored screen is handed out once; later calls get a fresh splash screen.
		if (startScreen != null) {
			scr = startScreen;
			startScreen = null;
		} else {
			scr = new TimedScreen("splash.png", new MainMenuScene(), 3000, true);		
		}
		return scr;
	}
}
