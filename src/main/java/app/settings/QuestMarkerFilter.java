/*
 * Decides, against the battle's current player, which NPC quest markers to draw.
 */
package app.settings;

import app.proto.NpcProto;
import app.state.BattleState;

/**
 * Whether an NPC's quest marker shows: the NPC has a quest the player's level allows.
 */
public class QuestMarkerFilter {
    private final BattleState battle;

    public QuestMarkerFilter(BattleState battle) {
        this.battle = battle;
    }

    public boolean isVisible(NpcProto.Npcs.Npc npc) {
        // The player's level is read on every call rather than stored. An NPC without a quest
        // never shows a marker.
        return npc.hasQuest() && battle.getPlayer().getLevel() >= npc.getQuest().getMinLevel();
    }
}
