package unnamed;

// Says that the demo has ended; fire (OK) closes it.
public final class DemoOverEndScreen extends MenuScreen
{

  public DemoOverEndScreen()
  {
    // The style name must match one passed to Menu.applyStyle.
    super("visit", Strings.DEMO_END, Strings.RIGHT_SOFT, 1);
  }
}
