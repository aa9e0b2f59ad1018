package unnamed;

// Says what the game is; fire closes it.
public final class AboutScreen extends NoticeScreen
{

  public AboutScreen()
  {
    super(Strings.ABOUT, Strings.ABOUT_1, 2);
  }
}
