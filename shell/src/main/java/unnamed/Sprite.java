package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// A positioned, anchored image, or one frame of a grid of frames.
public final class Sprite
{
  private final Image image;
  private final int columns;
  private final int frameWidth, frameHeight;

  // the anchor point and how the sprite hangs from it.
  private int x, y;
  private int anchor = Graphics.TOP | Graphics.LEFT;

  private int frame;
  private boolean visible = true;

  // set when the sprite changes, cleared by handleKey.
  private boolean changed = true;

  public Sprite(Image image, int x, int y)
  {
    this(image, 1, 1, x, y);
  }

  public Sprite(String imageName, int x, int y)
  {
    this(Navigator.loadImage(imageName), x, y);
  }

  public Sprite(Image image, int columns, int rows, int x, int y)
  {
    this.image = image;
    this.columns = columns;
    frameWidth = image.getWidth() / columns;
    frameHeight = image.getHeight() / rows;
    this.x = x;
    this.y = y;
  }

  public void setAnchor(int anchor)
  {
    this.anchor = anchor;
    changed = true;
  }

  public void setPosition(int x, int y)
  {
    this.x = x;
    this.y = y;
    changed = true;
  }

  public void setY(int y)
  {
    this.y = y;
    changed = true;
  }

  // the left edge after the anchor.
  public int getX()
  {
    if ((anchor & Graphics.HCENTER) != 0)
      return x - frameWidth / 2;
    if ((anchor & Graphics.RIGHT) != 0)
      return x - frameWidth;
    return x;
  }

  // the top edge after the anchor.
  public int getY()
  {
    if ((anchor & Graphics.VCENTER) != 0)
      return y - frameHeight / 2;
    if ((anchor & Graphics.BOTTOM) != 0)
      return y - frameHeight;
    return y;
  }

  public int getAnchorY()
  {
    return y;
  }

  public int getWidth()
  {
    return frameWidth;
  }

  public int getHeight()
  {
    return frameHeight;
  }

  public void setFrame(int frame)
  {
    this.frame = frame;
    changed = true;
  }

  // state 0 is the normal look (frame 0), state 1 the pressed look (frame 1).
  public void setState(int state)
  {
    setFrame(state);
  }

  public void setVisible(boolean visible)
  {
    this.visible = visible;
    changed = true;
  }

  // true when the sprite changed since the last update.
  public boolean handleKey(int keyState)
  {
    boolean was = changed;
    changed = false;
    return was;
  }

  public void paint(Graphics g)
  {
    if (!visible)
      return;
    int left = getX(), top = getY();
    g.drawRegion(image, (frame % columns) * frameWidth, (frame / columns) * frameHeight,
        frameWidth, frameHeight, 0, left, top, Graphics.TOP | Graphics.LEFT);
  }
}
