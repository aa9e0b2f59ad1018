package unnamed;

import javax.microedition.lcdui.Graphics;

public final class OptionsScreen extends Screen {
	public Menu menu;

	public final void onEnter(Object navData) {
		// Display the options menu.
		menu = new Menu("basic", Strings.texts[Strings.optionsTitleId], 3);
		MenuItem item = new MenuItem(0, Strings.texts[Strings.backId]);
		menu.addItem(item);

		item = new MenuItem(1, Strings.texts[Strings.startLevelId]);
		item.setType(1);
		item.value = GameState.startLevel;
		// The start level is stored as a byte, and the range 1..15 fits in it.
		item.setRange(1, 15);
		menu.addItem(item);

		item = new MenuItem(2, Strings.texts[Strings.vibrationId]);
		item.setType(3);
		item.value = GameState.vibration ? 1 : 0;
		menu.addItem(item);

		// onHide reads item 3 only under the same check, because the item exists only then.
		if (Options.isSoundSupported()) {
			item = new MenuItem(3, Strings.texts[Strings.soundId]);
			item.setType(3);
			item.value = Options.isMuted() ? 0 : 1;
			menu.addItem(item);
		}

		item = new MenuItem(4, Strings.texts[Strings.clearScoresId]);
		menu.addItem(item);

            String link = "www.publisher.example";
        if (link.charAt(0) == 'D') {
			Game.addScreen(new WebsiteScreen(), "website");
		}
		
		
		item = new MenuItem(5, Strings.texts[Strings.websiteId]);
		menu.addItem(item);
		
		menu.build();
	}
	
	public final void onHide() {
            GameState.startLevel = (byte) menu.getValue(1);
            GameState.vibration = menu.getValue(2) == 1;

            if (Options.isSoundSupported()) {
                Options.setMuted(menu.getValue(3) == 0);
            }
	}
    
	public final void onExit() {
		menu = null;
	}
    
	public final void paint(Graphics g, boolean unpaused) {
		// Draw the menu on top of the background
		g.drawImage(Game.backBuffer, 0, 0, Graphics.TOP | Graphics.LEFT);
		menu.paint(g);
	}

	public final boolean onKey(int keyCode) {
            // When the menu consumes a key, every setting is applied and the game refreshed at
            // once, without waiting for onHide.
            if (menu.handleKey(keyCode)) {
        // Toggling the sound menu item applies the mute setting at once and
        // plays a sample when sound is switched on
        if (menu.selectedIndex() == 3
                && (keyCode == 5
					|| keyCode == 22
					|| keyCode == 3
					|| keyCode == 4)) {
            Options.setMuted(menu.getValue(3) == 0);

            if (menu.getValue(3) == 1)
            Options.play(2);
        }
    
        GameState.vibration = menu.getValue(2) == 1;
        GameState.startLevel = (byte) menu.getValue(1);
        Game.applyOptions();
        Game.refresh();
        return true;

    } else if (keyCode == 5
                    || keyCode == 22) {
        // Keys 5 and 22 that the menu did not consume act on the selected entry.
        switch (menu.selectedIndex()) {
            case 0: // Back.
                Game.closeScreen();
                Game.refresh();
                break;

            case 1:
                GameState.startLevel = (byte) menu.getValue(1);
					break;
				
            case 2:
                GameState.vibration = menu.getValue(2) == 1;
                    break;

            case 4: // Clear scores.

                    // When scores are unavailable, a notice screen replaces the clear-scores
                    // prompt.
                    if (!Game.scoresUnavailable) {
							Game.openScreen("clearscores", null);
					} else {
						Game.openScreen("unavail", null);
					}
                    break;

            case 5: // Website.
                Game.openScreen("website", null);
                    break;

			case 6: // Buy.
				GameController.openLink("Buy-URI");
				break;
		}
	}
	
	return true;
}
}
