/*
 * Builds one soft-key sprite for each catalogue item, plus Browse, Help and Exit, stacked in a
 * column. Each update either moves the highlight or opens the selected entry. The highlight is
 * sprite state 1, and load must run before onUpdate because it creates the entries.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import shell.core.Main;

/**
 * The shell's main menu: preview each catalogue item, browse the catalogue, help, exit.
 * Up/down or 2/8 move the selection, fire or 5 opens it.
 */
public final class MainMenuScene extends SpriteLayer
{
	private Sprite[] entries;
	private int selected;

	public final void load()
	{
		backgroundColor = 0x000000;
		// Catalogue entries come first, so the three fixed entries sit at the last three indices,
		// which open relies on.
		String[] labels = new String[ShopItem.catalogue.length + 3];
		for (int i = 0; i < ShopItem.catalogue.length; i++)
			labels[i] = ShopItem.catalogue[i].description;
		labels[labels.length - 3] = "Browse";
		labels[labels.length - 2] = "Help";
		labels[labels.length - 1] = "Exit";

		entries = ShellFont.createSoftkeys(labels, new ShellFont("softkey-font"),
				new ShellFont("softkey-select-font"));
		for (int i = 0; i < entries.length; i++)
		{
			// Rows are 30 pixels apart from y 120 and centred on x 120.
			entries[i].setPosition(120, 120 + i * 30);
			entries[i].setAnchor(Graphics.HCENTER | Graphics.TOP);
			addSprite(entries[i]);
		}
		entries[selected].setState(1);
	}

	public final void onUpdate(int delta)
	{
		int move = 0;
		// Moving up adds length minus one, which modulo the length steps back one; with four
		// entries, 0 becomes 3.
		if (Navigator.isKeyPressed(17) || Navigator.isKeyPressed(2))
			move = entries.length - 1;
		else if (Navigator.isKeyPressed(18) || Navigator.isKeyPressed(8))
			move = 1;
		else if (Navigator.isKeyPressed(12) || Navigator.isKeyPressed(5))
			open();

		if (move != 0)
		{
			// The old entry loses its highlight before the new one gains it, so only one entry is
			// highlighted.
			entries[selected].setState(0);
			selected = (selected + move) % entries.length;
			entries[selected].setState(1);
		}
	}

	private void open()
	{
		int items = ShopItem.catalogue.length;
		// A catalogue index opens Settings at that item with mode 0; index items opens Settings at
		// item 0 without setting mode; items plus one is Help; the last index exits.
		if (selected < items)
		{
			Settings preview = new Settings(null, ShopItem.catalogue, selected);
			preview.mode = 0;
			Navigator.setScene(preview);
		}
		else if (selected == items)
			Navigator.setScene(new Settings(null, ShopItem.catalogue, 0));
		else if (selected == items + 1)
			Navigator.setScene(new HelpScene());
		else
			Main.midlet.notifyDestroyed();
	}
}
