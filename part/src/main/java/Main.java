import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet: creates the game's canvas, shows it and runs the game loop on a thread of its own.
 */
public final class Main
extends MIDlet {
    public static Main instance;

    public Main() {
        instance = this;
    }

    protected void startApp() {
        // startApp comes again after a pause; the game is created only once.
        if (Game.canvas != null) {
            return;
        }
        Game game = new Game(this);
        game.showDisplayable(game);
        new Thread(game).start();
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
        Game.running = false;
    }
}
