package unnamed;

// One entry of a Menu: a plain entry (type 0), a number within a range (type 1) or on/off
// (type 3), changed with left/right.
public final class MenuItem
{
  public int id;
  public String text;
  public int type;
  public int value;
  public int min, max;

  /**
   * type, value, min and max start at 0, so a new item is a plain entry until setType is called.
   */
  public MenuItem(int id, String text)
  {
    this.id = id;
    this.text = text;
  }

  public void setType(int type)
  {
    this.type = type;
  }

  public void setRange(int min, int max)
  {
    this.min = min;
    this.max = max;
  }
}
