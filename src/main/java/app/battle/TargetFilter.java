/*
 * Decides whether a battle unit belongs in a battle list, using that list's settings. Champions,
 * turrets and minions each have their own rules, and any other unit type is excluded. The left
 * flag chooses which of the two sets of list settings is read.
 */
package app.battle;

import effects.EffectProto.EffectData.EffectKind;
import app.settings.Flags;
import app.settings.GameSettings;
import app.settings.StatusChecks;
import app.state.BattleState;
import app.units.BattleUnit;
import app.units.Champion;
import app.units.Minion;
import app.units.Turret;

public class TargetFilter {

    /**
     * Despite its name this holds the battle state; the local champion is read from it.
     */
    private final BattleState player;
    private final GameSettings settings;
    private final boolean left;

    public TargetFilter(
            BattleState player, GameSettings settings, boolean left) {

        this.player = player;
        this.settings = settings;
        this.left = left;
    }

    /**
     * Bosses are checked first, so a boss with an owner follows the boss setting, not the summon
     * setting.
     */
    private boolean matchesMonster(Turret actor) {
        if (actor.isBoss()) {
            return settings.getShowBattleListBosses(left);
        }
        // A non-zero owner id marks a summon.
        if (actor.getOwnerId() != 0L) {
            return settings.getShowBattleListSummons(left);
        } else {
            return settings.getShowBattleListMonsters(left);
        }
    }

    private boolean matchesNpc() {
        return settings.getShowBattleListPets(left);
    }

    private boolean matchesPlayer(Champion actor) {
        // The local player's own champion is never listed.
        if (actor == player.getPlayer()) {
            return false;
        }
        if (!Flags.includes(
                settings.getBattleListVocations(left), actor.getVocation())) {
                
            return false;
        }
        // Each enabled filter below can only remove a champion, so the champion is listed only if
        // it passes every enabled one.
        if (settings.getShowBattleListPvp(left) &&
            !StatusChecks.hasCondition(actor.getConditions(), EffectKind.PVP_BATTLE)) {
            return false;
        }
        if (settings.getShowBattleListParty(left) &&
            !player.getPartyState().getMemberIds().contains(actor.getId())) {
            
            return false;
        }
        String guildName = player.getPlayer().getGuildName();
        // If the local player has no guild, no champion counts as a guild mate, so turning on the
        // guild filter hides every champion.
        boolean sameGuild =
            !guildName.isEmpty()
            && guildName.equals(actor.getGuildName());
        if (settings.getShowBattleListGuild(left) && !sameGuild) {
            return false;
        }
        return true;
    }

    public boolean matches(BattleUnit actor) {
        if (actor instanceof Champion) {
            return matchesPlayer((Champion) actor);
        } else if (actor instanceof Turret) {
            return matchesMonster((Turret) actor);
        } else if (actor instanceof Minion) {
            return matchesNpc();
        }
        return false;
    }
}
