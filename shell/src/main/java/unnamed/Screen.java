package unnamed;

import javax.microedition.lcdui.Graphics;

// The base of every screen of the block game. Game calls the hooks: onEnter when the screen is
// opened, onShow each time it becomes the current screen (after drawBackground has drawn into
// Game.backBuffer), onHide when another screen covers it or it is left, onExit when it is left,
// and paint, onKey and onTick while it is current.
public class Screen
{
  // set by the screens when they are entered.
  public boolean entered;

  /**
   * Every hook does nothing by default, so a subclass overrides only what it needs. onKey reports
   * keys as unused unless overridden.
   */
  public void onEnter(Object arg)
  {
  }

  public void onExit()
  {
  }

  public void onShow()
  {
  }

  public void onHide()
  {
  }

  public void drawBackground(Graphics g, int w, int h)
  {
  }

  public void paint(Graphics g, boolean draw)
  {
  }

  // returns true when the key was used.
  public boolean onKey(int keyCode)
  {
    return false;
  }

  public boolean onTick()
  {
    return false;
  }
}
