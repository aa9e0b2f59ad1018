package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

// A box in the middle of the screen with a title and a list of items, one of them selected. It
// shows a number of rows at a time and scrolls with the selection. The fonts and colours come
// from a style registered by name.
public final class Menu
{
  // the registered styles by name.
  private static Hashtable styles = new Hashtable();

  // the fonts and colours of the title, the items and the selected item (a style's own fields).
  private BitmapFont titleFont, itemFont, selectedFont;
  private int titleColour, itemColour, selectedColour;

  /**
   * The registered style named at construction. Its fonts and colours are used; its own items are
   * not.
   */
  private Menu style;
  private String title;
  private Vector items = new Vector();

  // the rows shown at a time, the selected item and the first item shown.
  private int rows, selected, top;

  // the box, laid out by build.
  private int x, y, width, height, rowHeight;

  private Menu()
  {
  }

  public Menu(String style, String title)
  {
    this(style, title, 0);
  }

  public Menu(String style, String title, int rows)
  {
    this.style = (Menu) styles.get(style);
    this.title = title;
    this.rows = rows;
  }

  // registers a style.
  public static void applyStyle(BitmapFont titleFont, BitmapFont itemFont, BitmapFont selectedFont,
    int titleColour, int itemColour, int selectedColour, String name)
  {
    Menu style = new Menu();
    style.titleFont = titleFont;
    style.itemFont = itemFont;
    style.selectedFont = selectedFont;
    style.titleColour = titleColour;
    style.itemColour = itemColour;
    style.selectedColour = selectedColour;
    // A later style with the same name replaces this one for new menus, but menus already made
    // keep the old one.
    styles.put(name, style);
  }

  public void addItem(MenuItem item)
  {
    items.addElement(item);
  }

  // lays the box out; without a number of rows it shows every item.
  public void build()
  {
    // Zero rows, or more rows than items, shows every item. build must therefore run after the
    // items are added.
    if((rows == 0) || (rows > items.size()))
      rows = items.size();

    rowHeight = style.itemFont.height() + 4;
    width = Game.getWidth() - 40;
    // For example, a 10-pixel title font and a 12-pixel item font with 4 rows give rowHeight 16
    // and height 10 + 12 + 64 = 86.
    height = style.titleFont.height() + 12 + rows * rowHeight;
    x = 20;
    // Centred vertically; x 20 with width minus 40 leaves a 20-pixel margin on each side.
    y = (Game.getHeight() - height) / 2;
  }

  public void paint(Graphics g)
  {
    // the box.
    g.setColor(0xffffff);
    g.fillRect(x, y, width, height);
    g.setColor(0);
    g.drawRect(x, y, width - 1, height - 1);

    // the title and the rows shown.
    int cx = x + (width >> 1);
    draw(g, style.titleFont, style.titleColour, title, cx, y + 4);

    int ry = y + style.titleFont.height() + 8;
    // paint needs build to have run, since rows and the box come from it.
    for(int i = top; i < top + rows; i++)
    {
      MenuItem item = (MenuItem) items.elementAt(i);
      if(i == selected)
        draw(g, style.selectedFont, style.selectedColour, label(item), cx, ry);
      else
        draw(g, style.itemFont, style.itemColour, label(item), cx, ry);
      ry += rowHeight;
    }
  }

  // the item's text, with the value of a number or on/off item.
  private static String label(MenuItem item)
  {
    if(item.type == 1)
      return item.text + ": " + item.value;
    if(item.type == 3)
      return item.text + ": " + Strings.texts[(item.value == 1) ? Strings.ON : Strings.OFF];
    return item.text;
  }

  // the fonts are shared, so each text sets its colour on the font first.
  private static void draw(Graphics g, BitmapFont font, int colour, String text, int x, int y)
  {
    font.colour = colour;
    font.draw(g, text, x, y, Graphics.HCENTER);
  }

  /**
   * Up and down move the selection (round from one end to the other), left and right change a
   * number within its range or switch on/off, fire and keypad 5 switch on/off too. Returns true
   * when the key was used.
   */
  public boolean handleKey(int key)
  {
    // The item is fetched before any check, so an empty menu throws here.
    MenuItem item = (MenuItem) items.elementAt(selected);

    if((key == 1) || (key == 2))
    {
      // Adding size minus one steps up with wrap. With 5 items, 0 goes to 4.
      selected = (selected + ((key == 1) ? items.size() - 1 : 1)) % items.size();

      // keep the selection among the rows shown.
      if(selected < top)
        top = selected;
      // For example, with 3 rows and selection 5, top becomes 3 and rows 3 to 5 are shown.
      if(selected >= top + rows)
        top = selected - rows + 1;
      return true;
    }

    if((item.type == 1) && ((key == 3) || (key == 4)))
    {
      // Clamped to min and max, so a press at a limit leaves the value as it is.
      item.value = Math.max(item.min, Math.min(item.max, item.value + ((key == 3) ? -1 : 1)));
      return true;
    }

    if((item.type == 3) && ((key == 3) || (key == 4) || (key == 5) || (key == 22)))
    {
      // On/off values are 0 and 1, so 1 minus the value swaps them.
      item.value = 1 - item.value;
      return true;
    }

    return false;
  }

  public int selectedIndex()
  {
    return selected;
  }

  // the value of the item with this id.
  public int getValue(int id)
  {
    for(int i = 0; i < items.size(); i++)
    {
      MenuItem item = (MenuItem) items.elementAt(i);
      if(item.id == id)
        return item.value;
    }
    // Returns 0 when no item has the id, the same result as an item whose value is 0.
    return 0;
  }
}
