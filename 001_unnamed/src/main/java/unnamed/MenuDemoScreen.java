package unnamed;

// Says that this part is not in the demo; fire (OK) closes it.
public final class MenuDemoScreen extends NoticeScreen
{

  public MenuDemoScreen()
  {
    super(Strings.MENU_DEMO, Strings.RIGHT_SOFT, 1);
  }
}
