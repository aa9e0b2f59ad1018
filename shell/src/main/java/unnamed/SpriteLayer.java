package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

// It holds Sprite elements, and also a background image.
// A SpriteLayer can be set as the current screen.
public abstract class SpriteLayer
{

  // the background image.
  public Image background;
  
  // the background colour used if the background image is null.
  public int backgroundColor;

  // the list of current sprites.
  private Vector sprites;

  // the left and right softkey sprites.
  private Sprite[] softKeySprites = new Sprite[2];

  // Abstract method for loading the layer elements.
  public abstract void load();

  // resets the layer.
  public void reset()
  {
    sprites = new Vector();
    background = null; 
    // The soft keys are dropped from the slots along with the sprite list, so a later setSoftKey
    // does not try to remove a sprite that is no longer listed.
    softKeySprites[0] = softKeySprites[1] = null;
  }

  // initialise.
  public SpriteLayer()
  {
    sprites = new Vector();
  }

  
  // Called by left and right soft key setters to common implementation.
  private void setSoftKey(int type, Sprite object, int x, int y, int anchor)
  {
  
    // if the soft key value is different to what we have now...
    if(softKeySprites[type] != object)
    {
  
      // remove the previous object if any.
      if(softKeySprites[type] != null)
        removeSprite(softKeySprites[type]);
        
      // add the sprite if there is one.
      if(object != null)
      {
        // set up the position and anchor.
        object.setPosition(x, y);
        // Soft keys are anchored at the bottom edge of a 240x432 screen, 8 pixels in from each
        // side.
        object.setAnchor(anchor);

        // ensure it is set as normal.
        object.setState(0);
    
        // set the soft key to the new object.
        softKeySprites[type] = object;
          
        // add the object to the list of sprites.
        addSprite(softKeySprites[type]);
      }
    }
  }
  
  // Adds the specified sprite as the left soft key.
  public final void setLeftSoftKey(Sprite object)
  {
    setSoftKey(0, object, 8, 431, Graphics.BOTTOM | Graphics.LEFT);
  }

  // Adds the specified sprite as the right soft key.
  public final void setRightSoftKey(Sprite object)
  {
    // 240-8 is 232: the right soft key is anchored by its right edge, 8 pixels from the right
    // side.
    setSoftKey(1, object, 240-8, 431, Graphics.BOTTOM | Graphics.RIGHT);
  }
 
  // Adds the left and right soft key sprites.
  public final void setSoftkeys(Sprite[] keys)
  {
    setLeftSoftKey(keys[0]);
    setRightSoftKey(keys[1]);
  }

  // Sets the state of the left soft key sprite, depending on the specified value.
  public final void setLeftSoftKeyEnabled(boolean enable)
  {
    // if there is a left soft key sprite...
    if(softKeySprites[0] != null)
      softKeySprites[0].setState(enable ? 1 : 0);
  }  
    
    
  // Sets the state of the right soft key sprite, depending on the specified value.
  public final void setRightSoftKeyEnabled(boolean enable)
  {
    // if there is a right soft key sprite...
    if(softKeySprites[1] != null)
      softKeySprites[1].setState(enable ? 1 : 0);
  }
    
  
  // Adds a Sprite to the end of the list of displayed sprites.
  public final void addSprite(Sprite sprite)
  {
    // Null sprites are ignored, so paint and update never find a null in the list.
    if(sprite != null)
      sprites.addElement(sprite);
  }  
  
  // Removes a Sprite from the list of displayed sprites.
  public final boolean removeSprite(Sprite sprite)
  {
    if(sprite == null)
      return false;
    else
      return sprites.removeElement(sprite);
  }
  

  // The dirty rect for the current frame.
  private int dirtyLeft, dirtyTop, dirtyRight, dirtyBottom;

  // Ticks the layers elements.
  public final void update(int keyState)
  {
    // perform global update code.
    onUpdate(keyState);
    
    // reset dirty rect.
    dirtyLeft = 240;
    dirtyTop = 432;
    // The dirty rect starts inverted, with left and top at their maxima and right and bottom at
    // zero, so the first markDirty sets it outright.
    dirtyRight = dirtyBottom = 0;
  
    // for each sprite...
    for(int i=0; i<sprites.size(); i++)
    {
      // ..get the sprite..
      Sprite spr = (Sprite)sprites.elementAt(i);

      // store its position before update.
      int sx = spr.getX();
      int sy = spr.getY();      
      
      // update the sprite according to the keyState and its settings.
      boolean updated = spr.handleKey(keyState);
      
      // if the sprite has changed...
      if(updated)
      {
        // add its bounds to the dirty rectangle of the screen.
        markDirty(sx, sy, spr.getWidth(), spr.getHeight());
        // Both the old and the new bounds are marked so the vacated area gets redrawn too; width
        // and height come from after the update.
        markDirty(spr.getX(), spr.getY(), spr.getWidth(), spr.getHeight());
      }
    }
  }
  
