import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

/**
 * A scrollable vertical menu list with keyboard and touch navigation,
 * optional cursor selection, soft keys and a single-item text mode.
 */
public final class ListMenu extends BaseScreen
{
	private static final byte LAYOUT_VERTICAL = 0;
	private static final byte LAYOUT_SINGLE_ITEM = 1;

	/** Indicates which soft keys are enabled */
	public boolean[] softKeyEnabled = { false, false };

	/** Action passed to the listener when the menu closes */
	private byte pendingAction;

	/** Layout mode */
	private byte layoutMode;

	/** Per-item enabled flags */
	public boolean[] itemEnabled;
	/** Per-item clickable flags */
	public boolean[] itemClickable;

	/** Current state: 0=entering, 1=ready, 2=pressed, 3=exiting */
	public byte state;

	/** Shared OptionsBox background instance */
	public static OptionsBox background;
	/** Shared scroll arrow indicator */
	public static Indicator cursorArrow;
	/** Shared left soft key indicator */
	public static Indicator softKeyLeft;
	/** Shared right soft key indicator */
	public static Indicator softKeyRight;

	/** Currently selected item index */
	public int selectedIndex;
	/** First visible item index in the scroll window */
	public int firstVisible;
	/** All menu items */
	public ListMenuItem[] items;
	/** Info rows shown above a dialog list */
	private ListMenuItem[] infoRows;
	/** Title menu item */
	public ListMenuItem titleItem;
	/** Labels drawn above the info rows */
	private String[] infoRowLabels;
	/** Number of visible items */
	public int visibleCount;
	/** Whether items are selected with a cursor */
	private boolean cursorMode;
	/** Cached content top Y */
	private int contentTop;
	/** Cached content bottom Y */
	private int contentBottom;
	/** Item vertical spacing */
	private int itemGap;
	/** Total item count */
	public int itemCount;
	/** Listener for menu interactions */
	private BaseScreen listener;
	/** Options dialog box reference */
	private OptionsBox dialog;
	/** Screen opened after leaving with the right soft key */
	public BaseScreen overlay;
	/** Press animation countdown */
	private int pressFrames;
	/** Scroll step */
	public int scrollStep = 1;
	/** Dirty flag - needs full redraw */
	public boolean dirty;
	/** Scrolled flag - needs partial redraw */
	public boolean scrolled;
	private boolean repaint;
	/** Menu drawn and updated below this one */
	public ListMenu subMenu = null;
	/** Menu this one is attached to */
	public ListMenu parent = null;
	/** Hide background flag */
	public boolean hideBackground = false;

	/** Whether scrolled to end of list */
	public boolean atEnd = false;
	public boolean pointerHeld = false;
	private boolean wasLayouted = false;
	/** Forced list height override (-1 = auto) */
	public int forcedHeight = -1;
	/** Whether touch controls are enabled */
	public boolean touchEnabled = false;

	public ListMenu( final Game game )
	{
		super( game );
	}

	public final void onShow()
	{
		if( titleItem != null )
		{
			titleItem.setAnimation( (byte)0 );
		}

		if( infoRows != null )
		{
			for( int i = 0; i < infoRows.length; i++ )
			{
				infoRows[i].setAnimation( (byte)0 );
			}
		}

		if( items != null )
		{
			for( int i = 0; i < items.length; i++ )
			{
				items[i].setAnimation( (byte)0 );
			}
		}

		state = 0;
		dirty = true;
	}

	public final void setActive( final boolean active ){}

	public final void setToggle( final int index, final String label, final boolean enabled )
	{
		itemEnabled[index] = enabled;
		if( itemEnabled[index] == true )
		{
			items[index].setText( null, label + " " + Game.texts[21], 0 );
			return;
		}
		items[index].setText( null, label + " " + Game.texts[22], 0 );
	}

	/**
	 * Sets the screen opened when leaving with the right soft key and enables that key.
	 */
	public final void show( final BaseScreen overlay, final Displayable parent )
	{
		this.overlay = overlay;
		if( overlay != null )
		{
			softKeyEnabled[1] = true;
		}
	}

