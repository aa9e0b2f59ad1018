package unnamed;

// Says that the demo has ended; fire (OK) closes it.
public final class DemoOverEndScreen extends NoticeScreen
{

  public DemoOverEndScreen()
  {
    super(Strings.DEMO_END, Strings.RIGHT_SOFT, 1);
  }
}
