package unnamed;

// Says that this part is not in the demo; fire (OK) closes it.
public final class MenuDemoScreen extends MenuScreen
{

  public MenuDemoScreen()
  {
    // Shows a single line, the string at Strings.RIGHT_SOFT, in the "visit" style.
    super("visit", Strings.MENU_DEMO, Strings.RIGHT_SOFT, 1);
  }
}
