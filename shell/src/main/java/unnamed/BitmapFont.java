package unnamed;

import java.io.InputStream;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A font read from a font file. The file holds one line, "face style size colour": the handset
 * font (the Font constants, in decimal) that draws the text, and its colour in hex RRGGBB.
 */
public final class BitmapFont
{
  /**
   * Kept when the file cannot be read or parsed: the default font, colour 0.
   */
  public Font font = Font.getDefaultFont();
  public int colour;

  public BitmapFont(String path)
  {
    try
    {
      InputStream in = getClass().getResourceAsStream(path);
      StringBuffer line = new StringBuffer();
      // Reading stops at end of stream (-1), at a newline or other control character, or at a
      // space before any text.
      for (int c = in.read(); c > ' ' || (c == ' ' && line.length() > 0); c = in.read())
        line.append((char) c);
      in.close();
      String[] f = split(line.toString());
      // Example: "0 0 8 ffffff" is the system face, plain style, small size, drawn in white.
      font = Font.getFont(Integer.parseInt(f[0]), Integer.parseInt(f[1]), Integer.parseInt(f[2]));
      colour = Integer.parseInt(f[3], 16);
    }
    catch (Exception e)
    {
      // a missing or broken file leaves the handset's default font, in black.
    }
  }

  private static String[] split(String line)
  {
    // Always four parts. With fewer than four fields substring throws, and the constructor keeps
    // its defaults. Two spaces in a row give an empty field, which parseInt rejects.
    String[] parts = new String[4];
    int start = 0;
    for (int i = 0; i < 4; i++)
    {
      int end = line.indexOf(' ', start);
      if (end < 0)
        end = line.length();
      parts[i] = line.substring(start, end);
      start = end + 1;
    }
    return parts;
  }

  // draws the text with its top at y: anchor 0 puts x at its left, 1 (HCENTER) at its centre,
  // 2 at its right.
  public void draw(Graphics g, String text, int x, int y, int anchor)
  {
    // Graphics.RIGHT is 8, so anchor 2 is mapped to it. Any other value draws left-aligned.
    int h = anchor == Graphics.HCENTER ? Graphics.HCENTER : anchor == 2 ? Graphics.RIGHT : Graphics.LEFT;
    g.setFont(font);
    g.setColor(colour);
    g.drawString(text, x, y, Graphics.TOP | h);
  }

  public int height()
  {
    return font.getHeight();
  }
}
