/*
 * Shows a list of ShopItems one at a time and lets the user step between them, play an item's
 * sound, go back, or start the item. The mode field picks the layout: preview (0), select (1, the
 * default), and a third layout (2) used by the scene that openNextScene builds. load creates the
 * shared sprites and fonts, selectItem rebuilds the item image, description and softkeys on each
 * change of selection, and onUpdate runs the flash and arrow timers and reads keys. openNextScene
 * hands Main.initialize a game scene together with a mode-2 copy of this scene that keeps the same
 * items and index.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import shell.core.Main;

/**
 * Scene that shows the available items and lets the user browse, preview or
 * pick one of them.
 */
public final class Settings extends SpriteLayer
{
	/**
	 * Static, so it can be set before a scene is built. When it is set, the next load plays the
	 * selected item's sound, disables the left softkey and clears the flag.
	 */
	public static boolean needsReset = false;
	private Image customBackground;
	private ShopItem[] items;
	private int selected;
	private Sprite itemSprite;
	private Sprite[] descLines;
	private Sprite[] messageSprites;
	private Sprite infoBox;
	private Sprite textSprite;
	private Sprite leftArrow, rightArrow;
	/**
	 * Milliseconds into a repeating 1000 ms cycle; the message box is hidden for the first 250 ms
	 * of each cycle.
	 */
	private int flashTimer;
	/**
	 * Milliseconds left for each arrow to show its pressed frame; 0 means idle.
	 */
	private int leftArrowTimer, rightArrowTimer;
	
	private ShellFont messageFont;
	private ShellFont softkeyFont;
	private ShellFont softkeySelectFont;
	
	/**
	 * Public and read only in load, so it must be set before load runs; openNextScene sets it to 2
	 * right after construction.
	 */
	public int mode = MODE_SELECT;
	private static final int MODE_PREVIEW = 0;
	private static final int MODE_SELECT = 1;

	private boolean exiting = false;
	private int exitTimer = 0;
	
	/**
	 * Initializes this scene with the given list of items, and the index to start
	 * with.
	 * 
	 * @param items the (ordered) set of items to choose from
	 * @param starting the index of the item to start with
	 */
        public Settings(Image customBackground, ShopItem[] items, int starting)
	{
		this.customBackground = customBackground;
		this.items = items;
		// starting must be a valid index into items, because load hands it straight to selectItem.
		selected = starting;
	}
	
