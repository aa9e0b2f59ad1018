package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

// The block game's texts. Each table is a resource per language with one string a line:
// /strings_<language>.txt and /legal_<language>.txt, the English one when there is none.
public final class Strings
{
  // the language to load, set by the shell before the game starts.
  public static String language = "en";

  public static String[] texts;
  public static String[] legalTexts;

  // the lines of texts.
  public static final int MENU_TITLE = 0;
  public static final int ITEM_FIRST = 1;
  public static final int ITEM_SECOND = 2;
  public static final int PRESS_START = 3;
  public static final int LEFT_SOFT = 4;
  public static final int LEFT_SOFT_DEMO = 5;
  public static final int RIGHT_SOFT = 6;
  public static final int PROMPT = 7;
  public static final int LINE_ONE = 8;
  public static final int LINE_TWO = 9;

  public static final int optionsTitleId = 10;
  public static final int backId = 11;
  public static final int startLevelId = 12;
  public static final int vibrationId = 13;
  public static final int soundId = 14;
  public static final int clearScoresId = 15;
  public static final int websiteId = 16;
  public static final int ON = 17;
  public static final int OFF = 18;

  // the main menu's title and its six entries.
  public static final int MAIN_TITLE = 19;
  public static final int PLAY = 20;
  /**
   * Indices 21 and 23 have no constant of their own but are still table lines, so every later
   * index counts them.
   */
  public static final int HELP = 22;
  public static final int ABOUT = 24;

  // the game type choice and the three game types.
  public static final int GAME_SELECT = 26;
  public static final int MARATHON = 27;

  // the record names.
  public static final int LINES = 30;
  public static final int LEVEL = 31;
  public static final int SCORE = 32;
  public static final int PIECES = 33;
  public static final int DROPS = 34;
  public static final int TIME = 35;
  public static final int BEST_TIME = 36;

  // four lines of help, two about the game.
  public static final int HELP_1 = 37;
  public static final int ABOUT_1 = 41;

  // the pause menu's title and its three entries.
  public static final int PAUSED = 43;
  public static final int RESUME = 44;

  // the questions of the exit and end game confirmations.
  public static final int EXIT_TITLE = 47;

  public static final int WEBSITE_ADDRESS = 49;
  public static final int UNAVAIL = 50;
  public static final int DEMO_END = 51;
  public static final int MENU_DEMO = 52;
  public static final int PAUSE = 53;
  public static final int END = 54;

  // the lines of legalTexts.
  public static final int LEGAL_1 = 0;
  public static final int LEGAL_2 = 1;
  public static final int LEGAL_3 = 2;
  public static final int LEGAL_4 = 3;
  public static final int LEGAL_5 = 4;
  public static final int LEGAL_6 = 5;
  public static final int LEGAL_7 = 6;
  public static final int LEGAL_8 = 7;
  public static final int LEGAL_9 = 8;
  public static final int LEGAL_10 = 9;
  public static final int LEGAL_11 = 10;
  public static final int LEGAL_12 = 11;
  public static final int LEGAL_13 = 12;
  public static final int LEGAL_14 = 13;
  public static final int LEGAL_15 = 14;
  public static final int LEGAL_16 = 15;
  public static final int LEGAL_17 = 16;
  public static final int LEGAL_18 = 17;
  public static final int LEGAL_19 = 18;
  public static final int LEGAL_20 = 19;

  // reads the tables of the language.
  public static void load()
  {
    texts = read("/strings_");
    legalTexts = read("/legal_");
  }

  private static String[] read(String name)
  {
    // The language is read at call time, so it must be set before load. The English file is used
    // only when this one is absent.
    InputStream in = Strings.class.getResourceAsStream(name + language + ".txt");
    // If the English file is absent too, in stays null and the InputStreamReader constructor
    // throws NullPointerException. The IOException catch does not take it, so load fails.
    if(in == null)
      in = Strings.class.getResourceAsStream(name + "en.txt");

    Vector lines = new Vector();
    try
    {
      // The files are decoded as UTF-8 and read one character at a time.
      InputStreamReader reader = new InputStreamReader(in, "UTF-8");
      StringBuffer line = new StringBuffer();
      for(int c = reader.read(); c != -1; c = reader.read())
      {
        // Text after the last '\n' is never added, so every line, the last one included, must end
        // with a newline. '\r' is dropped, so CRLF files read the same.
        if(c == '\n')
        {
          lines.addElement(line.toString());
          line.setLength(0);
        }
        else
        if(c != '\r')
          line.append((char) c);
      }
      reader.close();
    }
    catch(IOException ex)
    {
      // the lines read so far are kept.
    }

    // Nothing checks the table length against the constants. END needs at least 55 lines and
    // LEGAL_20 at least 20.
    String[] table = new String[lines.size()];
    lines.copyInto(table);
    return table;
  }
}