	/**
	 * Set up a single item with word-wrap.
	 */
	public final void setupSingle( final String title, final String text, final BaseScreen listener )
	{
		setupSingleCentered( title, text, listener, false );
	}

	/**
	 * Set up a single item, optionally centered.
	 */
	public final void setupSingleCentered( final String title, final String text, final BaseScreen listener, final boolean centered )
	{
		this.listener = listener;
		contentTop = 0;

		// Title
		if( title != null )
		{
			titleItem = new ListMenuItem( null, title, 0, 8, 0, (byte)0, 0, this );
			// The title takes one font line plus 16 pixels of padding above the content.
			contentTop = ListMenuItem.font.getHeight() + 16;
			titleItem.setAnimation( (byte)0 );
		}

		contentTop += cursorArrow.getHeight();
		// The bottom leaves room for the right soft key and the down arrow.
		contentBottom = screenHeight - softKeyRight.getHeight() - cursorArrow.getHeight();
		visibleCount = 1;

		items = new ListMenuItem[1];
		items[0] = new ListMenuItem( null, text, 0, contentTop + 8, 0,
			(byte)1, contentBottom - contentTop - 16, this );
		visibleCount = items[0].visibleLines;
		itemCount = items[0].lines.length;

		// Shrink and center vertically if all lines fit
		if( centered == true )
		{
			if( visibleCount >= itemCount )
			{
				final int midY = items[0].y + ( items[0].height / 2 );
				// Each wrapped line is given its line height plus 4, plus 16 of padding, and the
				// box is recentred on its old middle.
				items[0].height = ( ( Text.lineHeights[0] + 4 ) * itemCount ) + 16;

				items[0].setText( null, text, 0 );
				items[0].setPosition( items[0].x, midY - ( items[0].height / 2 ) );
			}
		}

		scrollStep = 1;
		state = 0;
		selectedIndex = 0;
		firstVisible = 0;
		layoutMode = LAYOUT_SINGLE_ITEM;
	}

	/**
	 * Set up a scrollable selection list.
	 */
	public final void setupList( final String title, final String[] commands, final String[] labels,
		final boolean cursor, final int yOff, final BaseScreen listener )
	{
		this.listener = listener;
		this.cursorMode = cursor;
		contentTop = 0;

		// forcedHeight, when not -1, replaces the available height below yOff.
		int listHeight = (forcedHeight == -1) ? (screenHeight - yOff) : forcedHeight;

		// Title
		if( title != null )
		{
			titleItem = new ListMenuItem( null, title, 0, 8, 0, (byte)0, 0, this );
			contentTop = ListMenuItem.font.getHeight() + 16;
			titleItem.setAnimation( (byte)0 );
			listHeight -= contentTop;
		}

		contentTop += yOff;

		// Account for scroll arrow and soft keys
		listHeight = listHeight - cursorArrow.getHeight() - softKeyLeft.getHeight();

		// Demo mode: reserve room for the demo text
		if( DemoScreen.isDemo() == true && dialog == null && title == null )
		{
			// Demo mode reserves two font lines, putting one of them above the list.
			listHeight -= ( ListMenuItem.font.getHeight() << 1 );
			contentTop += ListMenuItem.font.getHeight();
		}

		contentTop += cursorArrow.getHeight();

		// Calculate items that fit
		visibleCount = ( listHeight - 8 ) / ( ListMenuItem.font.getHeight() + 8 );
		itemGap = 8;
		if( visibleCount > labels.length )
		{
			visibleCount = labels.length;
		}

		// Center vertically
		contentTop += ( listHeight - ( visibleCount * ( ListMenuItem.font.getHeight() + itemGap ) ) ) / 2;
		contentBottom = contentTop + ( visibleCount * ( ListMenuItem.font.getHeight() + itemGap ) ) + itemGap;

		// Create items
		items = new ListMenuItem[labels.length];
		itemClickable = new boolean[labels.length];
		for( int i = 0; i < labels.length; i++ )
		{
			String command = null;
			if( commands != null )
			{
				command = commands[i];
			}
			items[i] = new ListMenuItem( command, labels[i], 0, 0, 0, (byte)0, 0, this );
			items[i].setAnimation( (byte)0 );

			itemClickable[i] = true;
		}
		itemCount = items.length;

		// Enable soft keys
		if( cursor == true )
		{
			softKeyEnabled[0] = true;
		}

		state = 0;
		selectedIndex = 0;
		firstVisible = 0;
		layoutMode = LAYOUT_VERTICAL;

		// Start on the second item when the first label is text 161
		if( labels != null && Game.texts != null && labels[0].equals( Game.texts[161] ) == true )
		{
			selectedIndex = 1;
		}
	}