	public final void load()
	{
		System.out.println("I am in Buy Scene Load mode:"+mode);
		if (mode == MODE_PREVIEW || mode == MODE_SELECT)
		{
			if (needsReset)
			{
				needsReset = false;
				Navigator.playSound(items[selected].sound);
				setLeftSoftKeyEnabled(false);
			}
			
			if (customBackground != null)
				background = customBackground;
			else
				background = Navigator.loadImage("background.png");
			messageFont = new ShellFont("message-font");
			Image box = Navigator.loadImage("buy-flasher.png");
			// The text is wrapped to the flasher image's width less 10 px, so it fits inside the
			// box.
			String[] messageLines = messageFont.wrap(ShellStrings.buyMessage, box.getWidth() - 10);
			
			// Slot 0 holds the box image and slots 1..n hold the text lines, hence one more slot
			// than there are lines.
			messageSprites = new Sprite[messageLines.length + 1];
			messageSprites[0] = new Sprite(box, 120, 148);
			messageSprites[0].setAnchor(Graphics.HCENTER | Graphics.TOP);
			
			for (int i = 0; i < messageLines.length; i++)
			{
				// Lines stack 20 px apart from 7 px below the box top: the first line is at y 155,
				// the second at 175.
				int y = 148 + 7 + i * 20;
				Image img = messageFont.renderText(messageLines[i]);
				messageSprites[i + 1] = new Sprite(img, 120, y);
				messageSprites[i + 1].setAnchor(Graphics.HCENTER | Graphics.TOP);
			}
			
			descLines = new Sprite[messageLines.length];
			// With more than one line the block starts 10 px higher: two lines sit at y 350 and
			// 370, while a single line sits at 360.
			int y2 = 360;
			if (messageLines.length > 1)
				y2 -= 10;
			
			for (int i = 0; i < messageLines.length; i++)
			{
				Image img = messageFont.renderText(messageLines[i]);
				descLines[i] = new Sprite(img, 120, y2);
				descLines[i].setAnchor(Graphics.HCENTER | Graphics.VCENTER);
				addSprite(descLines[i]);
				
				y2 += 20;
			}
			
			infoBox = new Sprite("buy-info-box.png", 120, 337);
			infoBox.setAnchor(Graphics.HCENTER | Graphics.TOP);
			addSprite(infoBox);
			
			softkeyFont = new ShellFont("softkey-font");
			softkeySelectFont = new ShellFont("softkey-select-font");
			// This must come after infoBox, messageSprites and all three fonts exist, because
			// selectItem uses each of them.
			selectItem(selected);
			
			if (mode == MODE_SELECT)
			{
				Image arrows = Navigator.loadImage("arrows.png");
				
				// The left arrow uses frame 0 when idle and frame 1 when pressed; the right arrow
				// uses frames 2 and 3, as set here and in onUpdate.
				leftArrow = new Sprite(arrows, 2, 2, 1, 167);
				leftArrow.setAnchor(Graphics.LEFT | Graphics.VCENTER);
				addSprite(leftArrow);
				
				rightArrow = new Sprite(arrows, 2, 2, 239, 167);
				rightArrow.setAnchor(Graphics.RIGHT | Graphics.VCENTER);
				rightArrow.setFrame(2);
				addSprite(rightArrow);
			}
			else
				leftArrow = rightArrow = null;
			
			// This runs after selectItem, so these softkeys replace the ones selectItem chose
			// until the selection next changes.
			setSoftkeys(ShellFont.createSoftkeys(ShellStrings.buySceneSoftkeys,
						softkeyFont, softkeySelectFont));
		}
		
                else if(mode == 2)
                {
                    // The mode-2 layout has no flashing message box, so messageSprites stays
                    // unset; this is why selectItem and onUpdate skip messageSprites when mode is
                    // 2.
                    background = Navigator.loadImage("gradient2.png");
                    // load any available sprites
                    messageFont = new ShellFont("demo-font");
                    
                    infoBox = new Sprite("o2logo.png", 20, 20);
                    infoBox.setAnchor(Graphics.LEFT | Graphics.TOP);
                    addSprite(infoBox);
                    
                    // The caption image's file name comes from the item's image name, through
                    // textName.
                    textSprite = new Sprite(textName(items[selected].imageName), 0, 130);
                    textSprite.setAnchor(Graphics.LEFT | Graphics.TOP);
                    addSprite(textSprite);

                    softkeyFont = new ShellFont("demo-font");
                    softkeySelectFont=softkeyFont;
                    selectItem(selected);
                    
                    if (mode == MODE_SELECT)
                    {
                        Image arrows = Navigator.loadImage("arrows.png");

                        leftArrow = new Sprite(arrows, 2, 2, 1, 167);
                        leftArrow.setAnchor(Graphics.LEFT | Graphics.VCENTER);
                        addSprite(leftArrow);

                        rightArrow = new Sprite(arrows, 2, 2, 239, 167);
                        rightArrow.setAnchor(Graphics.RIGHT | Graphics.VCENTER);
                        rightArrow.setFrame(2);
                        addSprite(rightArrow);
                    }
                    else
                    {
                        leftArrow = rightArrow = null;
                    }

                    setSoftkeys(ShellFont.createSoftkeys(ShellStrings.demoSoftkeys,
                                softkeyFont, softkeySelectFont));

		}
		
	}
        /**
         * Turns an image name into its icon name; for example, "a.png" becomes "a-icon.png". If
         * the name contains no ".png", substring throws, the exception is caught, and an empty
         * string is returned.
         */
        private static String iconName(String imageName)
        {
            String SPodImageName = "";
            try
            {
                SPodImageName = imageName.substring(0, imageName.indexOf(".png"));
                SPodImageName += "-icon.png";
            }
            catch(Exception e){}
            System.out.println("Icon Image:"+SPodImageName);
            return SPodImageName;
        }
        /**
         * Works like iconName but adds the "-text.png" suffix.
         */
        private static String textName(String imageName)
        {
            String SPodImageName = "";
            try
            {
                SPodImageName = imageName.substring(0, imageName.indexOf(".png"));
                SPodImageName += "-text.png";
            }
            catch(Exception e){}
            System.out.println("Icon Image:"+SPodImageName);
            return SPodImageName;
        }
	/** Sets the selected item to the given index in the list. */
	private void selectItem(int selectedItem)
	{
		selected = selectedItem;
		
		removeSprite(itemSprite);

                //clear any pre-formatted text lines
		if (descLines != null)
		{
			for (int i = 0; i < descLines.length; i++)
				removeSprite(descLines[i]);
			
			// Set to null so that a free item, which builds no lines, leaves nothing to remove on
			// the next change.
			descLines = null;
		}
		
                //clear the new text display screens
		if (mode != 2)
			for (int i = 0; i < messageSprites.length; i++)
				removeSprite(messageSprites[i]);
		
		// Produce the sprite to display.
		final boolean free = "free".equals(items[selected].price);
		Image frame = Navigator.loadImage(items[selected].imageName);
		// The result is compared by identity with the navigator's placeholder image, so a missing
		// file is shown as the not-available screen.
		if (frame == Navigator.placeholderImage())
			frame = Navigator.loadImage("/screens/not_available.png");
					
		if (free)
		{
			// Free items show their description and the free footer drawn onto a copy of the
			// image, instead of as separate lines.
			frame = overlayFreeLabel(frame, items[selected].description);
		}
		
                if(mode == 2)
                {
                    // Mode 2 shows the item's icon at the top right rather than the full image
                    // centred on screen.
                    Image icon=Navigator.loadImage(iconName(items[selected].imageName));
                    itemSprite = new Sprite(icon, 220, 20);
                    itemSprite.setAnchor(Graphics.RIGHT | Graphics.TOP);
                    addSprite(itemSprite);
                }
                else
                {
                    itemSprite = new Sprite(frame, 120, 167);
                    itemSprite.setAnchor(Graphics.HCENTER | Graphics.VCENTER);
                    addSprite(itemSprite);
                }

		
		if (free)
		{
			infoBox.setVisible(false);
			// The info box is hidden for free items, and the image is moved down by half the box's
			// height, measured from its anchor position.
			itemSprite.setY(itemSprite.getAnchorY() + infoBox.getHeight() / 2);
		}
		else
		{
			infoBox.setVisible(true);
                        if(mode != 2)
                        {
                            // The description is wrapped to 216 px and placed with the same rule
                            // load uses: from y 360, starting 10 px higher when there is more than
                            // one line.
                            String[] lines = messageFont.wrap(items[selected].description, 216);

                            descLines = new Sprite[lines.length];

                            int y = 360;
                            if (lines.length > 1)
                                    y -= 10;

                            //reposition new text sprites
                            for (int i = 0; i < lines.length; i++)
                            {
                                    Image img = messageFont.renderText(lines[i]);
                                    descLines[i] = new Sprite(img, 120, y);
                                    descLines[i].setAnchor(Graphics.HCENTER | Graphics.VCENTER);
                                    addSprite(descLines[i]);

                                    y += 20;
                            }
                        }
                        else
                        {
                            textSprite.setVisible(true);
                        }
			
			if (mode != 2)
			{
				for (int i = 0; i < messageSprites.length; i++)
					addSprite(messageSprites[i]);
				
				// Resetting the timer makes the re-added message box start in the hidden 250 ms
				// part of its cycle.
				flashTimer = 0;
			}
		}
		
		// Preview mode takes priority; otherwise the softkeys depend on whether the item is free.
		if (mode == MODE_PREVIEW)
			setSoftkeys(ShellFont.createSoftkeys(ShellStrings.previewSoftkeys,
						softkeyFont, softkeySelectFont));
		else if (free)
			setSoftkeys(ShellFont.createSoftkeys(ShellStrings.freeItemSoftkeys,
						softkeyFont, softkeySelectFont));
		else
			setSoftkeys(ShellFont.createSoftkeys(ShellStrings.paidItemSoftkeys,
						softkeyFont, softkeySelectFont));
	}
	
