package unnamed;

import javax.microedition.lcdui.Graphics;

// Says that the demo has ended; fire (OK) closes it.
public final class DemoOverEndScreen extends Screen
{

  public Menu menu;

  public void onEnter(Object arg)
  {
    // create the menu.
    menu = new Menu("visit", Strings.texts[Strings.DEMO_END]);
    menu.addItem(new MenuItem(0, Strings.texts[Strings.RIGHT_SOFT]));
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
