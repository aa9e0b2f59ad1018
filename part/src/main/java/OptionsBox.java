import javax.microedition.lcdui.Graphics;

/**
 * The menu backdrop and the dialog box, and the listener that joins the menus: the home menu
 * reaches the text entry, the name dialog, the settings, the about text and exit.
 */
public final class OptionsBox extends BaseScreen
{
	/** The home menu */
	public static BaseScreen homeScreen;
	/** The settings list: sound and vibration, each on or off */
	public static ListMenu listScreen;
	/** The name slots */
	public static String[] names;
	/** The slot in use */
	public static int selected;

	/** Bar at the top of the dialog */
	public Indicator titleBar;
	/** Number shown under the name in the dialog */
	public int value;
	/** Icon drawn between the touch arrows */
	public int iconIndex;

	public OptionsBox( final Game game )
	{
		super( game );
		titleBar = new Indicator( "/titlebar.png", 1 );

		// Every slot starts with the default name, text 192
		names = new String[15];
		for( int i = 0; i < names.length; i++ )
		{
			names[i] = Game.texts[192];
		}

		// Name, profile, settings, about, exit and, in demo mode, the demo entry
		final String[] labels = new String[DemoScreen.isDemo() ? 6 : 5];
		// Home entries 0 to 4 come from texts 10 to 14.
		for( int i = 0; i < 5; i++ )
		{
			labels[i] = Game.texts[10 + i];
		}
		if( DemoScreen.isDemo() == true )
		{
			labels[5] = (String)DemoScreen.getLabel( 0 );
		}
		final ListMenu home = new ListMenu( game );
		home.setupList( null, null, labels, true, 0, this );
		homeScreen = home;

		// Pressing a setting toggles it in place, so its items do not leave the menu
		listScreen = new ListMenu( game );
		listScreen.setupList( Game.texts[12], null, new String[] { "", "" }, true, 0, this );
		listScreen.itemClickable[0] = false;
		listScreen.itemClickable[1] = false;
		listScreen.itemEnabled = new boolean[2];
		listScreen.setToggle( 0, Game.texts[17], GameScreen.soundOn );
		listScreen.setToggle( 1, Game.texts[18], GameScreen.enabled[1] );
		listScreen.touchEnabled = game.hasPointerEvents();
	}

	public void paintBackground( final Graphics g )
	{
		g.setColor( 0x102040 );
		g.fillRect( 0, 0, screenWidth, screenHeight );
	}

	/**
	 * Draws the indicator's frame in the bottom corner of the soft key with input bit 64 (left) or
	 * 128 (right); with swapped soft keys each sits on the other side.
	 */
	public void paintSoftKey( final Graphics g, final int bit, final Indicator indicator )
	{
		// E.g. bit 64 with swapped soft keys gives the right side, at x = screenWidth minus the
		// indicator's width.
		final boolean left = ( bit == 64 ) != Game.softKeysSwapped;
		final int x = left ? 0 : screenWidth - indicator.getWidth();
		indicator.drawFrame( g, indicator.frame, x, screenHeight - indicator.getHeight() );
	}

	/**
	 * Draws the dialog box: frame n of the title bar. Leaves the colour set to white, for the
	 * labels drawn over the box.
	 */
	public void paint( final Graphics g, final int n )
	{
		titleBar.drawFrame( g, n, 0, 0 );
		g.setColor( 0xFFFFFF );
	}

	/**
	 * index is the action: 0 an item pressed, 1 the right soft key (the list has already opened
	 * its overlay), 2 left and 3 right.
	 */
	public void handle( final ListMenu list, final int command, final String option, final byte index )
	{
		if( list == listScreen )
		{
			// In the settings list the right soft key (1) leaves the setting alone. A press, left
			// or right changes it.
			if( index != 1 )
			{
				toggle( command, index );
			}
			return;
		}
		// Outside the settings list only an item press acts. Soft keys and left or right do
		// nothing here.
		if( index != 0 )
		{
			return;
		}
		if( list != homeScreen )
		{
			// A slot pressed in the dialog becomes the one in use
			selected = command;
			openDialog();
			return;
		}

		switch( command )
		{
			case 0:
				// Text entry over a prompt; what it returns becomes the slot's name
				final ListMenu prompt = new ListMenu( owner );
				prompt.setupSingle( Game.texts[43], Game.texts[15], null );
				// Game.mainMenu must be set before text entry starts, since TextInput goes back to
				// its overlay when the right soft key is pressed with nothing typed.
				Game.mainMenu = prompt;
				TextInput.selected = 0;
				TextInput.start( null );
				open( prompt );
				break;

			case 1:
				openDialog();
				break;

			case 2:
				open( listScreen );
				break;

			case 3:
				Game.showMessage( 13, homeScreen, Game.texts[126] );
				break;

			case 4:
				Game.exitGame();
				break;

			// Any command past 4 is the demo entry, which the home menu has only in demo mode.
			default:
				DemoScreen.handleCommand( 0 );
				break;
		}
	}

	/**
	 * Opens the dialog: the name and value of the slot in use over the list of slots.
	 */
	private void openDialog()
	{
		final ListMenu dialog = new ListMenu( owner );
		dialog.setupDialog( names, this, this );
		open( dialog );
	}

	/**
	 * Opens a menu whose right soft key leads back home.
	 */
	private void open( final ListMenu menu )
	{
		menu.show( homeScreen, owner );
		Game.setScreen( menu );
	}

	/**
	 * A press flips setting 0 (sound) or 1 (vibration), left turns it off and right on.
	 */
	private void toggle( final int setting, final byte index )
	{
		// index 2 gives off and 3 gives on. A press (0) flips the current value.
		boolean on = ( index == 3 );
		if( index == 0 )
		{
			on = ( setting == 0 ) ? !GameScreen.soundOn : !GameScreen.enabled[1];
		}

		if( setting == 0 )
		{
			GameScreen.handleRequest( 1, on ? "1" : "0" );
			if( on == false )
			{
				GameScreen.handleCommand( 1, 0 );
			}
		}
		else
		{
			GameScreen.enabled[1] = on;
			GameScreen.vibrate( 250 );
		}
		// The label follows the setting: text 17 for sound, 18 for vibration.
		listScreen.setToggle( setting, Game.texts[17 + setting], on );
	}
}
