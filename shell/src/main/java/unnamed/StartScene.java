package unnamed;

import shell.core.Main;

/**
 * A plain stand-in for the game of catalogue item 0, which is not in this repository: it hands
 * control straight back to the shell, which then shows the item's closing scene.
 */
public final class StartScene extends GameController
{
	public void start()
	{
		// start returns right after Main.reset. pause and destroy hold nothing to release.
		Main.reset();
	}

	public void pause()
	{
	}

	public void destroy()
	{
	}
}
