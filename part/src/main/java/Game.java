import java.util.Vector;
import javax.microedition.lcdui.Graphics;

/**
 * The game's canvas and loop: loads the texts and art, then runs the 3D start scene (state 0), the
 * demo screens (state 30) and the current screen (state 100), one frame every 60 ms.
 */
public final class Game
extends GameScreen
implements Runnable {
    /**
     * The string table, entries 0 to 254 of /texts.txt.
     */
    public static String[] texts;
    /**
     * 0 runs the start scene, 30 the demo screens, 100 the current screen; any other value runs no
     * logic and paints only the canvas background.
     */
    public static int gameState;
    public static BaseScreen currentScreen;
    /**
     * The raw code of the last key pressed; TextInput clears it once read.
     */
    public static int pressedKey;
    public static int frameCount;
    public static boolean softKeysSwapped;
    public static GameCanvas canvas;
    /**
     * The menu the text entry runs over; the entry goes back to its overlay.
     */
    public static ListMenu mainMenu;
    public static Sprite[] touchArrows;
    public static Sprite[] touchIcons;
    public static OptionsBox touchInfo;
    public static boolean hidden;
    /**
     * Set when the canvas was drawn over; every screen here draws all of itself each frame, so
     * nothing more is needed.
     */
    public static boolean redrawAll;
    public static boolean running = true;
    /**
     * keyPressed fills keyBits; run moves them to frameKeyBits once per frame, so isKeyPressed
     * gives one answer for the whole frame.
     */
    private static int keyBits;
    private static int frameKeyBits;

    public Game(Main main) {
        super(main);
        canvas = this;
        texts = Game.loadTexts("/texts.txt");
        // Demo mode is on when the property is set: the splash text gets its heading and, from
        // level 1, the disc screens come first.
        if (Game.getAppProperty("ms-demoMode") != null) {
            DemoScreen.setMode(1);
            DemoScreen.setMode(2);
        }
        ListMenu.cursorArrow = new Indicator("/arrows.png", 2);
        ListMenu.softKeyLeft = new Indicator("/softkey_left.png", 2);
        ListMenu.softKeyRight = new Indicator("/softkey_right.png", 2);
        touchArrows = new Sprite("/touch_arrows.png").split(2);
        touchIcons = new Sprite("/touch_icon.png").split(1);
        touchInfo = new OptionsBox(this);
        ListMenu.background = touchInfo;
        MeshScene.loadScene();
    }

    /**
     * Lines "number=text"; other lines are skipped.
     */
    private static String[] loadTexts(String path) {
        // 255 slots: a number outside 0-254 throws, and so does a non-integer before '='; numbers
        // not listed stay null.
        String[] table = new String[255];
        String all = new String(ResourceLoader.load(path));
        int start = 0;
        while (start < all.length()) {
            int end = all.indexOf('\n', start);
            if (end < 0) {
                end = all.length();
            }
            String line = all.substring(start, end);
            int split = line.indexOf('=');
            // split > 0 also skips lines that start with '='; a '\r' before '\n' stays at the end
            // of the text.
            if (split > 0) {
                table[Integer.parseInt(line.substring(0, split))] = line.substring(split + 1);
            }
            // Stepping past the last line ends the loop, e.g. "1=a" has length 3, gives end 3,
            // then start 4.
            start = end + 1;
        }
        return table;
    }

    public void run() {
        while (running) {
            // Keys pressed while a frame runs count for the next one.
            frameKeyBits = keyBits;
            keyBits = 0;
            if (gameState == 0) {
                // True once the start scene has finished; the home screen then takes over.
                if (MeshScene.advanceAnimation()) {
                    Game.setScreen(OptionsBox.homeScreen);
                    gameState = 100;
                }
            } else if (gameState == 30) {
                DemoScreen.update();
            } else if (gameState == 100) {
                currentScreen.update();
                // -1 means no text entry; a non-null name ends the entry and fills the selected
                // slot.
                if (TextInput.selected != -1) {
                    String name = TextInput.update();
                    if (name != null) {
                        OptionsBox.names[OptionsBox.selected] = name;
                        TextInput.reset();
                        Game.setScreen(mainMenu.overlay);
                    }
                }
            }
            ++frameCount;
            // While hidden, frames still run logic but skip painting.
            if (!hidden) {
                this.repaint();
                this.serviceRepaints();
            }
            try {
                // The sleep follows the work, so a frame takes 60 ms plus its own run time.
                Thread.sleep(60L);
            }
            catch (InterruptedException interruptedException) {
            }
        }
    }

    public void paint(Graphics g) {
        super.paint(g);
        if (gameState == 0) {
            MeshScene.paint(g);
        } else if (gameState == 30) {
            DemoScreen.paint(g);
        } else if (gameState == 100) {
            currentScreen.render(g);
            if (TextInput.selected != -1) {
                TextInput.draw(g, 216);
            }
        }
    }

    public void keyPressed(int keyCode) {
        pressedKey = keyCode;
        // Bits are ORed, so several keys in one frame all count, and repeats of one key count
        // once.
        keyBits |= this.mapKeyCode(keyCode);
    }

    public static boolean isKeyPressed(int bit) {
        return (frameKeyBits & bit) != 0;
    }

    public static void resetInput() {
        keyBits = 0;
        frameKeyBits = 0;
        pressedKey = 0;
        BaseScreen.resetTouch();
    }

    public static void setScreen(BaseScreen screen) {
        currentScreen = screen;
        screen.onShow();
    }

    /**
     * The layout is drawn for the one 240x432 screen, so sizes keep their value.
     */
    public static int scale(int n) {
        return n;
    }

    /**
     * Frees what memory it can before a large allocation; the argument is not used.
     */
    public static void prepare(int n) {
        System.gc();
    }

    /**
     * Breaks text at spaces into lines no wider than width in the given font, and at each '\n'; a
     * word wider than width keeps a line of its own.
     */
    public static String[] wrapText(String text, int width, int font) {
        Vector lines = new Vector();
        int lineStart = 0;
        int lastSpace = -1;
        // i reaches text.length() so the last line is always added: "" gives one empty line, and a
        // trailing '\n' adds an empty last line.
        for (int i = 0; i <= text.length(); ++i) {
            if (i == text.length() || text.charAt(i) == '\n') {
                lines.addElement(text.substring(lineStart, i));
                lineStart = i + 1;
                lastSpace = -1;
                continue;
            }
            if (text.charAt(i) == ' ') {
                lastSpace = i;
            }
            // A space at the line's first char does not count; the width is measured up to and
            // including char i.
            if (lastSpace > lineStart && Text.substringWidth(font, text, lineStart, i + 1 - lineStart) > width) {
                lines.addElement(text.substring(lineStart, lastSpace));
                lineStart = lastSpace + 1;
                lastSpace = -1;
            }
        }
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }

    /**
     * Shows text in a single-text menu, titled with text id unless id is -1; the right soft key
     * leaves to screen.
     */
    public static void showMessage(int id, BaseScreen screen, String text) {
        ListMenu message = new ListMenu(BaseScreen.owner);
        message.setupSingle(id < 0 ? null : texts[id], text, null);
        message.show(screen, canvas);
        Game.setScreen(message);
    }

    public static void exitGame() {
        midlet.destroyApp(true);
        midlet.notifyDestroyed();
    }

    /**
     * Labels for the soft keys over the text entry: 2 is OK on the left key, 1 Back and 16 Delete
     * on the right one; with swapped soft keys the sides swap too.
     */
    public static void drawSoftKey(Graphics g, int bits) {
        // True for OK when unswapped, or for Back or Delete when swapped.
        boolean left = (bits == 2) != softKeysSwapped;
        // Any bits other than 2 and 1 take text 19.
        String label = texts[bits == 2 ? 252 : (bits == 1 ? 253 : 19)];
        g.setColor(0xFFFFFF);
        // x of 2 or 238 keeps a 2-pixel margin from the 240-pixel edges.
        Text.drawString(0, g, label, left ? 2 : 238, 430 - ListMenu.softKeyRight.getHeight(), Graphics.BOTTOM | (left ? Graphics.LEFT : Graphics.RIGHT));
    }

    /**
     * The click of a menu press.
     */
    public static void onSelect() {
        GameScreen.handleCommand(3, 0);
    }

    public static void clearScreen(Graphics g, int colour) {
        g.setColor(colour);
        g.fillRect(0, 0, 240, 432);
    }

    public static String getAppProperty(String name) {
        return midlet.getAppProperty(name);
    }
}
