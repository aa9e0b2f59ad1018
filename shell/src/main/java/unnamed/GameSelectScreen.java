package unnamed;

import javax.microedition.lcdui.Graphics;

// Chooses the game type, then shows the demo splash in its place.
public final class GameSelectScreen extends MenuScreen
{

  // the three game types.
  public GameSelectScreen()
  {
    super("basic", Strings.GAME_SELECT, Strings.MARATHON, 3);
  }

  public void paint(Graphics g, boolean draw)
  {
    g.drawImage(Game.backBuffer, 0, 0, Graphics.TOP | Graphics.LEFT);
    menu.paint(g);
    Fonts.alpha8.draw(g, Strings.texts[Strings.LEFT_SOFT], 2, 417, 0);
  }

  public boolean onKey(int keyCode)
  {
    if(menu.handleKey(keyCode))
    {
      Game.refresh();
    }
    else
    if((keyCode == 5) || (keyCode == 22))
    {
      // The row index becomes the game type, and GameState reads the type's name at MARATHON plus
      // that index. The rows must therefore keep the order of the three type names.
      GameState.gameType = (byte) menu.selectedIndex();
      Game.showScreen("demosplash", null);
    }
    else
    if(keyCode == 23)
    {
      Game.closeScreen();
    }

    return true;
  }
}
