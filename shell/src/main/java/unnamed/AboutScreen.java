package unnamed;

// Says what the game is; fire closes it.
public final class AboutScreen extends MenuScreen
{

  public AboutScreen()
  {
    // The style name must match one passed to Menu.applyStyle.
    super("visit", Strings.ABOUT, Strings.ABOUT_1, 2);
  }
}
