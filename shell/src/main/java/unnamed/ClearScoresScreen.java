package unnamed;

import javax.microedition.lcdui.Graphics;

// A confirmation dialog for clearing the scores.

public final class ClearScoresScreen extends Screen
{

  public Menu menu;
    
  public void onEnter(Object arg)
  {
    // create the menu.
    menu = new Menu("basic", Strings.texts[Strings.MENU_TITLE]);

    // add the two items.
    menu.addItem(new MenuItem(0, Strings.texts[Strings.ITEM_FIRST]));
    menu.addItem(new MenuItem(1, Strings.texts[Strings.ITEM_SECOND]));

    // build it.      
    menu.build();
  }
  
  public void onExit()
  {
    // destroy the menu.
    menu = null;
  }
  
  public void paint(Graphics g, boolean draw)
  {
    // draw the menu.
    menu.paint(g);
  }
  
  public boolean onKey(int keyCode)
  {
    // handle the menu events.
    if(menu.handleKey(keyCode))
    {
      // A key the menu consumed, such as moving the selection, only needs a repaint.
      Game.refresh();
    }
    else
    if((keyCode == 5) || (keyCode == 22))
    {
      // Item id 1 is the second entry added in onEnter; only that choice clears the scores.
      if(menu.selectedIndex() == 1)
      {
        GameBootstrap.resetLevel();
        // The reset is saved right away, so the cleared scores survive a restart.
        Game.saveGame();
      }
      
      // Both choices leave the dialog; item 0 just closes it without changing anything.
      Game.closeScreen();
    }
    
    return true;
  }
}
