package unnamed;

import javax.microedition.lcdui.Graphics;

// Shown when the demo is over.
public final class DemoScreen extends Screen
{

  // The title text co-ordinates. 
  private int titleX, titleY;
  /**
   * Baseline y for the title; paint resets titleY to this each frame so repeated paints do not
   * drift downward.
   */
  private int titleStartY = 110;
  
  // Demo constants.
  public static int MODE_DEMO = 0, MODE_NORMAL = 1;
  /**
   * Holds MODE_DEMO or MODE_NORMAL; the constructors never store any other value.
   */
  public int mode;         
  
  // Constructors.
  public DemoScreen()
  {
    // Set the default mode.
    mode = MODE_NORMAL;
  }
  
  /**
   * Any value other than MODE_DEMO falls back to MODE_NORMAL.
   */
  public DemoScreen(int initialMode)
  {
    // Depending on supplied mode..
    if(initialMode == MODE_DEMO)
      mode = MODE_DEMO;  
    else
      mode = MODE_NORMAL;
  }
  
  
  public void onEnter(Object arg)
  {
    entered = true;
  }
  
  public void drawBackground(Graphics g, int w , int h)
  {
    // clear the background.
    Fonts.clear(Game.backBuffer, 0xffffffff);
  }
  
  public void paint(Graphics g, boolean draw)
  {
    // get the centre of the screen.
    titleY = titleStartY;
    int cx = (Game.getWidth() >> 1);
    titleX = cx;
    
    // draw the previous screen.
    g.drawImage(Game.backBuffer, 0, 0, Graphics.TOP | Graphics.LEFT);
  
    // draw the title.
    Fonts.alpha12.draw(g, "TETRIS", titleX, titleY, Graphics.HCENTER);
    
    // Each step moves the next line down: the prompt sits 30 below the title, so at 110 it lands
    // at 140.
    titleY += 30;
    
    // draw the prompt.
    if(mode == MODE_NORMAL)
      Fonts.alpha8.draw(g, Strings.texts[Strings.PRESS_START], cx, titleY, Graphics.HCENTER);
    titleY += 20;
    
    // draw the commands menu.    
    Fonts.alpha8.draw(g, Strings.texts[Strings.LEFT_SOFT_DEMO], 2, 417, 0);
    // Anchor value 2 is passed as a raw number rather than a Graphics constant; x 237 places the
    // text near the right edge.
    Fonts.alpha8.draw(g, Strings.texts[Strings.RIGHT_SOFT], 237, 417, 2);
  }
  
  public boolean onKey(int keyCode)
  {
    // depending on the key pressed...
    if(keyCode == 23)
    {
      // close the screen so the earlier screen appears again.
      Game.closeScreen();
    }
    else
    if(keyCode == 24)
    {
      // closeup.
      Settings.needsReset = true;
      // The flag is set before the screen closes so that the flag is already visible when the
      // earlier screen returns.
      Game.closeScreen();  
    }
    
    // Every key is reported as consumed, including the keys this screen ignores.
    return true;
  }
}
