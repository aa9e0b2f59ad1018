import javax.microedition.lcdui.Graphics;

/**
 * Demo-only screen handling: disc splash image, demo prompt,
 * and the redirect to the URL given by the ms-demoUrl property.
 */
public final class DemoScreen
{
	/** Demo screen display modes */
	private static final int MODE_SPLASH = 1;
	private static final int MODE_DISC_LOGO = 2;
	private static final int MODE_PURCHASE_PROMPT = 3;
	private static final int MODE_PURCHASE_PROMPT_T = 4;
	private static final int MODE_PURCHASE_PROMPT_F = 5;

	/** Current demo mode */
	private static int mode;

	/** Image loaded from demo.png */
	private static Sprite demoImage;
	/** Disc image */
	private static Sprite demoDisc;
	/** Wrapped prompt text */
	private static String[] demoText;
	/** Demo level read from the ms-demoMode property */
	public static int demoLevel;
	public static int counter = 0;
	/** Whether disc2.png still has to be loaded */
	private static boolean discLoaded = false;

	/**
	 * Set the demo mode and perform initialization.
	 * @param newMode One of the MODE_ constants
	 */
	public static void setMode( final int newMode )
	{
		mode = newMode;

		if( mode == MODE_DISC_LOGO )
		{
			final String level = Game.getAppProperty( "ms-demoMode" );
			if( level != null )
			{
				// Integer.valueOf throws NumberFormatException if the ms-demoMode value is not a
				// number.
				demoLevel = Integer.valueOf( level );
			}
			// Demo level 0 skips the disc image.
			if( demoLevel > 0 )
			{
				final byte[] imgData = ResourceLoader.loadBytes( "disc.png" );
				demoDisc = (imgData != null) ? new Sprite( imgData ) : null;
				// Without the disc image the game state returns to 0 instead of showing the disc.
				if( demoDisc == null )
				{
					Game.gameState = 0;
					return;
				}
				Game.gameState = 30;
				discLoaded = true;
			}
		}
		else if( mode == MODE_SPLASH )
		{
			final String level = Game.getAppProperty( "ms-demoMode" );
			if( level != null )
			{
				demoLevel = Integer.valueOf( level );
			}
			// Text 122 holds the language code; the splash prefixes text 126 with a heading, so a
			// second call adds it again.
			if( Game.texts[122].equals( "fr" ) == true )
			{
				Game.texts[126] = "D\u00ef\u00bf\u00bdmo\n" + Game.texts[126];
			}
			else
			{
				Game.texts[126] = "Demo\n" + Game.texts[126];
			}
		}
		else
		{
			Game.gameState = 30;

			String purchaseMsg = null;
			if( mode == MODE_PURCHASE_PROMPT )
			{
				// The plain purchase prompt shows a message and returns before any text is
				// wrapped.
				reset( true );
				Game.gameState = 100;
				Game.showMessage( -1, OptionsBox.homeScreen, Game.texts[193] );
				return;
			}
			else if( mode == MODE_PURCHASE_PROMPT_T || mode == MODE_PURCHASE_PROMPT_F )
			{
				// Load prompt image
				if( demoImage == null )
				{
					final byte[] imgData = ResourceLoader.loadBytes( "demo.png" );
					demoImage = (imgData != null) ? new Sprite( imgData ) : null;
				}
				purchaseMsg = Game.texts[249] + "\n\n";
				purchaseMsg += Game.texts[250];
			}

			// Lines are wrapped to 225 pixels, within the 240-pixel screen.
			demoText = Game.wrapText( purchaseMsg, 225, 0 );
		}
	}

	private static void reset( boolean s )
	{
		demoImage = null;
		demoText = null;
	}

	/**
	 * @return true if the game is running in demo mode.
	 */
	public static boolean isDemo()
	{
		return demoLevel != 0;
	}

	/**
	 * Get a demo label; text 249 for id 0, null otherwise.
	 */
	public static Object getLabel( final int labelId )
	{
		switch( labelId )
		{
			case 0:
				return Game.texts[249];

			default:
				return null;
		}
	}

