package app.state;

import com.badlogic.gdx.utils.LongArray;

/**
 * The ids of the player's party members.
 */
public class PartyState {
    private final LongArray memberIds = new LongArray();

    public LongArray getMemberIds() {
        return memberIds;
    }
}
