package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Shows an image until the time expires, or a key is pressed.
// Goes to the next screen when the screen is done.

public final class TimedScreen extends SpriteLayer
{

  // the defaults
  private final String imageName;
  private final SpriteLayer nextScreen;
  /**
   * A timeout of -1 means the screen never times out and only a key press can leave it.
   */
  private final int timeout; 
  private final boolean skippable;

  // the current duration.
  private int elapsed;
    
  // constructor.
  public TimedScreen(String imageName, SpriteLayer nextScreen, int timeout, boolean skippable)
  {
    this.imageName = imageName;
    this.nextScreen = nextScreen;
    this.timeout = timeout;
    this.skippable = skippable;
  }

  public final void load()
  {
    // load the image.
    Image image = Navigator.loadImage(imageName);
    
    // if the image is the correct size..
    if((image.getWidth() == 240) && (image.getHeight() == 432))
    {
      // Only a full-screen 240x432 image is used as the background; any other size is shown as a
      // centred sprite on black.
      background = image;
    }
    else
    {
      // use plain colour.
      backgroundColor = 0;
      
      // create a sprite centred on the screen.
      Sprite spr = new Sprite(image, (240 / 2), (432/2));
      // The centre anchor lets a smaller image sit in the middle of the screen whatever its size.
      spr.setAnchor(Graphics.VCENTER | Graphics.HCENTER);
      addSprite(spr);
    }

    // reset the duration.
    elapsed = 0;
  }

  /**
   * The value passed in is added to elapsed as a time step, so timeout must be in the same units.
   */
  public final void onUpdate(int delta)
  {
    // update duration.
    elapsed += delta;
    
    // if we should advance because of time running out, or
    // a key press...
    if(
      ((timeout != -1) && (elapsed >= timeout)) ||
      (skippable && (Navigator.isKeyPressed(12) || Navigator.isKeyPressed(5)))
      )
    {
      // show the next screen.
      Navigator.setScene(nextScreen);
    }
  }
}
