package unnamed;

import javax.microedition.lcdui.Graphics;

// The main menu: each entry opens its screen; exit and the left soft key (back) ask first.
public final class MainMenuScreen extends MenuScreen
{

  // the screens of the entries, in order.
  private static final String[] targets =
    {"gameselect", "records", "help", "options", "about", "exitconfirm"};

  public MainMenuScreen()
  {
    super("basic", Strings.MAIN_TITLE, Strings.PLAY, targets.length);
  }

  public void drawBackground(Graphics g, int w, int h)
  {
    // clear the background.
    Fonts.clear(Game.backBuffer, 0xffffffff);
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
      // The row index picks the target, so the menu rows must follow the order of targets.
      Game.openScreen(targets[menu.selectedIndex()], null);
    }
    else
    if(keyCode == 23)
    {
      // The left soft key leads to the same confirmation as the exit row.
      Game.openScreen("exitconfirm", null);
    }

    return true;
  }
}
