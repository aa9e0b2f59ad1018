import java.util.Vector;
import javax.microedition.lcdui.Canvas;

/**
 * Canvas with rectangular touch zones; every touch of the screen goes to onTouch with the zone it
 * hit, or null.
 */
public abstract class GameCanvas
extends Canvas {
    /**
     * Static, so ids run on across all canvases and never reset.
     */
    private static int zoneId;
    private Vector zones = new Vector();

    public static int currentZoneId() {
        return zoneId;
    }

    public static void advanceZoneId() {
        ++zoneId;
    }

    /**
     * The listener is not kept: touches in the zone reach onTouch like all others.
     */
    public final Cell addTouchZone(int x, int y, int width, int height, Object listener) {
        Cell cell = new Cell(this, x, y, width, height);
        this.zones.addElement(cell);
        return cell;
    }

    /**
     * Only the first equal entry is removed; a cell not held is ignored.
     */
    public final void removeTouchZone(Cell cell) {
        this.zones.removeElement(cell);
    }

    /**
     * The first zone added that holds the point is the one passed on.
     */
    protected void pointerPressed(int x, int y) {
        Cell hit = null;
        for (int i = 0; i < this.zones.size(); ++i) {
            Cell cell = (Cell)this.zones.elementAt(i);
            // Right and bottom edges are exclusive: a zone at x 0, width 25, covers x 0 to 24.
            if (x < cell.x || y < cell.y || x >= cell.x + cell.width || y >= cell.y + cell.height) continue;
            hit = cell;
            break;
        }
        this.onTouch(hit, x, y);
    }

    abstract void onTouch(Cell cell, int x, int y);
}
