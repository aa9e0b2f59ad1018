/*
 * GameCanvas whose paint and touch handlers both do nothing.
 */
import javax.microedition.lcdui.Graphics;

final class EmptyScreen
extends GameCanvas {
    public final void paint(Graphics g) {
    }

    final void onTouch(Cell cell, int x, int y) {
    }
}
