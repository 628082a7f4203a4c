/*
 * A battle unit bound at construction to one spell it keeps for life. It also has a disabled flag
 * that callers toggle.
 */
package app.units;

import app.spells.SpellData;
import teams.TeamProto.TeamData.Team;

/**
 * A unit that carries a spell the player can cast through it.
 */
public class Elite extends BattleUnit {
    private final SpellData.Spell spell;
    /**
     * False until setDisabled(true); the spell itself is unchanged by it.
     */
    private boolean disabled;

    public Elite(long id, String name, Team team, SpellData.Spell spell) {
        super(id, name, team);
        this.spell = spell;
    }

    public SpellData.Spell getSpell() {
        return spell;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }
}
