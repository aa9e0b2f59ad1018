/**
 * Rectangular touch zone that takes its id from the GameCanvas zone counter and advances that
 * counter. toArray packs id, x, y, width and height into one reused five-int array, so each call
 * overwrites what earlier callers got back.
 */
public final class Cell {
    public int id;
    public int x;
    public int y;
    public int width;
    public int height;
    private int[] values;

    Cell(GameCanvas owner, int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.id = GameCanvas.currentZoneId();
        GameCanvas.advanceZoneId();
    }

    public final int[] toArray() {
        if (this.values == null) {
            this.values = new int[5];
        }
        this.values[0] = this.id;
        this.values[1] = this.x;
        this.values[2] = this.y;
        this.values[3] = this.width;
        this.values[4] = this.height;
        return this.values;
    }
}
