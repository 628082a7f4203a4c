package app.world;

import app.content.Stories;

/**
 * The game's content beyond the catalogs: its stories.
 */
public class GameContent {
    private final Stories stories;

    public GameContent(ContentProto.Content content) {
        this.stories = new Stories(content.getStoriesList());
    }

    public Stories getStories() {
        return stories;
    }
}
