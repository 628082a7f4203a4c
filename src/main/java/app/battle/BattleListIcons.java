/*
 * Decides how a unit appears in the battle list: the color of its name and an optional group icon.
 * Both methods are static and depend only on the unit and the current battle state.
 */
package app.battle;

import app.data.MonsterData;
import app.state.BattleState;
import app.units.BattleUnit;
import app.units.Champion;
import app.units.Turret;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class BattleListIcons {
    /**
     * The current target is checked before the follow target, so a unit that is both is shown in
     * red.
     */
    public static Color targetColor(BattleUnit unit, BattleState battleState) {
        app.state.TargetSelection sel = battleState.getTargetSelection();
        if (sel.getTargetId() == unit.getId()) {
            return Color.RED;
        }
        if (sel.getFollowTargetId() == unit.getId()) {
            return Color.CYAN;
        }
        return unit.getNameColor();
    }

    /**
     * Icons have a priority order: boss, then party member, then same guild, then same war squad.
     * Null means the unit gets no icon.
     */
    public static Drawable getIcon(BattleUnit unit, BattleState battleState,
                                   Skin skin) {
        if (isBoss(unit)) {
            return skin.getDrawable("icon_battle_list_boss");
        }
        if (battleState.getPartyState().getMemberIds().contains(unit.getId())) {
            return skin.getDrawable("icon_battle_list_party");
        }
        if (isSameGuild(unit, battleState)) {
            return skin.getDrawable("icon_battle_list_guild");
        }
        if (isSameSquad(unit, battleState)) {
            return skin.getDrawable("icon_battle_list_global_war");
        }
        return null;
    }

    /**
     * Only a Turret can count as a boss, either through its boss flag or through the RAID_BOSS
     * category.
     */
    private static boolean isBoss(BattleUnit actor) {
        if (!(actor instanceof Turret)) {
            return false;
        }
        Turret mon = (Turret) actor;
        return mon.isBoss() || mon.getCategory() == MonsterData.Monster.Category.RAID_BOSS;
    }

    /**
     * Squad matching applies only while the local player is in global war, and only to Champions
     * whose war team is equal to the player's.
     */
    private static boolean isSameSquad(BattleUnit actor,
                                       BattleState battleState) {
        Champion player = battleState.getPlayer();
        if (!player.isInGlobalWar()) {
            return false;
        }
        if (!(actor instanceof Champion)) {
            return false;
        }
        Champion candidate = (Champion) actor;
        return candidate.getWarTeam().equals(player.getWarTeam());
    }

    private static boolean isSameGuild(BattleUnit actor,
                                       BattleState battleState) {
        if (!(actor instanceof Champion)) {
            return false;
        }
        Champion candidate = (Champion) actor;
        String guildName = candidate.getGuildName();
        // Without this check, two champions with no guild would both have empty names and would
        // match as the same guild.
        if (guildName.isEmpty()) {
            return false;
        }
        return battleState.getPlayer().getGuildName().equals(guildName);
    }
}