	/**
	 * Set up a dialog with two info rows above the list.
	 */
	public final void setupDialog( final String[] labels, final OptionsBox dialog, final BaseScreen listener )
	{
		this.dialog = dialog;

		// Two info rows, each a label line, an item line and 4 pixels.
		int contentHeight = ( Text.fontHeights[0] + ListMenuItem.font.getHeight() + 4 ) << 1;
		int topPadding = dialog.titleBar.getHeight() + 2;
		int listTop = topPadding + contentHeight;
		int infoRowsY = topPadding + ( Text.fontHeights[0] + 2 );

		// If the screen centre lies below the rows, the list starts there and the rows move down
		// by half of the extra room.
		if( centerY > listTop )
		{
			listTop = centerY;
			infoRowsY += ( centerY - dialog.titleBar.getHeight() - 2 - contentHeight ) >> 1;
		}

		// First row
		infoRows = new ListMenuItem[2];
		infoRowLabels = new String[2];
		infoRowLabels[0] = Game.texts[43];
		// When selected is 15, the name at index 0 is shown.
		if( OptionsBox.selected == 15 )
		{
			infoRows[0] = new ListMenuItem( null, OptionsBox.names[0], 0, infoRowsY, 0, (byte)0, 0, this );
		}
		else
		{
			infoRows[0] = new ListMenuItem( null, OptionsBox.names[OptionsBox.selected], 0, infoRowsY, 0, (byte)0, 0, this );
		}

		// Second row
		infoRowLabels[1] = Game.texts[36];
		infoRowsY += ListMenuItem.font.getHeight() + Text.fontHeights[0] + 2;
		infoRows[1] = new ListMenuItem( null, "" + dialog.value, 0, infoRowsY, 0, (byte)0, 0, this );

		for( int i = 0; i < infoRows.length; i++ )
		{
			infoRows[i].setAnimation( (byte)0 );
		}

		setupList( null, null, labels, true, listTop, listener );
	}

	/**
	 * Update all item animations.
	 */
	private void animateItems()
	{
		if( titleItem != null )
		{
			titleItem.update();
		}
		if( infoRows != null )
		{
			for( int i = 0; i < infoRows.length; i++ )
			{
				infoRows[i].update();
			}
		}
		for( int i = 0; i < items.length; i++ )
		{
			items[i].update();
		}
	}

