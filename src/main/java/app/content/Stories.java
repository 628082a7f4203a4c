/*
 * Indexes story definitions by id at construction and wraps each one in a story that reads its
 * line count and its lines from the definition.
 */
package app.content;

import app.world.ContentProto;
import com.badlogic.gdx.utils.IntMap;

/**
 * The story dialogues of the game's content, by id.
 */
public class Stories {
    private final IntMap<Story> stories = new IntMap<>();

    public Stories(Iterable<ContentProto.StoryDefinition> definitions) {
        for (ContentProto.StoryDefinition definition : definitions) {
            stories.put(definition.getId(), new Story(definition));
        }
    }

    public Story getStory(int id) {
        // Returns null for an unknown id.
        return stories.get(id);
    }

    public static class Story {
        private final ContentProto.StoryDefinition definition;

        Story(ContentProto.StoryDefinition definition) {
            this.definition = definition;
        }

        public int getDialogueCount() {
            // Counts the definition's lines, which bounds the index for getLine.
            return definition.getLinesCount();
        }

        public Dialogue getLine(int index) {
            // Wraps the line's text in a new dialogue on every call; the index goes straight to
            // the definition, so it must lie between 0 and getDialogueCount minus 1.
            return new Dialogue(definition.getLines(index));
        }

        /**
         * One line of a dialogue.
         */
        public static class Dialogue {
            private final String text;

            Dialogue(String text) {
                this.text = text;
            }

            public String getText() {
                return text;
            }
        }
    }
}
