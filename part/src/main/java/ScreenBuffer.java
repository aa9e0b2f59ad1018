/**
 * Allocates a 12960-int buffer, seeds two entries, calls Game.prepare with 60 and 108, then resets
 * input.
 */
public final class ScreenBuffer {
    private int[] pixels;
    private int mode;

    public ScreenBuffer(Game game) {
        this.pixels = new int[12960];
        this.mode = 2;
        this.pixels[1] = 30;
        this.pixels[0] = 8;
        Game.prepare(60);
        Game.prepare(108);
        Game.resetInput();
    }
}
