package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A named font of the shell: "softkey-font" reads the font file "/softkey-font.fnt", in the
 * format that BitmapFont reads.
 */
public final class ShellFont
{
	private final BitmapFont font;

	public ShellFont(String name)
	{
		font = new BitmapFont("/" + name + ".fnt");
	}

	public int width(String text)
	{
		return font.font.stringWidth(text);
	}

	public void drawText(Graphics g, String text, int x, int y)
	{
		font.draw(g, text, x, y, 0);
	}

	/** An image of the text, transparent around the letters. */
	public Image renderText(String text)
	{
		// Empty text has width 0 and createImage needs a positive size, so the image is always at
		// least 1 pixel wide.
		int w = Math.max(1, width(text)), h = font.height();
		// the letters are drawn on a background of another colour, which then becomes transparent.
		int back = ~font.colour & 0xffffff;
		Image img = Image.createImage(w, h);
		Graphics g = img.getGraphics();
		g.setColor(back);
		g.fillRect(0, 0, w, h);
		drawText(g, text, 0, 0);
		int[] rgb = new int[w * h];
		img.getRGB(rgb, 0, w, 0, 0, w, h);
		for (int i = 0; i < rgb.length; i++)
			rgb[i] = (rgb[i] & 0xffffff) == back ? 0 : rgb[i] | 0xff000000;
		return Image.createRGBImage(rgb, w, h, true);
	}

	/** Breaks the text into lines no wider than width, at spaces. */
	public String[] wrap(String text, int width)
	{
		Vector lines = new Vector();
		String line = "";
		int start = 0;
		while (start < text.length())
		{
			int end = text.indexOf(' ', start);
			if (end < 0)
				end = text.length();
			String word = text.substring(start, end);
			// A line breaks only when it already holds a word, so a single word wider than width
			// stays whole on its own line.
			if (line.length() > 0 && width(line + " " + word) > width)
			{
				lines.addElement(line);
				line = word;
			}
			else
				line = line.length() > 0 ? line + " " + word : word;
			start = end + 1;
		}
		// The last line is always added, so empty text gives one empty line.
		lines.addElement(line);
		String[] result = new String[lines.size()];
		lines.copyInto(result);
		return result;
	}

	/**
	 * Builds a sprite for each label (null for a null label): frame 0 in the font, the normal
	 * look, and frame 1 in the selected font, the pressed look.
	 */
	public static Sprite[] createSoftkeys(String[] labels, ShellFont font, ShellFont selectedFont)
	{
		Sprite[] keys = new Sprite[labels.length];
		for (int i = 0; i < labels.length; i++)
		{
			if (labels[i] == null)
				continue;
			Image normal = font.renderText(labels[i]);
			Image pressed = selectedFont.renderText(labels[i]);
			int w = Math.max(normal.getWidth(), pressed.getWidth());
			int h = Math.max(normal.getHeight(), pressed.getHeight());
			// Both looks share one image, the normal one on top and the pressed one below at
			// offset w*h. A smaller look leaves zeros, which are transparent.
			int[] rgb = new int[w * h * 2];
			normal.getRGB(rgb, 0, w, 0, 0, normal.getWidth(), normal.getHeight());
			pressed.getRGB(rgb, w * h, w, 0, 0, pressed.getWidth(), pressed.getHeight());
			keys[i] = new Sprite(Image.createRGBImage(rgb, w, h * 2, true), 1, 2, 0, 0);
		}
		return keys;
	}
}