	/**
	 * Per-frame update: runs the enter, press and exit phases and handles input.
	 */
	public final void update()
	{
		if( state == 0 )
		{
			// Check if all items finished entering
			boolean allReady = true;
			animateItems();
			for( int i = 0; i < items.length; i++ )
			{
				// Animation state 1 counts as entered; until every item reaches it, input is not
				// read.
				if( items[i].animState != 1 )
					allReady = false;
			}

			if( allReady == true )
			{
				if( cursorMode == true )
				{
					items[selectedIndex].setAnimation( (byte)2 );
				}
				state = 1;
			}
			dirty = true;
		}
		else if( state == 3 )
		{
			// Check if all items finished leaving
			boolean allReady = true;
			for( int i = 0; i < items.length; i++ )
			{
				// Animation state 7 counts as gone; the listener is called on every frame once all
				// items reach it.
				if( items[i].animState != 7 )
					allReady = false;
			}

			if( allReady == true )
			{
				// The overlay screen is set before the listener runs and is cleared, so it opens
				// only once.
				if( pendingAction == 1 && overlay != null )
				{
					Game.setScreen( overlay );
					overlay = null;
				}
				if( listener != null )
				{
					listener.handle( this, selectedIndex, items[selectedIndex].lines[0], pendingAction );
				}
			}

			animateItems();
			dirty = true;
		}
		else if( state == 2 )
		{
			// Leave the menu, unless a non-clickable list item was chosen
			if( pendingAction == 1 || layoutMode == 1 || ( layoutMode == 0 && itemClickable[selectedIndex] == true ) )
			{
				// The exit animation waits until the press countdown reaches zero.
				if( --pressFrames <= 0 )
				{
					// Fly out all items
					if( titleItem != null )
					{
						titleItem.setAnimation( (byte)6 );
					}
					if( infoRows != null )
					{
						for( int i = 0; i < infoRows.length; i++ )
						{
							infoRows[i].setAnimation( (byte)6 );
						}
					}
					for( int i = 0; i < items.length; i++ )
					{
						items[i].setAnimation( (byte)6 );
					}
					state = 3;
					softKeyLeft.setFrame( 0 );
					softKeyRight.setFrame( 0 );
					repaint = true;
					dirty = true;
				}
			}
			else
			{
				if( listener != null )
				{
					listener.handle( this, selectedIndex, items[selectedIndex].lines[0], pendingAction );
				}
				softKeyLeft.setFrame( 0 );
				softKeyRight.setFrame( 0 );
				repaint = true;
				state = 1;
			}
		}
		else
		{
			// Pause key updates during text input
			if( TextInput.selected != -1 )
			{
				return;
			}

			// Touch input
			if( Game.isKeyPressed( 16384 ) && items != null )
			{
				// Check up/down arrow clicks
				if( state == 1 )
				{
					// The up-arrow hit box is asymmetric around the screen centre: two arrow
					// widths to the left, four to the right, and the same two/four arrow heights
					// around contentTop.
					if( firstVisible > 0
						&& BaseScreen.touchX > ( ( ( screenWidth >> 1 ) - ( cursorArrow.getWidth() << 1 ) ) )
						&& BaseScreen.touchX < ( ( ( screenWidth >> 1 ) + ( cursorArrow.getWidth() << 2 ) ) )
						&& BaseScreen.touchY > ( contentTop - ( cursorArrow.getHeight() << 1 ) )
						&& BaseScreen.touchY < ( contentTop + ( cursorArrow.getHeight() << 2 ) )
						)
					{
						// Taps on an arrow are turned into the key code the key handler treats as
						// up, so touch and keys share one scrolling path.
						BaseScreen.owner.keyPressed( Canvas.KEY_NUM2 );
						return;
					}

					if( firstVisible + visibleCount < itemCount
						&& BaseScreen.touchX > ( ( ( screenWidth >> 1 ) - ( cursorArrow.getWidth() << 1 ) ) )
						&& BaseScreen.touchX < ( ( ( screenWidth >> 1 ) + ( cursorArrow.getWidth() << 2 ) ) )
						&& BaseScreen.touchY > ( contentBottom - ( cursorArrow.getHeight() << 1 ) )
						&& BaseScreen.touchY < ( contentBottom + ( cursorArrow.getHeight() << 2 ) )
						)
					{
						// Same as the up arrow, but around contentBottom and only while items
						// remain below the window.
						BaseScreen.owner.keyPressed( Canvas.KEY_NUM8 );
						return;
					}
				}

				// SELECT ITEMS
				final int numVisible = Math.min( itemCount, visibleCount );
				// Only the items in the scroll window are hit-tested; i + firstVisible stays below
				// itemCount because numVisible never exceeds itemCount.
				for( int i = 0; i < numVisible; i++ )
				{
					// Cursor based selection
					if( cursorMode == true
						&& BaseScreen.touchX > items[i + firstVisible].x
						&& BaseScreen.touchX < ( items[i + firstVisible].x + items[i + firstVisible].width )
						&& BaseScreen.touchY > ( items[i + firstVisible].y - 8 )
						&& BaseScreen.touchY < ( ( items[i + firstVisible].y + items[i + firstVisible].height + 8 ) )
						&& softKeyEnabled[0] == true
						)
					{
						Game.onSelect();
						softKeyLeft.setFrame( 1 );
						repaint = true;

						if( cursorMode == true )
						{
							items[selectedIndex].setAnimation( (byte)1 );
							selectedIndex = i + firstVisible;
							items[selectedIndex].setAnimation( (byte)3 );
						}
						// A tap press lasts 6 frames while a key press lasts 4, so both show the
						// pressed soft key before the exit animation starts.
						state = 2;
						pressFrames = 6;
						pendingAction = 0;
					}
				}

				// Tap left or right half of the top strip
				if( ( touchEnabled == true && state == 1 )
					|| ( pointerHeld == true && state == 1 )
					)
				{
					// The top strip spans x 0 to 240 and y 0 to 50, split at x 120; a tap exactly
					// on 120 or on an edge matches neither half.
					if( BaseScreen.touchY > 0 && BaseScreen.touchY < 50 )
					{
						if( BaseScreen.touchX > 0 && BaseScreen.touchX < 120 )
						{
							if( listener != null )
							{
								listener.handle( this, selectedIndex, " ", (byte)2 );
							}
							return;
						}
						else if( BaseScreen.touchX > 120 && BaseScreen.touchX < 240 )
						{
							if( listener != null )
							{
								listener.handle( this, selectedIndex, " ", (byte)3 );
							}
							return;
						}
					}
				}
			}

			// Pass the update to the submenu if it exists
			if( subMenu != null )
			{
				// The submenu gets its update first; while this menu is at its end, keys belong to
				// the submenu only.
				subMenu.update();
				if( atEnd == true )
				{
					return;
				}
			}

			// If parent is not at its end, it keeps the input
			if( parent != null )
			{
				// A child menu ignores keys until its parent has scrolled to its end.
				if( parent.atEnd == false )
				{
					return;
				}
			}

			// KEY PRESSED
			if( Game.isKeyPressed( 1 ) )
			{
				if( cursorMode == true && pointerHeld == false )
				{
					items[selectedIndex].setAnimation( (byte)1 );
					selectedIndex--;
					if( selectedIndex < 0 )
					{
						// Moving up from the first item wraps to the last and scrolls so the last
						// page is fully shown, e.g. 10 items with 4 visible gives firstVisible 6.
						selectedIndex = items.length - 1;
						if( items.length > visibleCount )
						{
							firstVisible = items.length - visibleCount;
							if( firstVisible < 0 )
							{
								firstVisible = 0;
							}
							scrolled = true;
						}

						// Hand the input back to the parent if it can scroll
						if( parent != null && parent.itemCount != parent.visibleCount )
						{
							// Wrapping past the top hands input back to a parent whose list is
							// longer than its window.
							parent.atEnd = false;
						}
					}
					else if( selectedIndex < firstVisible )
					{
						firstVisible = selectedIndex;
						scrolled = true;
					}
					items[selectedIndex].setAnimation( (byte)2 );
				}
				else if( firstVisible > 0 )
				{
					// Without a cursor the window scrolls by scrollStep and is clamped at 0.
					firstVisible -= scrollStep;
					if( firstVisible < 0 )
					{
						firstVisible = 0;
					}
					scrolled = true;
				}
			}
			else if( Game.isKeyPressed( 2 ) )
			{
				if( cursorMode == true && pointerHeld == false )
				{
					items[selectedIndex].setAnimation( (byte)1 );
					selectedIndex++;
					if( selectedIndex >= items.length )
					{
						// Moving down from the last item wraps to the first and resets the window
						// to the top.
						selectedIndex = 0;
						if( items.length > visibleCount )
						{
							firstVisible = 0;
							scrolled = true;
						}
					}
					else if( selectedIndex >= ( firstVisible + visibleCount ) )
					{
						// Keeps the selection on the last visible row, e.g. selectedIndex 5 with 4
						// visible gives firstVisible 2.
						firstVisible = ( selectedIndex - visibleCount ) + 1;
						scrolled = true;
					}
					items[selectedIndex].setAnimation( (byte)2 );
				}
				else if( firstVisible + visibleCount < itemCount )
				{
					firstVisible += scrollStep;
					if( firstVisible + visibleCount > itemCount )
					{
						// Clamped so the window never runs past the end, e.g. 10 items, 4 visible,
						// step 3 from 6 gives 6, not 9.
						firstVisible = itemCount - visibleCount;
					}
					scrolled = true;
				}
				else if( subMenu != null )
				{
					// At the end of the list, further down presses pass to the submenu.
					atEnd = true;
				}
			}
			else if( Game.isKeyPressed( 16 ) || Game.isKeyPressed( 64 ) )
			{
				if( softKeyEnabled[0] == true )
				{
					Game.onSelect();
					softKeyLeft.setFrame( 1 );
					repaint = true;
					if( cursorMode == true )
					{
						items[selectedIndex].setAnimation( (byte)3 );
					}
					state = 2;
					pressFrames = 4;
					pendingAction = 0;
				}
			}
			else if( Game.isKeyPressed( 128 ) )
			{
				if( softKeyEnabled[1] == true )
				{
					Game.onSelect();
					softKeyRight.setFrame( 1 );
					repaint = true;
					state = 2;
					pressFrames = 4;
					pendingAction = 1;
				}
			}
			else if( Game.isKeyPressed( 4 ) )
			{
				if( listener != null )
				{
					listener.handle( this, selectedIndex, " ", (byte)2 );
				}
				return;
			}
			else if( Game.isKeyPressed( 8 ) )
			{
				if( listener != null )
				{
					listener.handle( this, selectedIndex, " ", (byte)3 );
				}
				return;
			}

			// Single list item: sync scroll position
			if( layoutMode == LAYOUT_SINGLE_ITEM )
			{
				// In single-item mode firstVisible counts text lines, not items, so it is copied
				// to the text's scroll offset.
				if( items[0].scrollOffset != firstVisible )
				{
					scrolled = true;
					items[0].scrollOffset = firstVisible;
				}
			}
		}

		dirty = true;
	}

