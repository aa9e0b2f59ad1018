/*
 * Turns fire on the pause menu into one of three actions chosen by the selected row, after giving
 * every key to the menu first.
 */
package unnamed;

// The pause menu over the game: resume, options, end game.
public final class PausedScreen extends MenuScreen
{

  public PausedScreen()
  {
    super("basic", Strings.PAUSED, Strings.RESUME, 3);
  }

  public boolean onKey(int keyCode)
  {
    // When the menu takes the key, the screen is only redrawn and fire is not checked.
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