  // custom update code for the layer.
  public void onUpdate(int keyCode)
  {
  }  
  
  // add to dirty rect for the current frame.
  private final void markDirty(int x, int y, int w, int h)
  {
    // calculate edges.
    int x1 = x;
    int y1 = y;
    int x2 = x + w - 1;
    // Example: x=10 and w=5 gives x2=14, which the following step turns into an exclusive 15.
    int y2 = y + h - 1;
    
    // make the far edges exclusive.
    x2++;
    y2++;
    
    // add the new rect.
    if(x1 < dirtyLeft)
      dirtyLeft = Math.max(0, x1);
    if(y1 < dirtyTop)
      dirtyTop = Math.max(0, y1);
    if(x2 > dirtyRight)
      dirtyRight = Math.min(240-1, x2);
    if(y2 > dirtyBottom)
      dirtyBottom = Math.min(432-1, y2);
    }
  
  
  // Draws the background graphics and all the sprites registered on this layer.
  public final boolean paint(GameCanvas canvas, Graphics g, boolean pause)
  {
    // reset the clipping area to the entire screen to ensure the
    // background image is drawn over the whole area.
    g.setClip(0, 0, 240, 432);
    
    // The frame timer ticks once per paint.
    Navigator.frameTimer.tick();
    
    // if we are using plain background colour.
    if(background == null)
    {
      // if we have an error...
      if(Navigator.hasError)
      {
        // draw error screen.
        
        // fill background.
        g.setColor(0x000000);
        g.fillRect(0, 0, 240, 320);      
        // The error screen fills 240x320 first, then widens the clip and fills 320x320; nothing is
        // drawn beyond that area.
        g.setClip(0, 0, 320, 320);
        g.fillRect(0, 0, 320, 320);
        
        g.setColor(0xffffff);
        
        for(int i=0; i<Navigator.errorLines[0].length; i++)
        {        
          // Lines are centred at x 120 and start at y 100, each step being the default font height
          // plus 3 pixels.
          g.drawString(Navigator.errorLines[0][i],
            240 / 2,
            100 + (i*(Font.getDefaultFont().getHeight()+3)),
            Graphics.HCENTER | Graphics.TOP
            );        
        }
        
        // Paint returns before the sprites are drawn and before flushGraphics, so in the error
        // state nothing is flushed from here.
        return true;
      }
      
      g.setColor(backgroundColor);
      g.fillRect(0, 0, 240, 432);
    }
    else
    {    
      // if we have an error...
      if(Navigator.hasError)
      {
        // draw error screen.
        
        // fill background.
        g.setColor(0x000000);
        g.fillRect(0, 0, 240, 320);      
        g.setClip(0, 0, 320, 320);
        g.fillRect(0, 0, 320, 320);
        
        g.setColor(0xffffff);
        
        for(int i=0; i<Navigator.errorLines[0].length; i++)
        {        
          g.drawString(Navigator.errorLines[0][i],
            240 / 2,
            100 + (i*(Font.getDefaultFont().getHeight()+3)),
            Graphics.HCENTER | Graphics.TOP
            );        
        }
        
        return true;
      }
      
      // get the dimensions of the background tiles.
      int bgWidth = background.getWidth();
      int bgHeight = background.getHeight();
    
      // work out how many background tiles to draw.
      // rounded up fraction.
      int bgCountX = Math.max(1, (240 + bgWidth - 1) / bgWidth);
      // Tile counts round up, so a 100-wide image needs (240+99)/100 = 3 columns to cover 240
      // pixels.
      int bgCountY = Math.max(1, (432 + bgHeight - 1) / bgHeight);

      // draw the background image.
      int x = 0;
      for(int xc=0; xc<bgCountX; xc++)
      {
        int y = 0;
        for(int yc=0; yc<bgCountY; yc++)
        {
          // Tiles are drawn column by column, and y restarts at 0 for each column.
          g.drawImage(background, x, y, Graphics.TOP | Graphics.LEFT);
      
          y += bgHeight;
        }
        
        x += bgWidth;
      }
    }
    
    // draw the sprites.
    if(!Navigator.hasError)
    {
    for(int i=0; i<sprites.size(); i++)
    {
      Sprite spr = (Sprite)sprites.elementAt(i);

      // paint the sprite according to its state and position.
      spr.paint(g);
      }    
    }
    
    // flush changes to screen.
    canvas.flushGraphics();

    // 'handled'.
    return true;
  }
}
