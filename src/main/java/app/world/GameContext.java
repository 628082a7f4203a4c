package app.world;

/**
 * The game's content, its atlases and its audio.
 */
public class GameContext {
    private final GameData data;
    private final Atlases atlases;
    private final Audio audio = new Audio();

    public GameContext(GameData data, Atlases atlases) {
        this.data = data;
        this.atlases = atlases;
    }

    public GameData data() {
        return data;
    }

    public Atlases atlases() {
        return atlases;
    }

    public Audio audio() {
        return audio;
    }
}
