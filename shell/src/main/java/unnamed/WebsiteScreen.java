package unnamed;

import javax.microedition.lcdui.Graphics;

// Shows the website's address: fire opens it, the left soft key goes back.
public final class WebsiteScreen extends Screen
{

  public Menu menu;

  public void onEnter(Object arg)
  {
    // create the menu.
    menu = new Menu("visit", Strings.texts[Strings.websiteId]);
    menu.addItem(new MenuItem(0, Strings.texts[Strings.WEBSITE_ADDRESS]));
    menu.build();
  }

  public void onExit()
  {
    // destroy the menu.
    menu = null;
  }

  public void paint(Graphics g, boolean draw)
  {
    // menu exists only between onEnter and onExit, so painting outside that span throws
    // NullPointerException.
    menu.paint(g);
    Fonts.alpha8.draw(g, Strings.texts[Strings.LEFT_SOFT], 2, 417, 0);
  }

  public boolean onKey(int keyCode)
  {
    if((keyCode == 5) || (keyCode == 22))
    {
      GameController.openLink(Strings.texts[Strings.WEBSITE_ADDRESS]);
    }
    else
    if(keyCode == 23)
    {
      Game.closeScreen();
    }

    // Every key counts as handled, including those that do nothing here.
    return true;
  }
}
