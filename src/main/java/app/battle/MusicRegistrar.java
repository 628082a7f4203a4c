/*
 * Starts the location music for the player's current battle progress through the game context's
 * music player, and lets callers poll whether that music is still loading.
 */
package app.battle;

import app.world.GameContext;
import app.loading.AssetLoader;
import app.state.BattleState;
import app.util.Language;
import app.util.NumberFormat;

import com.badlogic.gdx.audio.Music;

public class MusicRegistrar {
    private final GameContext context;
    private final BattleState state;
    private final Language language;

    public MusicRegistrar(GameContext context, BattleState state, Language language) {
        this.context = context;
        this.state = state;
        this.language = language;
    }


    public boolean isLoading() {
        return context.audio().music().isLoading();
    }


    public void registerMusic(AssetLoader.Callback<Music> onLoaded) {
        var locations = context.data().locations();
        var progress = state.getLocationProgress();
        var languageCode = this.language.getCode();

        var location = locations.get(progress.getLocationId());
        var stage = progress.getStage();
        // Track name: <location>_<stage number>_<language code>
        var trackName = NumberFormat.format("%s_%s_%s", location.getName(), stage + 1, languageCode);

        // onLoaded is handed straight to the music player.
        context.audio().music().play(trackName, onLoaded);
    }
}
