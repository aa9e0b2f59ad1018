package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Shows an image for a number of seconds, then passes control
// to the next screen.
public final class EaLogoScreen extends Screen
{
  private Image logo = null;
  private long startTime = 0;
  private long endTime = 0;
  private boolean finished = false;

  public EaLogoScreen(){}
  
  public void onEnter(Object arg)
  {
    entered = true; 
      
    try
    {
      // If loading fails, logo stays null and paint silently skips drawing it.
      logo = Image.createImage("/tetris/ealogo.png");
    }
    catch( IOException ex )
    {
      // report to debug console.
      ex.printStackTrace();
      System.out.println("ex: " + ex.getMessage());
      }    
  }

  public void onShow()
  {
      // record the start time.
    startTime = System.currentTimeMillis();
    
    // start the timer.
    Game.startTimer();   
  }
  
  public void onHide()
  {
    // free up the resources used in showing this screen.
    Game.releaseResources();
  }
  
  /**
   * Every key is consumed, so the logo cannot be skipped.
   */
  public boolean onKey(int keyCode)
  {
    // we can't pass this screen.
    return true;
  }
  
  /**
   * The screen advances after 2000 ms measured from onShow, not from onEnter.
   */
  public boolean onTick()
  {
    // display straight to screen.
    Game.refresh();
    
    // get time.
    endTime = System.currentTimeMillis();
    
    // show the logo for two seconds.
    if((endTime - startTime) >= 2000)
    {
      finished = true;
    }   
    
    // if we are finished, show the next screen.
    if(finished)
    {
      // Once finished is set it stays true, so every later tick calls showScreen again.
      Game.showScreen("ttclegal", null); 
    }
    
    return true;
  }
    
  public void paint(Graphics g, boolean draw)
  {
    try
    {
      // Drawing a null logo throws, and the catch below turns that into a blank frame.
      g.drawImage(logo, 0, 0, 0);
    }
    catch(Exception ex)
    {
      // drawing failures are ignored.
    }
  }
}
