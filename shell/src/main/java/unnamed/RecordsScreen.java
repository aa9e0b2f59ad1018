/*
 * Builds a list of the stored records for the game type in GameState.gameType, titled with that
 * type's name; the base class paints it and closes it on fire.
 */
package unnamed;

// Shows the records of the current game type; fire closes it.
public final class RecordsScreen extends MenuScreen
{

  public RecordsScreen()
  {
    // The zeros are never read, because onEnter below builds its own menu instead of the base one.
    super("visit", 0, 0, 0);
  }

  public void onEnter(Object arg)
  {
    // create the menu: one line a record.
    menu = new Menu("visit", Strings.texts[Strings.MARATHON + GameState.gameType]);
    // A gameType outside 0 to 2 leaves a titled menu with no lines.
    switch(GameState.gameType)
    {
      case 0:
        add(Strings.LINES, GameState.lines);
        add(Strings.LEVEL, GameState.level);
        add(Strings.SCORE, GameState.score);
        add(Strings.PIECES, GameState.pieces);
        add(Strings.DROPS, GameState.drops);
        break;

      case 1:
        add(Strings.TIME, GameState.sprintTime);
        add(Strings.LINES, GameState.sprintLines);
        add(Strings.PIECES, GameState.sprintPieces);
        break;

      case 2:
        add(Strings.SCORE, GameState.ultraScore);
        add(Strings.BEST_TIME, GameState.bestTime);
        break;
    }
    menu.build();
  }

  private void add(int name, int value)
  {
    // The item's id is the string's index, and its text is the label, a space and the number: a
    // value of 12 gives the label followed by " 12".
    menu.addItem(new MenuItem(name, Strings.texts[name] + " " + value));
  }
}
