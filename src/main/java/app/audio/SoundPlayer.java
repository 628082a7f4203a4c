/*
 * Looks a name up in its cache and plays the cached sound if there is one.
 */
package app.audio;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * Plays the UI's sounds from sounds/<name>.ogg, each loaded once; a sound with no file is silent.
 */
public class SoundPlayer {
    private final ObjectMap<String, Sound> sounds = new ObjectMap<>();

    public void play(String name) {
        if (!sounds.containsKey(name)) {
            FileHandle file = Gdx.files.internal("sounds/" + name + ".ogg");
            // A missing file is stored as null, so the existence check runs only once per name and
            // later plays of that name do nothing. containsKey, not get, tells a cached null apart
            // from a name never seen.
            sounds.put(name, file.exists() ? Gdx.audio.newSound(file) : null);
        }
        Sound sound = sounds.get(name);
        if (sound != null) {
            sound.play();
        }
    }
}
