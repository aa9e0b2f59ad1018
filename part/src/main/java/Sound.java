import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Plays the game's sounds, one at a time, through the handset's media player.
 */
public final class Sound {
    static Player player;

    /**
     * Plays /sound<id>.wav from its start, after stopping the sound before; while sound is off
     * nothing plays. A sound the handset cannot play is skipped.
     */
    public static void play(int id) {
        // Stopping comes first, so the previous player is closed even while sound is off and at
        // most one player exists.
        Sound.stop();
        if (!GameScreen.soundOn) {
            return;
        }
        try {
            player = Manager.createPlayer(Sound.class.getResourceAsStream("/sound" + id + ".wav"), "audio/x-wav");
            player.start();
        }
        catch (Exception exception) {
            // Any failure leaves no player, so isPlaying then reports false.
            player = null;
        }
    }

    public static void stop() {
        if (player != null) {
            player.close();
            player = null;
        }
    }

    public static boolean isPlaying() {
        return player != null && player.getState() == Player.STARTED;
    }
}
