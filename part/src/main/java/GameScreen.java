/*
 * Main canvas for a 240x432 layout. It turns device key codes into bit flags and turns touches
 * into soft-key presses or letter choices. It also serves numeric commands and requests from the
 * game. Request 201 fills the instance's 27-slot letter zone table, and request 200 clears it;
 * zoneCount is the next free slot. onTouch maps a touched zone back to the character at the same
 * index in keyChars. Sound control goes through handleCommand, and hideNotify stops sound and
 * flags a full redraw.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameScreen
extends GameCanvas {
    public static boolean soundOn = true;
    public static final Font[] fonts = new Font[]{Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL), Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM), Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM), Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE)};
    public static final int[] keyCodes = new int[]{-1, 0, -1, -1, -1, -2};
    public static int[] sizes = new int[]{0, 1, 1, 1};
    public static final int[] frameSeq = new int[]{65594, 65595, 65594, 65595, 65594, 65595, 65594, 65595};
    public static final int[] pairs = new int[]{2, -1, 2, -1, 0, -1, 0, -1};
    public static final int margin = Game.scale(2);
    public static final int padding = Game.scale(10);
    public static final byte[] heights = new byte[]{6, 14, 20, 20, 20, 20};
    public static int viewWidth;
    private static int viewHeight;
    public static int baseWidth;
    public static int baseHeight;
    public static boolean[] enabled = new boolean[]{true, true, true, true};
    public static String[] names;
    public static Main midlet;
    public static final int touchOffset;
    private Cell[] touchZones;
    private static int zoneCount;
    private Image background;
    public static int scrollX;
    public static int scrollY;
    public static boolean ready;
    private String keyChars;

    static {
        // 216 is half of the 432 layout height.
        touchOffset = 216 + Game.scale(5);
        new Sound();
        zoneCount = 0;
        scrollX = -11;
        scrollY = -8;
        ready = true;
    }

    public GameScreen(Main main) {
        // These two soft-key zones are not stored in touchZones, so clearing the letter zones
        // never removes them.
        this.addTouchZone(0, 412, 25, 20, null);
        this.addTouchZone(215, 412, 25, 20, null);
        this.background = null;
        // 27 characters, 26 letters plus a space, one per touchZones slot: slot i selects
        // character i.
        this.keyChars = "qwertyuiopasdfghjklzxcvbnm ";
        this.setFullScreenMode(true);
        midlet = main;
        baseWidth = 240;
        baseHeight = 432;
        viewWidth = GameScreen.baseWidth;
        viewHeight = GameScreen.baseHeight;
        // The size matches keyChars; request 201 fills it from slot 0.
        this.touchZones = new Cell[27];
        try {
            // If loading fails, the error is printed and background stays null.
            this.background = Image.createImage("/f700_greybg.png");
        }
        catch (Exception exception) {
            System.out.println("flipScreenImage prob: " + exception);
        }
    }

    /**
     * Switches the display only when the target is not already current; null is ignored.
     */
    public final void showDisplayable(Displayable displayable) {
        if (displayable == null) {
            return;
        }
        Display display = Display.getDisplay(midlet);
        if (display.getCurrent() != displayable) {
            display.setCurrent(displayable);
        }
    }

    public void showNotify() {
        if (Game.currentScreen != null) {
            Game.currentScreen.onShow();
        }
        Game.hidden = false;
    }

    protected void hideNotify() {
        // Command 1 stops sound. The redraw flag makes the next frame repaint everything once the
        // canvas comes back.
        this.handleCommand(1, 0);
        Game.redrawAll = true;
        Game.hidden = true;
    }

    public void paint(Graphics g) {
        // Only a canvas exactly 432 wide, the layout height, gets the grey fill with the image
        // centred. For an image w pixels wide, x is 216 - w/2.
        if (this.getWidth() == 432) {
            g.setClip(0, 0, this.getWidth(), this.getHeight());
            g.setColor(10394780);
            g.fillRect(0, 0, this.getWidth(), this.getHeight());
            g.drawImage(this.background, (this.getWidth() >> 1) - (this.background.getWidth() >> 1), (this.getHeight() >> 1) - (this.background.getHeight() >> 1), 0);
            Game.redrawAll = true;
        }
    }

    /**
     * The device vibrates only when enabled[1] is true; any exception from it is ignored.
     */
    public static void vibrate(int milliseconds) {
        try {
            if (GameScreen.enabled[1]) {
                Display.getDisplay(Main.instance).vibrate(250);
            }
        }
        catch (Exception exception) {
        }
    }

    /**
     * Runs handleCommand with param 0, so type 2 yields 1 while sound plays and 0 otherwise.
     */
    public static int queryAction(int type) {
        return GameScreen.handleCommand(type, 0);
    }

    /**
     * Type 1 stops sound, type 2 reports playback as 1 or 0, and type 3 plays param only when
     * enabled[0] is true. Every path except a playing type-2 query returns 0.
     */
    public static int handleCommand(int type, int param) {
        switch (type) {
            case 1: {
                Sound.stop();
                break;
            }
            case 2: {
                if (Sound.isPlaying()) {
                    return 1;
                }
                return 0;
            }
            case 3: {
                if (!GameScreen.enabled[0]) break;
                Sound.play(param);
                break;
            }
        }
        return 0;
    }

    /**
     * Request 0 passes payload to the MIDlet's platform request and ignores failures. Request 1
     * turns soundOn on only when payload is exactly "1". Requests 200 and 201 clear and add letter
     * zones. The result is always 0.
     */
    public static int handleRequest(int requestCode, String payload) {
        switch (requestCode) {
            case 0: {
                try {
                    Game.midlet.platformRequest(payload);
                }
                catch (Exception exception) {
                }
                break;
            }
            case 1: {
                GameScreen.soundOn = payload.equals("1");
                break;
            }
            case 200: {
                // Removes each stored zone from the canvas, but the array slots keep their
                // references until 201 overwrites them from slot 0.
                for (int i = 0; i < ((GameScreen)Game.canvas).touchZones.length; ++i) {
                    if (((GameScreen)Game.canvas).touchZones[i] == null) continue;
                    Game.canvas.removeTouchZone(((GameScreen)Game.canvas).touchZones[i]);
                }
                // the two soft key zones are always present
                GameCanvas canvas = Game.canvas;
                canvas.addTouchZone(0, 412, 25, 20, null);
                canvas.addTouchZone(215, 412, 25, 20, null);
                System.out.println("DEVICE_CLEAR_TOUCH_ZONES");
                // The next 201 request writes from slot 0 again.
                zoneCount = 0;
                break;
            }
            case 201: {
                System.out.println("DEVICE_ADD_TOUCH_LETTER " + payload);
                // payload is "x y width height"
                int iLeft = 0;
                int iRight = payload.indexOf(" ");
                int x = Integer.parseInt(payload.substring(iLeft, iRight));
                iLeft = iRight + 1;
                iRight = payload.indexOf(" ", iLeft);
                int y = Integer.parseInt(payload.substring(iLeft, iRight));
                iLeft = iRight + 1;
                iRight = payload.indexOf(" ", iLeft);
                int width = Integer.parseInt(payload.substring(iLeft, iRight));
                iLeft = iRight + 1;
                int height = Integer.parseInt(payload.substring(iLeft));
                ((GameScreen)Game.canvas).touchZones[zoneCount] = Game.canvas.addTouchZone(x, y, width, height, null);
                ++zoneCount;
                break;
            }
        }
        return 0;
    }

    /**
     * Maps a key code to one bit flag. Number keys and fixed codes are checked first, then game
     * actions; anything unmatched gives 8192. KEY_NUM2 and UP both give 1, so callers cannot tell
     * them apart.
     */
    public final int mapKeyCode(int keyCode) {
        if (keyCode == KEY_NUM5) {
            return 16;
        }
        // The two soft-key codes give 64 and 128, swapped when Game.softKeysSwapped is set.
        if (keyCode == -6) {
            if (Game.softKeysSwapped) {
                return 128;
            }
            return 64;
        }
        if (keyCode == -7) {
            if (Game.softKeysSwapped) {
                return 64;
            }
            return 128;
        }
        if (keyCode == KEY_NUM2) {
            return 1;
        }
        if (keyCode == KEY_NUM8) {
            return 2;
        }
        if (keyCode == KEY_NUM4) {
            return 4;
        }
        if (keyCode == KEY_NUM6) {
            return 8;
        }
        if (keyCode == KEY_NUM1) {
            return 256;
        }
        if (keyCode == KEY_NUM3) {
            return 512;
        }
        if (keyCode == KEY_NUM7) {
            return 1024;
        }
        if (keyCode == KEY_NUM9) {
            return 2048;
        }
        if (keyCode == KEY_STAR) {
            return 4096;
        }
        // 101 is the code onTouch sends through keyPressed when TextInput.selected is not 0.
        if (keyCode == 101) {
            return 16384;
        }
        switch (this.getGameAction(keyCode)) {
            case RIGHT: {
                return 8;
            }
            case UP: {
                return 1;
            }
            case LEFT: {
                return 4;
            }
            case DOWN: {
                return 2;
            }
            case FIRE: {
                return 16;
            }
        }
        return 8192;
    }

    /**
     * The touch point is stored before any checks, so other screens can read it through
     * BaseScreen.
     */
    public final void onTouch(Cell cell, int x, int y) {
        BaseScreen.touchX = x;
        BaseScreen.touchY = y;
        // left soft key area
        if (BaseScreen.touchX > 0 && BaseScreen.touchX <= 60 && BaseScreen.touchY > 412 && BaseScreen.touchY < 432) {
            this.keyPressed(-6);
            // The reset to -99 keeps a soft-key touch from also being read as a touch point.
            BaseScreen.touchX = -99;
            BaseScreen.touchY = -99;
            return;
        }
        // right soft key area
        if (BaseScreen.touchX >= 200 && BaseScreen.touchX <= 240 && BaseScreen.touchY > 412 && BaseScreen.touchY < 432) {
            this.keyPressed(-7);
            BaseScreen.touchX = -99;
            BaseScreen.touchY = -99;
            return;
        }
        // When TextInput.selected is 0, a touched letter zone sets Game.pressedKey to its keyChars
        // character (slot 10 gives 'a'); a touch outside every letter zone changes nothing.
        // Otherwise any touch becomes key code 101.
        if (TextInput.selected == 0) {
            for (int i = 0; i < 27; ++i) {
                if (this.touchZones[i] == null || cell != this.touchZones[i]) continue;
                Game.pressedKey = this.keyChars.substring(i, i + 1).charAt(0);
                return;
            }
        } else {
            this.keyPressed(101);
            return;
        }
    }
}