	public final void onUpdate(int delta)
	{
		// exitTimer counts up on every update, including those before exiting is set.
		exitTimer += delta;
		
		if (exiting)
		{
			if (exitTimer > 3000)
				openNextScene();
			
			return;
		}
		
		// Update the "flasher" text.
		flashTimer += delta;
		// The modulo keeps the overshoot: if the timer is at 950 and 100 ms pass, it becomes 50,
		// not 0.
		if (flashTimer >= 1000)
			flashTimer %= 1000;
		
		// Each cycle the box is shown for 750 ms and hidden for 250 ms.
		if (mode != 2)
			for (int i = 0; i < messageSprites.length; i++)
				messageSprites[i].setVisible(flashTimer >= 250);
		
		// Animate the arrows (if necessary).
		if (leftArrow != null && leftArrowTimer > 0)
		{
			leftArrowTimer -= delta;
			
			if (leftArrowTimer <= 0)
				leftArrow.setFrame(0);
		}
		
		if (rightArrow != null && rightArrowTimer > 0)
		{
			rightArrowTimer -= delta;
			
			if (rightArrowTimer <= 0)
				rightArrow.setFrame(2);
		}
		
		// Check for input.
		if (Navigator.isKeyPressed(13))
		{
			// The left softkey is shown enabled for this key; in any mode other than preview it is
			// disabled again once the sound starts.
			setLeftSoftKeyEnabled(true);
			
			if (mode == MODE_PREVIEW)
				openNextScene();
			else
			{
				Navigator.playSound(items[selected].sound);
				setLeftSoftKeyEnabled(false);
			}
		}
		else if (Navigator.isKeyPressed(12)
				|| Navigator.isKeyPressed(5))
		{
			Navigator.playSound(items[selected].sound);
			setLeftSoftKeyEnabled(false);
		}
		else if (Navigator.isKeyPressed(14))
		{
			setRightSoftKeyEnabled(true);
                        // In mode 2 this key ends the MIDlet. Otherwise it returns to the previous
                        // scene, or to a new main menu when there is none.
                        if(mode == 2)
                                Main.midlet.notifyDestroyed();
                        else
                        {
                            if (Navigator.hasPrevious())
                                    Navigator.goBack();
                            else
                                    Navigator.setScene(new MainMenuScene());
                        }
		}
		else if (mode == MODE_SELECT)
		{
			if (Navigator.isKeyPressed(15)
					|| Navigator.isKeyPressed(4))
			{
				// Steps backwards with wrap-around, skipping items whose type is neither 0 nor 1.
				// In a three-item list, index 0 goes to 2 first.
				do
				{
					selected--;
					if (selected < 0)
						selected = items.length - 1;
				}
				while (items[selected].type != 1
						&& items[selected].type != 0);
				selectItem(selected);
				
				if (leftArrow != null)
				{
					leftArrow.setFrame(1);
					// The pressed frame stays for 250 ms, after which onUpdate restores frame 0.
					leftArrowTimer = 250;
				}
			}
			else if (Navigator.isKeyPressed(16)
					|| Navigator.isKeyPressed(6))
			{
				// Steps forward with wrap-around, skipping items the same way; in a three-item
				// list, index 2 goes to 0 first.
				do
				{
					selected++;
					if (selected >= items.length)
						selected = 0;
				}
				while (items[selected].type != 1
						&& items[selected].type != 0);
				selectItem(selected);
				
				if (rightArrow != null)
				{
					rightArrow.setFrame(3);
					rightArrowTimer = 250;
				}
			}
		}
	}
	
