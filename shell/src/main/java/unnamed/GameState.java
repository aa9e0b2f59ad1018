package unnamed;

import javax.microedition.lcdui.Graphics;

// A plain stand-in for the falling-block board, which is not in this repository. It holds the
// records and settings that the other screens read and write; as a screen it only shows the game
// type and level it was started with. Its left soft key pauses, its right soft key ends the demo.
public final class GameState extends Screen
{
  // the records of game type 0 (marathon).
  public static int lines, level, pieces, drops, score;

  // the records of game type 1 (sprint).
  public static int sprintTime, sprintLines, sprintPieces;

  // the records of game type 2 (ultra).
  public static int ultraScore, bestTime;

  /**
   * 0 is marathon, 1 sprint and 2 ultra, as set from the game select row.
   */
  public static byte gameType;
  public static boolean showTutorial;
  public static byte difficulty;

  // the options.
  public static byte startLevel = 1;
  public static boolean vibration = true;

  // what this game was started with.
  private int type, startedLevel;

  public void onEnter(Object arg)
  {
    entered = true;
    // The type and level are copied on entry, so changing the options later does not alter a game
    // already shown.
    type = gameType;
    startedLevel = startLevel;
  }

  public void drawBackground(Graphics g, int w, int h)
  {
    // clear the background.
    Fonts.clear(Game.backBuffer, 0xffffffff);
  }

  public void paint(Graphics g, boolean draw)
  {
    g.drawImage(Game.backBuffer, 0, 0, Graphics.TOP | Graphics.LEFT);

    int cx = (Game.getWidth() >> 1);
    // Type names are read at consecutive indices from MARATHON, so the three names must stay
    // adjacent in that order.
    Fonts.font8.draw(g, Strings.texts[Strings.MARATHON + type], cx, 180, Graphics.HCENTER);
    Fonts.font8.draw(g, Strings.texts[Strings.LEVEL] + " " + startedLevel, cx, 200, Graphics.HCENTER);

    // draw the commands menu.
    Fonts.alpha8.draw(g, Strings.texts[Strings.PAUSE], 2, 417, 0);
    Fonts.alpha8.draw(g, Strings.texts[Strings.END], 237, 417, 2);
  }

  public boolean onKey(int keyCode)
  {
    if(keyCode == 23)
    {
      // Key 23 is the left soft key (pause) and 24 the right soft key (end).
      Game.openScreen("paused", null);
    }
    else
    if(keyCode == 24)
    {
      Game.showScreen("demoover", null);
    }

    return true;
  }
}
