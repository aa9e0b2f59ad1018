package unnamed;

import javax.microedition.lcdui.Graphics;

// A menu of lines from the string table under a title; fire closes it.
public class MenuScreen extends Screen
{

  public Menu menu;

  private final String style;
  private final int title, first, lines;

  /**
   * The lines strings starting at first become items with ids 0 to lines - 1.
   */
  public MenuScreen(String style, int title, int first, int lines)
  {
    this.style = style;
    this.title = title;
    this.first = first;
    this.lines = lines;
  }

  public void onEnter(Object arg)
  {
    // create the menu: one line a row.
    menu = new Menu(style, Strings.texts[title]);
    for(int i = 0; i < lines; i++)
      menu.addItem(new MenuItem(i, Strings.texts[first + i]));
    menu.build();
  }

  public void onExit()
  {
    // destroy the menu.
    menu = null;
  }

  /**
   * menu exists only between onEnter and onExit, so paint must not run outside that span.
   */
  public void paint(Graphics g, boolean draw)
  {
    menu.paint(g);
  }

  public boolean onKey(int keyCode)
  {
    // Every key is reported as used, not only 5 and 22.
    if((keyCode == 5) || (keyCode == 22))
      Game.closeScreen();

    return true;
  }
}
