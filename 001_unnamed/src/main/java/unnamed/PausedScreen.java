package unnamed;

import javax.microedition.lcdui.Graphics;

// The pause menu over the game: resume, options, end game.
public final class PausedScreen extends Screen
{

  public Menu menu;

  public void onEnter(Object arg)
  {
    // create the menu.
    menu = new Menu("basic", Strings.texts[Strings.PAUSED]);
    for(int i = 0; i < 3; i++)
      menu.addItem(new MenuItem(i, Strings.texts[Strings.RESUME + i]));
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
    if(menu.handleKey(keyCode))
    {
      Game.refresh();
    }
    else
    if((keyCode == 5) || (keyCode == 22))
    {
      switch(menu.selectedIndex())
      {
        case 0:
          Game.closeScreen();
          break;

        case 1:
          Game.openScreen("options", null);
          break;

        case 2:
          Game.openScreen("endgameconfirm", null);
          break;
      }
    }

    return true;
  }
}