	/**
	 * Opens the game scene for the selected item.
	 */
	private void openNextScene()
	{
		// The next scene has no custom background and gets mode 2, which must be set before load
		// runs on it.
		Settings nextScene = new Settings(null, items, selected);
                nextScene.mode = 2;
		exiting = false;
                // The selected index picks the game: 0 starts StartScene, 1 starts Game after
                // copying the shell's language into Strings, and any other index starts LifeGame
                // with the language passed to GameView.
                if (selected == 0)
                    Main.initialize(new StartScene(), nextScene);
		else if (selected == 1)
		{
                        
			Strings.language = ShellStrings.getLanguage();
                        Main.initialize(new Game(), nextScene);
		}
                else
                {
                    GameView.setLanguage(ShellStrings.getLanguage());
                    Main.initialize(new LifeGame(), nextScene);

                }
	}

	/** Draws the given label and the free-item footer over a copy of the image. */
	private static Image overlayFreeLabel(Image src, String label)
	{
		final ShellFont font = new ShellFont("free-font");
		// A mutable image of the same size is made because only a mutable image gives a Graphics
		// to draw on.
		Image dst = Image.createImage(src.getWidth(), src.getHeight());
		Graphics g = dst.getGraphics();
		final int baseline = 20;
		
		g.drawImage(src, 0, 0, Graphics.TOP | Graphics.LEFT);
		
		String[] header = font.wrap(label, 160);
		// The 20 px-per-line header block is centred on y 46; for example, two lines start at 26
		// and 46.
		int y = baseline + 26 - (header.length * 20) / 2;
		
		for (int i = 0; i < header.length; i++)
		{
			// Each line is centred horizontally, using its rendered width.
			font.drawText(g, header[i],
					(src.getWidth() - font.width(header[i])) / 2, y);
			y += 20;
		}
		
		String[] footer = font.wrap(ShellStrings.freeFooter, 160);
		// The footer block is centred on y 212, so a single line starts at 202.
		y = baseline + 192 - (footer.length * 20) / 2;
		
		for (int i = 0; i < footer.length; i++)
		{
			font.drawText(g, footer[i],
					(src.getWidth() - font.width(footer[i])) / 2, y);
			y += 20;
		}
		
		return dst;
	}
}
