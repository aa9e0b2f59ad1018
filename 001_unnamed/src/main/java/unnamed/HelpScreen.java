package unnamed;

import javax.microedition.lcdui.Graphics;

// Shows how to play; fire closes it.
public final class HelpScreen extends Screen
{

  public Menu menu;

  public void onEnter(Object arg)
  {
    // create the menu: one line a row.
    menu = new Menu("visit", Strings.texts[Strings.HELP]);
    for(int i = 0; i < 4; i++)
      menu.addItem(new MenuItem(i, Strings.texts[Strings.HELP_1 + i]));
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
