package unnamed;

import javax.microedition.lcdui.Graphics;

// Says what the game is; fire closes it.
public final class AboutScreen extends Screen
{

  public Menu menu;

  public void onEnter(Object arg)
  {
    // create the menu: one line a row.
    menu = new Menu("visit", Strings.texts[Strings.ABOUT]);
    for(int i = 0; i < 2; i++)
      menu.addItem(new MenuItem(i, Strings.texts[Strings.ABOUT_1 + i]));
    menu.build();
  }

  public void onExit()
  {
    // destroy the menu.
    menu = null;
  }

  public void paint(Graphics g, boolean draw)
  {
    menu.paint(g);
  }

  public boolean onKey(int keyCode)
  {
    if((keyCode == 5) || (keyCode == 22))
      Game.closeScreen();

    return true;
  }
}
