package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Shows the game logo, then passes to the main menu.
public final class SplashScreen extends Screen
{

  private int timer;
  
  // The images used.
  private Image logo;

  // The rect co-ordinates of the logo image.
  private int centerX;
  private int centerY;

  public SplashScreen(){}
  
  public void onShow()
  {
    // The screen leaves after 13 ticks of the timer started here.
    timer = 13;
    Game.startTimer();
  }
  
  public void onHide()
  {
    // The timer is stopped on hide so that no more ticks reach this screen.
    Game.stopTimer();    
  }
  
  public void onEnter(Object arg)
  {
    entered = true;
  }
  
  public void drawBackground(Graphics g, int w , int h)
  {
    try
    {
      // create the logo image.
      logo = Image.createImage("/tetris/tlogo.png");
       
     }
     catch(IOException ex)
     {
       // On failure logo stays unset, and paint then draws a null image.
       return;
     }    
    
    // compute the image positions.
    centerX = Game.getWidth() / 2;
    // centerY is the top of the logo, so the logo sits in the middle vertically. Example: height
    // 432 and logo 100 give 216 - 50 = 166.
    centerY = (Game.getHeight() / 2) - (logo.getHeight() / 2);
    logo.getHeight();
    
    // clear the background.
    Fonts.clear(Game.backBuffer, 0xffffffff);
  }
  
  public void paint(Graphics g, boolean draw)
  {
    // draw the previous screen.
    g.drawImage(Game.backBuffer, 0, 0, Graphics.TOP | Graphics.LEFT);
    
    // draw the title image.
    g.drawImage(logo, centerX, centerY, Graphics.HCENTER | Graphics.TOP);
  }
  
  public boolean onKey(int keyCode)
  {
    // we can't pass this screen.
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
