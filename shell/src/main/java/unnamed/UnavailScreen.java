package unnamed;

// Says that the records cannot be stored; fire (OK) closes it.
public final class UnavailScreen extends MenuScreen
{

  /**
   * All behaviour comes from MenuScreen; this only fixes its arguments.
   */
  public UnavailScreen()
  {
    super("visit", Strings.UNAVAIL, Strings.RIGHT_SOFT, 1);
  }
}
