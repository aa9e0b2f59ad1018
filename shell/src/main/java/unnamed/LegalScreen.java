/*
 * Draws twenty centred legal lines over the back buffer, then moves on to the "mainmenu" screen
 * once a tick countdown runs out or a key is pressed. onEnter clears acceptable, and onShow sets
 * the countdown, starts the timer and sets acceptable, so keys arriving between entering and
 * showing are ignored. onHide stops the timer so that onTick stops counting.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

// Legal screen displayed on startup.
public final class LegalScreen extends Screen
{

  /**
   * Starts at 13 in onShow; onTick lowers it by one per tick, so the screen changes on the 13th
   * tick.
   */
  public int timer;
  /**
   * Key presses lead to the menu only while this is true.
   */
  public boolean acceptable;

  public LegalScreen(){}
  
  public void onEnter(Object arg)
  {
    entered = true;
    acceptable = false;
  }
  
  public void drawBackground(Graphics g, int w , int h)
  {
    // clear the background.
    g.setColor(0x0);
    // The background is plain black, unlike the white clear used by the splash screens.
    g.fillRect(0, 0, w, h);
  }
  
  public void onShow()
  {
    timer = 13;
    Game.startTimer();
    
    // accept input from now on.
    acceptable = true;
  }
  
  public void onHide()
  {
    // Without this, ticks would go on lowering timer after the screen is gone.
    Game.stopTimer();    
  }

  public void paint(Graphics g, boolean draw)
  {
    // The back buffer is copied first so that the text lands on top of it.
    g.drawImage(Game.backBuffer, 0, 0, Graphics.TOP | Graphics.LEFT);
    
    int cx = (Game.getWidth() >> 1);
    
    // Lines within a group are 12 pixels apart, and some lines follow a smaller step of 8 or 10.
    // The steps add up to 206, so the twentieth line sits at y 306.
    int y = 100;
    Fonts.font5.draw(g, Strings.legalTexts[Strings.LEGAL_1], cx, y, Graphics.HCENTER);
    y += 12;
    Fonts.font5.draw(g, Strings.legalTexts[Strings.LEGAL_2], cx, y, Graphics.HCENTER);
    y += 12;
    Fonts.font5.draw(g, Strings.legalTexts[Strings.LEGAL_3], cx, y, Graphics.HCENTER);
    y += 8;
    Fonts.font5.draw(g, Strings.legalTexts[Strings.LEGAL_4], cx, y, Graphics.HCENTER);
    y += 12;
    Fonts.font5.draw(g, Strings.legalTexts[Strings.LEGAL_5], cx, y, Graphics.HCENTER);
    y += 12;
    Fonts.font5.draw(g, Strings.legalTexts[Strings.LEGAL_6], cx, y, Graphics.HCENTER);
    y += 8;
    Fonts.font5.draw(g, Strings.legalTexts[Strings.LEGAL_7], cx, y, Graphics.HCENTER);
    y += 12;
    Fonts.font5.draw(g, Strings.legalTexts[Strings.LEGAL_8], cx, y, Graphics.HCENTER);
    y += 12;
    Fonts.font5.draw(g, Strings.legalTexts[Strings.LEGAL_9], cx, y, Graphics.HCENTER);
    y += 12;
    Fonts.font5.draw(g, Strings.legalTexts[Strings.LEGAL_10], cx, y, Graphics.HCENTER);
    y += 8;
    Fonts.font5.draw(g, Strings.legalTexts[Strings.LEGAL_11], cx, y, Graphics.HCENTER);
    y += 12;
    Fonts.font5.draw(g, Strings.legalTexts[Strings.LEGAL_12], cx, y, Graphics.HCENTER);
    y += 12;
    Fonts.font5.draw(g, Strings.legalTexts[Strings.LEGAL_13], cx, y, Graphics.HCENTER);
    y += 12;
    Fonts.font5.draw(g, Strings.legalTexts[Strings.LEGAL_14], cx, y, Graphics.HCENTER);
    y += 10;
    Fonts.font5.draw(g, Strings.legalTexts[Strings.LEGAL_15], cx, y, Graphics.HCENTER);
    y += 8;
    Fonts.font5.draw(g, Strings.legalTexts[Strings.LEGAL_16], cx, y, Graphics.HCENTER);
    y += 12;
    Fonts.font5.draw(g, Strings.legalTexts[Strings.LEGAL_17], cx, y, Graphics.HCENTER);
    y += 12;
    Fonts.font5.draw(g, Strings.legalTexts[Strings.LEGAL_18], cx, y, Graphics.HCENTER);
    y += 8;
    Fonts.font5.draw(g, Strings.legalTexts[Strings.LEGAL_19], cx, y, Graphics.HCENTER);
    y += 12;
    Fonts.font5.draw(g, Strings.legalTexts[Strings.LEGAL_20], cx, y, Graphics.HCENTER);
  }
  
  public boolean onKey(int keyCode)
  {
    // pass on to next screen if acceptable.
    if(acceptable)
    {
      // pass on to next screen.
      Game.showScreen("mainmenu", null);
    }
    
    // The key is reported as handled even when acceptable is false, so an early press is
    // swallowed.
    return true;
  }
  
  public boolean onTick()
  {
    // continue to count down.
    timer--;
    
    // if there is no time left...
    if(timer <= 0)
    {    
      // pass on to next screen.
      Game.showScreen("mainmenu", null);
    }
    
    // handled.
    return true;
  }    
}
