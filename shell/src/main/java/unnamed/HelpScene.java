/*
 * Builds a static help screen: a centred navigation image with four direction labels set against
 * its edges, plus a header and footer in the softkey font. The sprites are added once in load, and
 * onUpdate only polls two keys and swaps in a fresh MainMenuScene when either is pressed.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * HelpScene shows the navigation key help.
 */
public final class HelpScene extends SpriteLayer
{
	public final void load()
	{
		// Black background.
		backgroundColor = 0x000000;
		
		// Create and position the navigation image.
		final Sprite nav = new Sprite("navigation.png", 120, 216);
		// The labels below add half the image's width or height to getX()/getY(), so they treat
		// those values as the image's top-left corner once this anchor is applied.
		nav.setAnchor(Graphics.HCENTER | Graphics.VCENTER);
		addSprite(nav);
		
		// Render the footer text.
		final ShellFont softkeyFont = new ShellFont("softkey-font");
		Image prevScreenText = softkeyFont.renderText(ShellStrings.helpFooter);
		Sprite prevScreen = new Sprite(prevScreenText, 120, 402);
		prevScreen.setAnchor(Graphics.HCENTER | Graphics.TOP);
		addSprite(prevScreen);
		
		// Render the header text.
		Image nextScreenText = softkeyFont.renderText(ShellStrings.helpHeader);
		Sprite nextScreen = new Sprite(nextScreenText, 120, 10);
		nextScreen.setAnchor(Graphics.HCENTER | Graphics.TOP);
		addSprite(nextScreen);
		
		// Create each of the help lines.
		final ShellFont messageFont = new ShellFont("help-font");
		
		Image helpText = messageFont.renderText(ShellStrings.helpLeft);
		// The label's right edge sits 5 px left of the image, and the label is vertically centred
		// on the image.
		Sprite sprite = new Sprite(helpText, nav.getX() - 5, nav.getY() + nav.getHeight() / 2);
		sprite.setAnchor(Graphics.RIGHT | Graphics.VCENTER);
		addSprite(sprite);
		
		helpText = messageFont.renderText(ShellStrings.helpRight);
		// This mirrors the left label: its left edge sits 5 px past the image's right edge.
		sprite = new Sprite(helpText, nav.getX() + nav.getWidth() + 5, nav.getY() + nav.getHeight() / 2);
		sprite.setAnchor(Graphics.LEFT | Graphics.VCENTER);
		addSprite(sprite);
		
		helpText = messageFont.renderText(ShellStrings.helpUp);
		// The label is anchored by its bottom, so it sits just above the image's top edge,
		// horizontally centred.
		sprite = new Sprite(helpText, nav.getX() + nav.getWidth() / 2, nav.getY());
		sprite.setAnchor(Graphics.BOTTOM | Graphics.HCENTER);
		addSprite(sprite);
		
		helpText = messageFont.renderText(ShellStrings.helpDown);
		// The label is anchored by its top at the image's bottom edge, so it hangs just below the
		// image.
		sprite = new Sprite(helpText, nav.getX() + nav.getWidth() / 2, nav.getY() + nav.getHeight());
		sprite.setAnchor(Graphics.HCENTER | Graphics.TOP);
		addSprite(sprite);
	}
	
	public final void onUpdate(int delta)
	{
		// Return to the main menu
		if (Navigator.isKeyPressed(12)
				|| Navigator.isKeyPressed(5))
		{
			Navigator.setScene(new MainMenuScene());
		}
	}
}
