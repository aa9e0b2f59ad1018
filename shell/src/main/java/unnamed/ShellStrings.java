/*
 * Holds the shell's fixed English labels and soft key pairs, and works out the handset's
 * two-letter language code.
 */
package unnamed;

/**
 * The shell's texts.
 */
public final class ShellStrings
{
	public static final String helpHeader = "HELP";
	public static final String helpFooter = "Press 5 to go back";
	public static final String helpLeft = "Previous";
	public static final String helpRight = "Next";
	public static final String helpUp = "Up";
	public static final String helpDown = "Down";

	public static final String buyMessage = "Buy this item to keep it";
	public static final String freeFooter = "Free to play";

	// soft key labels: left, right.
	public static final String[] buySceneSoftkeys = {"Buy", "Back"};
	public static final String[] previewSoftkeys = {"Play", "Back"};
	public static final String[] freeItemSoftkeys = {"Listen", "Back"};
	public static final String[] paidItemSoftkeys = {"Listen", "Back"};
	public static final String[] demoSoftkeys = {"Listen", "Exit"};

	/** The handset's language from the microedition.locale property, such as "en"; "en" when unset. */
	public static String getLanguage()
	{
		String locale = System.getProperty("microedition.locale");
		// A value shorter than two characters cannot hold a language code, so it falls back just
		// like a missing one.
		if (locale == null || locale.length() < 2)
			return "en";
		// Only the language part is kept: "en-US" gives "en", and "FR-fr" gives "fr".
		return locale.substring(0, 2).toLowerCase();
	}
}
