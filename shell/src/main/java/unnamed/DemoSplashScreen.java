package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Shows the game title screen, then passes to the tetris game screen.
public final class DemoSplashScreen extends Screen
{

  // The images used.
  private Image logo;

  // The co-ordinates of the title text.
  private int centerX;
  private int y, startY = 110;

  private boolean starting = false;
    
  // Constructors.
  public DemoSplashScreen(){}
  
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
      // This value is thrown away; centerX and y do not depend on the logo.
      logo.getHeight();
     }
     catch(IOException ex)
     {
       // A failed load still sets the positions and clears the back buffer below.
     }    
    
    // compute the text positions.
    centerX = Game.getWidth() / 2;
    y = startY;
    
    // clear the background.
    Fonts.clear(Game.backBuffer, 0xffffffff);
  }
  
  public void paint(Graphics g, boolean draw)
  {
    if(starting)
    {
      // draw the welcome screen.
      
      // draw text.
      Fonts.font5.draw(g,
        Strings.texts[Strings.PROMPT],
        (Game.getWidth() / 2),
        Game.getHeight() - 19,
        Graphics.HCENTER);
        
      // draw to back buffer.
      Fonts.font5.draw(Game.backBuffer.getGraphics(),
        Strings.texts[Strings.PROMPT],
        (Game.getWidth() / 2),
        Game.getHeight() - 19,
        Graphics.HCENTER);   
        
      // show the loading message.        
      Game.flush();
        
      return;
    }

    // Resetting y each frame keeps the text from drifting on repaint.
    y = startY;
  
    // draw the previous screen.
    g.drawImage(Game.backBuffer, 0, 0, Graphics.TOP | Graphics.LEFT);
  
    // draw the title.
    Fonts.alpha12.draw(g, "TETRIS", centerX, y, Graphics.HCENTER);
    
    y += 30;
    // Two 30-pixel steps place the first line 60 below the title, so at 110 it lands at 170.
    y += 30;
    Fonts.alpha8.draw(g, Strings.texts[Strings.LINE_ONE], centerX, y, Graphics.HCENTER);
    y += 20;
    Fonts.alpha8.draw(g, Strings.texts[Strings.LINE_TWO], centerX, y, Graphics.HCENTER);
    
    // draw the commands menu.    
    Fonts.alpha8.draw(g, Strings.texts[Strings.LEFT_SOFT], 2, 417, 0);
    Fonts.alpha8.draw(g, Strings.texts[Strings.RIGHT_SOFT], 237, 417, 2);
  }
  
  public boolean onKey(int keyCode)
  {
    // depending on the key pressed...
    if(keyCode == 24)
    {
      // starting is true only for this refresh, so the loading prompt is painted before the switch
      // to the game screen. It is cleared again afterwards.
      starting = true;
      Game.refresh();
      
      // closeup.
      Game.showScreen("tetris", null);
      
      starting = false;
    }
    else
    if(keyCode == 23)
    {
      Game.closeScreen();  
    }
    
    return true;
  }
}