	/**
	 * Render the screen.
	 * @param g Graphics context
	 */
	public final void render( final Graphics g )
	{
		int n;

		// dirty is always set, so the full redraw branch runs every frame and the partial clear
		// below is never reached.
		dirty = true;
		if( subMenu != null )
		{
			dirty = true;
		}

		// Render background
		if( dirty == true )
		{
			if( hideBackground == false )
			{
				background.paintBackground( g );
			}

			// Title
			if( titleItem != null )
			{
				if( parent == null )
				{
					titleItem.paint( g );
				}
			}

			// Dialog
			if( dialog != null )
			{
				dialog.paint( g, 0 );
			}

			// Info rows with their labels
			if( infoRows != null )
			{
				for( int i = 0; i < infoRows.length; i++ )
				{
					if( state == 1 || state == 2 )
					{
						Text.drawString( 0, g, infoRowLabels[i], centerX, infoRows[i].y - Text.lineHeights[0] - 2, Graphics.TOP | Graphics.HCENTER );
					}

					infoRows[i].paint( g );
				}
			}
		}
		else if( scrolled == true )
		{
			// Clear item area only
			if( hideBackground == false )
			{
				// The partial clear covers the item area plus one arrow height above and below it.
				g.setClip( 0, contentTop - cursorArrow.getHeight(), screenWidth,
					( contentBottom - contentTop ) + ( cursorArrow.getHeight() << 1 ) );
				background.paintBackground( g );
			}
			g.setClip( 0, 0, screenWidth, screenHeight );
		}

		// Render items
		if( layoutMode == LAYOUT_VERTICAL )
		{
			int vpos = contentTop + itemGap;
			for( int i = 0; i < visibleCount && i + firstVisible < items.length; i++ )
			{
				items[i + firstVisible].setPosition( 0, vpos );
				items[i + firstVisible].paint( g );
				vpos += items[i + firstVisible].getLayoutHeight() + itemGap;
			}
		}
		else
		{
			if( touchEnabled == true )
			{
				items[0].touchStyle = true;
			}

			if( subMenu != null )
			{
				// With a submenu, the single item sits just below the title and the up arrow.
				items[0].y = titleItem.y + titleItem.getLayoutHeight() + cursorArrow.getHeight() + 2;
			}
			items[0].paint( g );
		}

		// Draw cursor arrows
		if( dirty == true || scrolled == true )
		{
			if( state == 1 && parent == null && subMenu == null )
			{
				// Up arrow
				if( firstVisible > 0 )
				{
					cursorArrow.drawFrame( g, 0, ( screenWidth - cursorArrow.getWidth() ) >> 1, contentTop - cursorArrow.getHeight() );
				}
				// Down arrow
				if( firstVisible + visibleCount < itemCount )
				{
					cursorArrow.drawFrame( g, 1, ( screenWidth - cursorArrow.getWidth() ) >> 1, contentBottom );
				}
			}
			else if( subMenu == null && parent != null )
			{
				// Up arrow
				cursorArrow.drawFrame( g, 0, ( ( screenWidth - cursorArrow.getWidth() ) >> 1 ),
					items[0].y - ( cursorArrow.getHeight() + 1 ) );

				// Down arrow
				n = ( visibleCount * ( items[0].getLayoutHeight() + Game.scale( 2 ) + 1 ) );
				n += 1;
				cursorArrow.drawFrame( g, 1, ( ( screenWidth - cursorArrow.getWidth() ) >> 1 ), ( items[0].y + n ) );
			}
		}

		// Draw soft keys
		if( ( dirty == true || repaint == true || scrolled == true )
			&& ( state != 0 && state != 3 ) )
		{
			if( softKeyEnabled[0] == true )
			{
				background.paintSoftKey( g, 64, softKeyLeft );
			}
			if( softKeyEnabled[1] == true )
			{
				background.paintSoftKey( g, 128, softKeyRight );
			}
		}

		if( subMenu != null )
		{
			// The submenu is laid out just below this menu's single item before it is drawn.
			subMenu.contentTop = items[0].y + items[0].height + 3;
			subMenu.render( g );
		}

		// Touch control graphics
		if( ( touchEnabled == true && state == 1 )
			|| ( pointerHeld == true && state == 1 )
			)
		{
			n = Game.scale( 1 << 3 ); // top of the arrows
			final int lgx = Game.scale( 20 ); // horizontal inset of the arrows
			// The offset switches between 0 and a scaled 2 every 8 frames, giving the arrows a
			// pulse.
			final int offset = ( Game.frameCount & 8 ) > 0 ? Game.scale( 1 << 1 ) : 0;
			// arrows move apart every few frames
			Game.touchArrows[0].draw( g, lgx - offset, n );
			Game.touchArrows[1].draw( g, 240 - ( Game.touchArrows[1].width + lgx ) + offset, n );

			if( touchEnabled == true )
			{
				if( Game.touchIcons != null )
				{
					Game.touchIcons[Game.touchInfo.iconIndex]
						.draw(
							g,
							120 - ( Game.touchIcons[0].width >> 1 ),
							70 );

				}
			}
		}

		// Reset flags
		dirty = false;
		scrolled = false;
		repaint = false;
	}
}
