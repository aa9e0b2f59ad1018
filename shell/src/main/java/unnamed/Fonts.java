package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// The block game's fonts, set by GameBootstrap.
public final class Fonts
{
  public static BitmapFont font5;
  public static BitmapFont font8;
  public static BitmapFont alpha8;
  /**
   * All four are null until GameBootstrap builds them.
   */
  public static BitmapFont alpha12;

  // fills the whole (mutable) image with the colour; the alpha byte is ignored.
  public static void clear(Image image, int argb)
  {
    Graphics g = image.getGraphics();
    // Example: 0xffffffff becomes 0xffffff, white.
    g.setColor(argb & 0xffffff);
    g.fillRect(0, 0, image.getWidth(), image.getHeight());
  }
}
