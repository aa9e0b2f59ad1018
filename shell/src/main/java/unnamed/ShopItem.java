package unnamed;

/**
 * One entry of the catalogue.
 */
public final class ShopItem
{
	/**
	 * The catalogue. Settings starts the game of index 0 with StartScene, index 1 with Game and
	 * index 2 with LifeGame.
	 */
	public static final ShopItem[] catalogue = {
		new ShopItem("ship.png", "A short flight", "free", 0, 0),
		new ShopItem("blocks.png", "Falling blocks", "3.00", 1, 1),
		new ShopItem("life.png", "A life in a town", "5.00", 2, 1),
	};

	public final String imageName;
	public final String description;
	// "free" or a price.
	public final String price;
	// the id of the sound that Navigator.playSound plays for it.
	public final int sound;
	// Settings browses only types 0 and 1.
	public final int type;

	/**
	 * The arguments are kept as given, with no check. An item's index is its position in the
	 * catalogue, so reordering the array changes which game Settings starts.
	 */
	public ShopItem(String imageName, String description, String price, int sound, int type)
	{
		this.imageName = imageName;
		this.description = description;
		this.price = price;
		this.sound = sound;
		this.type = type;
	}
}
