/*
 * Builds a neutral elite with the default spell and attaches a dialog object that records only
 * whether it blocks.
 */
package app.entity;

import app.spells.SpellData;
import app.units.Elite;
import teams.TeamProto.TeamData.Team;

/**
 * A character the player talks to; the talk starts like an elite's action.
 */
public class Npc extends Elite {
    private final Dialog dialog;

    public Npc(long id, String name, Dialog dialog) {
        // Team is always NEUTRAL and the spell is always the default instance, so this constructor
        // never takes spell data.
        super(id, name, Team.NEUTRAL, SpellData.Spell.getDefaultInstance());
        this.dialog = dialog;
    }

    public Dialog getDialog() {
        return dialog;
    }

    /**
     * What talking to the character opens; a blocking one keeps the player from other actions.
     */
    public static class Dialog {
        private final boolean blocking;

        public Dialog(boolean blocking) {
            this.blocking = blocking;
        }

        public boolean isBlocking() {
            return blocking;
        }
    }
}
