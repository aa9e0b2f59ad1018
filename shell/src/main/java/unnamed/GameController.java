package unnamed;

import javax.microedition.midlet.MIDlet;

/**
 * A game that the shell starts: Main hands the handset's start, pause and destroy calls to it.
 */
public abstract class GameController
{
	/** The MIDlet, set by Main before any controller exists. */
	public static MIDlet instance;

	public abstract void start();

	public abstract void pause();

	public abstract void destroy();

	/** Hands the address to the handset's browser. */
	public static void openLink(String url)
	{
		// Any failure of the request, including one thrown because instance was never set, is
		// swallowed and the game keeps running.
		try
		{
			instance.platformRequest(url);
		}
		catch (Exception e)
		{
		}
	}
}
