package unnamed;

import javax.microedition.lcdui.Graphics;

// A notice: a title and lines from the string table; fire closes it.
public class NoticeScreen extends Screen
{

  public Menu menu;

  private final int title, first, lines;

  public NoticeScreen(int title, int first, int lines)
  {
    this.title = title;
    this.first = first;
    this.lines = lines;
  }

  public void onEnter(Object arg)
  {
    // create the menu: one line a row.
    menu = new Menu("visit", Strings.texts[title]);
    for(int i = 0; i < lines; i++)
      menu.addItem(new MenuItem(i, Strings.texts[first + i]));
    menu.build();
  }

  public void onExit()
  {
    // destroy the menu.
    menu = null;
  }

  public void paint(Graphics g, boolean draw)
  {
    menu.paint(g);
  }

  public boolean onKey(int keyCode)
  {
    if((keyCode == 5) || (keyCode == 22))
      Game.closeScreen();

    return true;
  }
}