	/**
	 * Handle a demo-specific command.
	 */
	public static void handleCommand( final int commandId )
	{
		switch( commandId )
		{
			case 0:
				setMode( MODE_PURCHASE_PROMPT_T );
				break;

			default:
				break;
		}
	}

	// ==================== Key Handling ====================

	/**
	 * Handle key input during demo mode.
	 */
	public static void update()
	{
		if( Game.isKeyPressed( 64 ) )
		{
			// The first select press after the disc loads only swaps in disc2.png; later presses
			// act on the mode.
			if( discLoaded )
			{
				// First key press: switch to disc2.png
				final byte[] imgData = ResourceLoader.loadBytes( "disc2.png" );
				demoDisc = (imgData != null) ? new Sprite( imgData ) : null;
				discLoaded = false;

				if( demoDisc == null )
				{
					System.gc();
					Game.gameState = 0;
				}
				return;
			}

			if( mode == MODE_DISC_LOGO )
			{
				Game.gameState = 0;
				return;
			}
			else if( mode == MODE_PURCHASE_PROMPT )
			{
				// Do nothing
				return;
			}
			else if( mode == MODE_PURCHASE_PROMPT_T || mode == MODE_PURCHASE_PROMPT_F )
			{
				// Level 1 opens the list screen in-game; other levels open the ms-demoUrl address
				// and then close the MIDlet, whether or not the request throws.
				if( demoLevel == 1 )
				{
					OptionsBox.listScreen.show( OptionsBox.homeScreen, BaseScreen.owner );
					Game.setScreen( OptionsBox.listScreen );
					Game.gameState = 100;
				}
				else
				{
					// Open the URL from the launcher and exit
					final String url = Game.getAppProperty( "ms-demoUrl" );
					try
					{
						GameScreen.handleRequest( 0, url );
					}
					catch( final Exception e )
					{
						Game.midlet.notifyDestroyed();
					}

					Game.midlet.notifyDestroyed();
				}
			}
			return;
		}

		if( Game.isKeyPressed( 128 ) )
		{
			if( mode == MODE_PURCHASE_PROMPT )
			{
				// Do nothing
				return;
			}
			else if( mode == MODE_PURCHASE_PROMPT_T )
			{
				Game.exitGame();
				return;
			}
			else if( mode == MODE_PURCHASE_PROMPT_F )
			{
				reset( true );
				Game.setScreen( OptionsBox.homeScreen );
				Game.gameState = 100;
			}
		}
	}

	/**
	 * Paint the demo screen.
	 */
	public static void paint( final Graphics g )
	{
		if( mode == MODE_DISC_LOGO )
		{
			// Show disc
			if( demoDisc == null )
			{
				// A missing disc image leaves a black 240 by 432 screen and sends the game back to
				// state 0.
				g.setColor( 0x000000 );
				g.fillRect( 0, 0, 240, 432 );
				Game.gameState = 0;
			}
			else
			{
				demoDisc.draw( g, 0, 0 );
			}
			return;
		}

		if( mode == MODE_PURCHASE_PROMPT )
		{
			return;
		}

		g.setColor( 0xffffff );

		if( demoImage != null )
		{
			demoImage.draw( g, 0, 0 );
		}

		if( mode == MODE_PURCHASE_PROMPT )
		{
			return;
		}
		else if( mode == MODE_PURCHASE_PROMPT_F )
		{
			paintFooter( g, 251, 253 );
		}
		else
		{
			paintFooter( g, 251, 254 );
		}
	}

	/**
	 * Paint footer soft key labels (left/right).
	 */
	private static void paintFooter( final Graphics g, final int leftLabel, final int rightLabel )
	{
		// Left label
		Text.drawString( 0, g,
			Game.texts[Game.softKeysSwapped ? rightLabel : leftLabel],
			1, 432 - Text.fontHeights[0] - 1,
			Graphics.TOP | Graphics.LEFT );

		// Right label
		Text.drawString( 0, g,
			Game.texts[Game.softKeysSwapped ? leftLabel : rightLabel],
			240 - 1, 432 - Text.fontHeights[0] - 1,
			Graphics.TOP | Graphics.RIGHT );
	}

}
