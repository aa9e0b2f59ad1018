package unnamed;

// Says that the records cannot be stored; fire (OK) closes it.
public final class UnavailScreen extends NoticeScreen
{

  public UnavailScreen()
  {
    super(Strings.UNAVAIL, Strings.RIGHT_SOFT, 1);
  }
}
