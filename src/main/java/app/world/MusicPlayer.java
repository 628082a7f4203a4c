/*
 * Switches the background music. play stops and frees the current track at once, then hands the
 * loading of the new one to a posted runnable, which is why isLoading() stays true until that
 * runnable has run.
 */
package app.world;

import app.loading.AssetLoader;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;

/**
 * Plays the game's music tracks from music/<track>.ogg, one at a time, looping. A track is loaded
 * on the next frame; until then isLoading() is true. The callback gets the playing track, or null
 * for a track with no file.
 */
public class MusicPlayer {
    private Music current;
    private boolean loading;

    public void play(String track, AssetLoader.Callback<Music> onLoaded) {
        if (current != null) {
            current.dispose();
            current = null;
        }
        loading = true;
        Gdx.app.postRunnable(() -> {
            FileHandle file = Gdx.files.internal("music/" + track + ".ogg");
            if (file.exists()) {
                current = Gdx.audio.newMusic(file);
                current.setLooping(true);
                current.play();
            }
            // The callback always runs. It gets null when no file exists for the track, because
            // current was already cleared above.
            loading = false;
            onLoaded.loaded(current);
        });
    }

    public boolean isLoading() {
        return loading;
    }
}
