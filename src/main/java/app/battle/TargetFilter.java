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

    private final BattleState player;
    private final GameSettings settings;
    /**
     * Passed to every settings lookup to choose which set of battle list settings applies.
     */
    private final boolean att_def;

    public TargetFilter(
            BattleState player, GameSettings settings, boolean att_def) {

        this.player = player;
        this.settings = settings;
        this.att_def = att_def;
    }

    private boolean matchesMonster(Turret actor) {
        // Bosses are checked first, so a boss with an owner follows the boss setting.
        if (actor.isBoss()) {
            return settings.getShowBattleListBosses(att_def);
        }
        // A non-zero owner id selects the summons setting instead of the monsters setting.
        if (actor.getOwnerId() != 0L) {
            return settings.getShowBattleListSummons(att_def);
        } else {
            return settings.getShowBattleListMonsters(att_def);
        }
    }

    private boolean matchesNpc() {
        return settings.getShowBattleListPets(att_def);
    }

    private boolean matchesPlayer(Champion actor) {
        // The player's own champion is never listed.
        if (actor == player.getPlayer()) {
            return false;
        }
        if (!Flags.includes(
                settings.getBattleListVocations(att_def), actor.getVocation())) {
                
            return false;
        }
        // Every enabled filter must pass, so the settings combine as an AND.
        if (settings.getShowBattleListPvp(att_def) &&
            !StatusChecks.hasCondition(actor.getConditions(), EffectKind.PVP_BATTLE)) {
            return false;
        }
        if (settings.getShowBattleListParty(att_def) &&
            !player.getParty().getMemberIds().contains(actor.getId())) {
            
            return false;
        }
        String guildId = player.getPlayer().getGuildName();
        // An empty player guild name matches no one, even another guildless champion.
        boolean sameGuild =
            !guildId.isEmpty()
            && guildId.equals(actor.getGuildName());
        if (settings.getShowBattleListGuild(att_def) && !sameGuild) {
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
        // Units of any other type are never listed.
        return false;
    }
}
