package unnamed;

import shell.core.Main;

// Asks no or yes before leaving the game (EXIT) or the current game (END_GAME).
public final class ConfirmScreen extends MenuScreen
{

  public static final int EXIT = 0, END_GAME = 1;

  private int type;

  public ConfirmScreen()
  {
    this(EXIT);
  }

  // the question, then no and yes.
  public ConfirmScreen(int type)
  {
    // The title id is EXIT_TITLE plus type, so the END_GAME title must directly follow EXIT_TITLE
    // in Strings.
    super("basic", Strings.EXIT_TITLE + type, Strings.ITEM_FIRST, 2);
    this.type = type;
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
      // Index 0 is no: it only closes the question.
      if(menu.selectedIndex() == 0)
      {
        Game.closeScreen();
      }
      else
      if(type == EXIT)
      {
        // keep the records and hand back to the shell.
        Game.saveGame();
        // Drops the controller and hands code 1 to the navigator.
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
