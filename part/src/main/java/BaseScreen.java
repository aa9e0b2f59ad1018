/*
 * Base type for screens. It holds the last touch point shared by all screens (-99 when there is
 * none) and a static link to the game, fixes a 240x432 layout with its centre, and leaves the
 * lifecycle, update, render and menu hooks empty.
 */
import javax.microedition.lcdui.Graphics;

public class BaseScreen {
    public static int touchX = -99;
    public static int touchY = -99;
    public static Game owner;
    public int screenWidth;
    public int screenHeight;
    public int centerX;
    public int centerY;

    /**
     * Puts both coordinates back to -99, the same marker GameScreen.onTouch writes after a
     * soft-key hit.
     */
    public static void resetTouch() {
        touchX = -99;
        touchY = -99;
    }

    public BaseScreen(Game game) {
        owner = game;
        this.screenWidth = 240;
        this.screenHeight = 432;
        this.centerX = this.screenWidth >> 1;
        this.centerY = this.screenHeight >> 1;
    }

    public void onShow() {
    }

    public void setActive(boolean active) {
    }

    public void update() {
    }

    public void render(Graphics g) {
    }

    public void handle(ListMenu list, int command, String option, byte index) {
    }
}
