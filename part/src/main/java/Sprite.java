/*
 * Wraps an Image as a sprite whose frame is a rectangle at offsetX, offsetY inside it. Sub-sprites
 * share the parent image and differ only in that rectangle. split cuts a strip into such frames.
 * drawClipped paints only the frame by clipping to it, while draw paints the whole image shifted
 * so the frame's corner lands on the given point.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Sprite {
    public Image image;
    public int offsetX;
    public int offsetY;
    public int width;
    public int height;

    /**
     * Shares src.image; x and y place the frame inside that image.
     */
    public Sprite(Sprite src, int x, int y, int w, int h) {
        this.image = src.image;
        this.width = w;
        this.height = h;
        this.offsetX = x;
        this.offsetY = y;
    }

    public Sprite(byte[] rawBytes) {
        // A decode failure is swallowed, leaving image null and both sizes at 0.
        try {
            this.image = Image.createImage(rawBytes, 0, rawBytes.length);
            this.width = this.image.getWidth();
            this.height = this.image.getHeight();
        }
        catch (Exception e) {
        }
    }

    public Sprite(Sprite src) {
        this.image = src.image;
        this.offsetX = src.offsetX;
        this.offsetY = src.offsetY;
        this.width = src.width;
        this.height = src.height;
    }

    public Sprite(String path) {
        byte[] data = ResourceLoader.load(path);
        // Unlike the byte-array constructor, this one does not catch exceptions from createImage.
        this.image = Image.createImage(data, 0, data.length);
        this.width = this.image.getWidth();
        this.height = this.image.getHeight();
    }

    public final void drawClipped(Graphics g, int x, int y) {
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipWidth = g.getClipWidth();
        int clipHeight = g.getClipHeight();
        // clipRect intersects with the caller's clip, so drawing stays inside both; the saved clip
        // is restored afterwards.
        g.clipRect(x, y, this.width, this.height);
        g.drawImage(this.image, x - this.offsetX, y - this.offsetY, Graphics.TOP | Graphics.LEFT);
        g.setClip(clipX, clipY, clipWidth, clipHeight);
    }

    public final void draw(Graphics g, int x, int y) {
        g.drawImage(this.image, x - this.offsetX, y - this.offsetY, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Cuts the image into full-height frames, so rows is 1. columns comes from frameWidth and can
     * exceed frameCount when the width does not divide evenly: width 10 and frameCount 4 give
     * frameWidth 2 and five frames. If frameCount is 0 or larger than the width, the division
     * throws.
     */
    public final Sprite[] split(int frameCount) {
        int frameWidth = this.width / frameCount;
        int frameHeight = this.height;
        int columns = this.width / frameWidth;
        int rows = this.height / frameHeight;
        Sprite[] frames = new Sprite[columns * rows];
        int index = 0;
        int row = 0;
        while (row < rows) {
            int column = 0;
            while (column < columns) {
                frames[index++] = new Sprite(this, column * frameWidth, row * frameHeight, frameWidth, frameHeight);
                ++column;
            }
            ++row;
        }
        return frames;
    }
}
