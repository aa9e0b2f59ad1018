package unnamed;

// Shows how to play; fire closes it.
public final class HelpScreen extends NoticeScreen
{

  public HelpScreen()
  {
    super(Strings.HELP, Strings.HELP_1, 4);
  }
}
