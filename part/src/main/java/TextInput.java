import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class TextInput {
    private static final int[] digitKeys;
    private static String text;
    private static char[] buffer;
    private static int length;
    private static int cursor;
    private static int charIndex;
    private static int repeatTimer;
    private static int lastKey;
    private static boolean active;
    private static boolean dirty;
    public static int selected;

    static {
        active = false;
        length = 0;
        cursor = 0;
        dirty = false;
        selected = -1;
        digitKeys = new int[]{Canvas.KEY_NUM2, Canvas.KEY_NUM3, Canvas.KEY_NUM4, Canvas.KEY_NUM5, Canvas.KEY_NUM6, Canvas.KEY_NUM7, Canvas.KEY_NUM8, Canvas.KEY_NUM9};
    }

    public static void reset() {
        selected = -1;
        TextInput.start(null);
    }

    public static void start(String string) {
        buffer = new char[12];
        text = null;
        dirty = true;
        active = true;
        length = 0;
        cursor = 0;
        lastKey = 0;
        repeatTimer = 0;
        charIndex = 0;
        Game.resetInput();
    }

    public static String update() {
        boolean dPad = false;
        if (dirty) {
            text = new String(buffer).trim();
        }
        if (dirty && (length == 0 || text.equals(Game.texts[192]))) {
            active = true;
        } else {
            active = false;
        }
        try {
            dPad = Game.canvas.getGameAction(Game.pressedKey) == Canvas.FIRE;
        }
        catch (Exception e) {
            dPad = false;
        }
        boolean confirmPressed = Game.isKeyPressed(64);
        // keep editing until confirmed by soft key or fire
        if (!confirmPressed && (Game.pressedKey == Canvas.KEY_NUM5 || !dPad) || active) {
            repeatTimer -= 60;
            if (repeatTimer < 0) {
                if (cursor < length && cursor < 11) {
                    ++cursor;
                }
                repeatTimer = 0;
            }
            if (Game.pressedKey != 0) {
                int i = TextInput.digitKeys.length;
                while (i-- > 0) {
                    if (Game.pressedKey != TextInput.digitKeys[i]) continue;
                    int keyCode = i;
                    // repeated presses of the same key cycle through its letters
                    if (repeatTimer > 0 && keyCode == lastKey) {
                        ++charIndex;
                        if (charIndex >= Game.texts[keyCode + 174].length()) {
                            charIndex = 0;
                        }
                    } else {
                        charIndex = 0;
                        if (cursor < length && cursor < 11) {
                            ++cursor;
                        }
                        if (length < 11) {
                            ++length;
                        }
                    }
                    char key = Game.texts[keyCode + 174].charAt(charIndex);
                    buffer[cursor] = key;
                    lastKey = keyCode;
                    repeatTimer = 1000;
                    break;
                }
                dirty = true;
                Game.pressedKey = 0;
            }
            if (Game.isKeyPressed(128)) {
                if (cursor <= 0 && length <= 0) {
                    TextInput.reset();
                    Game.setScreen(Game.mainMenu.overlay);
                    return null;
                }
                if (cursor >= 0) {
                    if (repeatTimer == 0) {
                        if (cursor == buffer.length - 1) {
                            if (buffer[cursor] != '\u0000') {
                                buffer[cursor] = 0;
                            } else {
                                --cursor;
                                buffer[cursor] = 0;
                                --length;
                            }
                        } else {
                            if (cursor > 0) {
                                --cursor;
                            }
                            buffer[cursor] = 0;
                            if (length > 0) {
                                --length;
                            }
                        }
                    }
                    dirty = true;
                }
            }
            return null;
        }
        buffer = null;
        return text;
    }

    public static void draw(Graphics g, int y) {
        String string = new String(buffer).trim();
        if (!active) {
            Game.drawSoftKey(g, 2);
            Game.drawSoftKey(g, 16);
        } else {
            Game.drawSoftKey(g, 1);
        }
        int x = 120 - (Text.stringWidth(0, string) >> 1);
        int cursorX = Text.substringWidth(0, string, 0, cursor);
        g.setColor(0xFFFFFF);
        Text.drawString(0, g, string, x, y, Graphics.TOP | Graphics.LEFT);
        if ((Game.frameCount & 8) > 0) {
            g.setColor(0xFFFFFF);
            g.fillRect(cursorX + x, y + Text.fontHeights[0], Text.charWidths[0], 2);
        }
    }
}
