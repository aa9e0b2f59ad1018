package unnamed;

// Shows how to play; fire closes it.
public final class HelpScreen extends MenuScreen
{

  public HelpScreen()
  {
    // The last argument counts the entries, as 3 does for the game types.
    super("visit", Strings.HELP, Strings.HELP_1, 4);
  }
}
