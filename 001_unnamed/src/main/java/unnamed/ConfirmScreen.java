package unnamed;

import javax.microedition.lcdui.Graphics;

import shell.core.Main;

// Asks no or yes before leaving the game (EXIT) or the current game (END_GAME).
public final class ConfirmScreen extends Screen
{

  public static final int EXIT = 0, END_GAME = 1;

  public Menu menu;
  private int type;

  public ConfirmScreen()
  {
    this(EXIT);
  }

  public ConfirmScreen(int type)
  {
    this.type = type;
  }

  public void onEnter(Object arg)
  {
    // create the menu: the question, then no and yes.
    menu = new Menu("basic", Strings.texts[Strings.EXIT_TITLE + type]);
    menu.addItem(new MenuItem(0, Strings.texts[Strings.ITEM_FIRST]));
    menu.addItem(new MenuItem(1, Strings.texts[Strings.ITEM_SECOND]));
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
      if(menu.selectedIndex() == 0)
      {
        Game.closeScreen();
      }
      else
      if(type == EXIT)
      {
        // keep the records and hand back to the shell.
        Game.saveGame();
        Main.reset();
      }
      else
      {
        // close this question, the pause menu and the game: back to the main menu.
        Game.closeScreen();
        Game.closeScreen();
        Game.closeScreen();
      }
    }

    return true;
  }
}
