/*
 * Loads every sound clip from one packed resource into memory, then plays clips by index through
 * one shared Player. load must run before play, since the clip bytes live in static vectors that
 * load fills. Each play first stops and releases the previous player, so only one clip plays at a
 * time. Every exception is caught, so a missing index, or a play call made before load, plays
 * nothing.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public final class SoundManager {
    
    /**
     * This is per instance, but it is normally reached through the singleton; when it is false,
     * play does nothing.
     */
    public boolean enabled = true;
    /**
     * Passed to VolumeControl.setLevel, whose scale runs from 0 to 100.
     */
    private static int volume = 100; // 100 volume
    private static SoundManager instance = null;
    private static Vector sounds;
    private static Vector names;
    private static Player currentPlayer  = null;
    
    
    // Return singleton instance of SoundManager class
    public static SoundManager getInstance() {
        if (instance == null) {
            instance  = new SoundManager();
        }
        return instance;
    }

    // Plays sound wav
    public final void play(int sound) {
        if (enabled) {
            try {
                // stop() closes the player but leaves it in the field, so the field is cleared
                // here.
                stop();
                currentPlayer = null;
                
                InputStream istream = null;
             // try to read sound
                byte[] sData = getSoundData(sound);
                // A null entry plays silence.
                if (sData == null) {
                    return;
                }
                istream = new ByteArrayInputStream(sData);

                currentPlayer = Manager.createPlayer(istream, "audio/x-wav");

                currentPlayer.realize();

                currentPlayer.prefetch();

                // set volume level
                VolumeControl vc = (VolumeControl) currentPlayer.getControl("VolumeControl");
                // getControl gives null when the player has no volume control.
                if (vc != null)
                    vc.setLevel(volume);

                currentPlayer.start();
            } catch (Exception e) {
                         
            }
        }
    }
    
    // Stops current sound
    public static void stop() {
        if (currentPlayer == null) {
            return;
        }
        try {
            currentPlayer.stop();
            currentPlayer.deallocate();
            currentPlayer.close();
        } catch (Exception e) {
            
        }
    }
    
    private static byte[] getSoundData(int sound) {
	// The index is the clip's position in the order the entries appear in the file.
	return (byte[]) sounds.elementAt(sound);
    }
    
    public final void load() {   
	// New vectors are made on each call, so calling load again does not duplicate entries.
	names = new Vector();
	sounds = new Vector();

        // read binary file into name and sound vectors
        readSounds("/sound/sounds", names, sounds);
    }
                   
    // Reads sound from binary file
    private void readSounds(String path, Vector names, Vector sounds) {
        InputStream fin = null;
        try {
            // The path is given a leading slash before the fixed resource folder prefix is added.
            if (path != null && path.charAt(0) != '/') {
                path = "/" + path;
            }
            fin = getClass().getResourceAsStream("/sims2" + path);
            DataInputStream data = new DataInputStream(fin);
            // The format is an int count, then for each entry a name ended by '\n', an int byte
            // length, and that many bytes of WAV data; DataInputStream reads the ints big-endian.
            int count = data.readInt();
            for (int i = 0; i < count; i++) {
                // Reading stops early once the stream has no bytes left, so a file holding fewer
                // entries than the count simply loads fewer clips.
                if (data.available() == 0) {
                    break;
                }

                StringBuffer str = new StringBuffer();
                // Each byte is cast to a char on its own, so names are read as single-byte text.
                byte b = data.readByte();
                while (b != '\n') {
                    str.append((char) b);
                    b = data.readByte();
                }

                names.addElement(str.toString());

                int size = data.readInt();
                byte[] sound = new byte[size];
                data.readFully(sound);

                sounds.addElement(sound);
            }
        } catch (Exception e) {
            
        } finally {
            // The stream is closed even when reading fails partway through; any clips read before
            // the failure stay loaded.
            try {
                if (fin != null)
                    fin.close();
            } catch (IOException e) {
            }
        }
    }

}
