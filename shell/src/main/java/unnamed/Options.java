package unnamed;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * {@code Options} class plays the game's sound effects and holds the muted flag.
 */
public final class Options
{
    /**
     * List of SFX used in this game.
     * <p>Note: the index of a file in this array is the ID of the SFX.</p>
     */
    private static final String sfxFiles[] = {
        "/go.wav",
        "/over.wav",
        "/clr.wav",
        "/t.wav",
        "/tx2.wav",
        "/lvl.wav",
        "/lck.wav",
    };

    /** SFX id of a playing SFX. */
    private static int currentSfx = -1;

    /** Sound player to play sound effect. */
    private static Player player = null;

    /**
     * Always true, so the options menu always offers the sound item.
     */
    public static boolean isSoundSupported() {
        return true;
    }
	
    /**
     * Stops sound.
     *
     * @see #play
     */
    public static void stop() {
        if (player != null) {
            player.close();
            player = null;
        }
    }
	
    /**
     * Plays the specified sound effect.
     *
     * @param sfxID the SFX ID
     */
    public static void play(final int sfxID) {
	// sfxID indexes sfxFiles and must be 0..6. An out-of-range ID throws, since only IOException
	// and MediaException are caught. Calls made while muted do nothing.
	if (!muted) {
		releasePlayer();

		// releasePlayer sets player to null unless stopping it threw. Only in that case is an old
		// player still here, and it is kept only for the same ID.
		if (player != null && currentSfx != sfxID) {
                    player.close();
                    player = null;
		}

		if (player == null) {
                    try {
			// A missing resource or an unsupported format leaves player null, so nothing plays.
			player = Manager.createPlayer(Options.class
                                    .getResourceAsStream("/tetris" + sfxFiles[sfxID]), "audio/x-wav");
                    } catch (IOException ex) {
                    } catch (MediaException ex) {
                    } catch (IllegalArgumentException ex) {
                    }
		}
			
		if (player != null) {
                    try {
			player.prefetch();
                    } catch (MediaException ex) {
                    }
		
                    try {
			VolumeControl volume = (VolumeControl) player.getControl("VolumeControl");
			// getControl gives null when the player has no volume control.
			if (volume != null)
				volume.setLevel(99);
			  player.start();
                    } catch (MediaException ex) {
                    }
			
                    // The ID is recorded even if prefetch or start failed.
                    currentSfx = sfxID;
		}
        }
    }
    
    private static void releasePlayer() {
        if (player != null) {
            try {
                player.stop();
                player.deallocate();
                player.close();
                player = null;
            } catch (MediaException ex) {
            }
        }
    }

    /** Muted flag that determines the fact the sound effect is muted or not. */
    public static boolean muted = false;
	
    /**
     * Sets flag that determines sound effect is muted or not.
     *
     * @param muted {@code true} to mute and {@code false} to unmute
     */
    public static void setMuted(boolean muted) {
        Options.muted = muted;
			
        // Muting stops a playing effect at once.
        if (Options.muted) {
            releasePlayer();
        }
    }
	
    /**
     * Returns a boolean indicating if sound effect is muted or not.
     *
     * @return boolean a boolean indicating if sound effect is muted or not
     */
    public static boolean isMuted() {
        return muted;
    }
}
