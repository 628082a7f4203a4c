package app.world;

import app.loading.AssetLoader;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;

/**
 * Plays the game's music tracks from music/<track>.ogg, one at a time, looping.
 */
public class MusicPlayer {
    private Music current;

    /**
     * A track with no file leaves nothing playing and is not reported.
     */
    public void play(String track, AssetLoader.Callback<Music> onLoaded) {
        if (current != null) {
            current.dispose();
            current = null;
        }
        FileHandle file = Gdx.files.internal("music/" + track + ".ogg");
        if (!file.exists()) {
            return;
        }
        current = Gdx.audio.newMusic(file);
        current.setLooping(true);
        current.play();
        onLoaded.loaded(current);
    }

    public boolean isLoaded() {
        return current != null;
    }
}
