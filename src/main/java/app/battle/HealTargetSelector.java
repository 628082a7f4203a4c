/*
 * Picks a friendly unit for healing and records it as the friendly target. chooseTarget gathers
 * candidates through collectCandidates, which applies the TargetOptions filters. It orders them by
 * health ratio when the sort order asks for it, then takes either the first one or the one after
 * the current friendly target, wrapping to the start. selectTarget stores the choice in the shared
 * TargetSelection and, when that unit was also the attack target, clears it and tells the server
 * with a target id of -1.
 */
package app.battle;

import app.network.ActionSender;
import app.state.BattleState;
import proto.TargetingData.TargetPriority;
import app.units.BattleUnit;
import app.units.Champion;
import app.units.Minion;
import app.units.Turret;
import app.settings.Flags;
import app.settings.UnitStats;
import teams.TeamProto.TeamData.Team;
import protocol.ActionMessages;
import protocol.GameMessages.TargetAction;
import protocol.GameMessages.TargetId;
import app.state.TargetSelection;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.LongArray;

public class HealTargetSelector {
    private final BattleState game;
    private final ActionSender actionSender;

    public HealTargetSelector(BattleState game, ActionSender actionSender) {
        this.game = game;
        this.actionSender = actionSender;
    }

    /**
     * The ratio is current health over the unit's max health, so 30 of 120 gives 0.25; ascending
     * order puts the most hurt unit first.
     */
    private int compareHealthRatio(BattleUnit a, BattleUnit b) {
        float aRatio = (float) a.getHealth() / UnitStats.getMaxHealth(a);
        float bRatio = (float) b.getHealth() / UnitStats.getMaxHealth(b);
        return Float.compare(aRatio, bRatio);
    }

    private int compareHealthRatioDescending(BattleUnit a, BattleUnit b) {
        float aRatio = (float) a.getHealth() / UnitStats.getMaxHealth(a);
        float bRatio = (float) b.getHealth() / UnitStats.getMaxHealth(b);
        return Float.compare(bRatio, aRatio);
    }

    /**
     * A unit qualifies only if it is not the player and is on the player team. It must also pass
     * the minion, turret and vocation-mask switches and, when requireListed is set, have its id
     * among the party member ids. Candidates keep the iteration order of the unit map.
     */
    private Array<BattleUnit> collectCandidates(TargetOptions options) {
        LongArray partyIds = game.getPartyState().getMemberIds();
        Array<BattleUnit> candidates = new Array();

        for (BattleUnit unit : game.getUnits().values()) {
            if (unit != game.getPlayer()
                    && unit.getTeam() == Team.PLAYER
                    && (options.getAllowMinions() || !(unit instanceof Minion))
                    && (options.getAllowStructures() || !(unit instanceof Turret))
                    && matchesFilterMask(unit, options.getFilterMask())
                    && (!options.getRequireListed() || partyIds.contains(unit.getId()))) {
                candidates.add(unit);
            }
        }

        return candidates;
    }

    /**
     * Returns -1 when the current friendly target is not among the candidates, which chooseTarget
     * turns into index 0.
     */
    private int indexOfCurrentTarget(Array<BattleUnit> candidates) {
        for (int i = 0; i < candidates.size; i++) {
            if (candidates.get(i).getId() == game.getTargetSelection().getFriendlyId()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Only champions are filtered by vocation; every other unit passes the mask.
     */
    private boolean matchesFilterMask(BattleUnit unit, int filterMask) {
        if (unit instanceof Champion) {
            return Flags.includes(filterMask, ((Champion) unit).getVocation());
        }
        return true;
    }

    private void selectTarget(BattleUnit unit) {
        TargetSelection targetSelection = game.getTargetSelection();
        targetSelection.setFriendlyId(unit.getId());

        // When the chosen unit is also the attack target, the attack target is cleared locally and
        // a target action with id -1 is sent.
        if (targetSelection.getTargetId() == unit.getId()) {
            targetSelection.setTargetId(-1L);
            actionSender.send(
                ActionMessages.Builder.create()
                    .withTarget(TargetAction.create().withTargetId(TargetId.create().setValue(-1L)))
                    .build()
            );
        }
    }

    public void chooseTarget(TargetOptions options) {
        Array<BattleUnit> candidates = collectCandidates(options);
        if (candidates.isEmpty()) {
            return;
        }

        // Any other sort order leaves the candidates in collection order.
        if (options.getSortOrder() == TargetPriority.FRIEND_WITH_LEAST_HEALTH) {
            candidates.sort((a, b) -> compareHealthRatio(a, b));
        } else if (options.getSortOrder() == TargetPriority.FRIEND_WITH_MOST_HEALTH) {
            candidates.sort((a, b) -> compareHealthRatioDescending(a, b));
        }

        if (options.getPickFirst()) {
            selectTarget(candidates.first());
        } else {
            // With three candidates and the current one at index 2, (2 + 1) % 3 gives 0, so the
            // choice wraps to the first; with no current one, -1 + 1 also gives 0.
            int currentIndex = indexOfCurrentTarget(candidates);
            int nextIndex = (currentIndex + 1) % candidates.size;
            selectTarget(candidates.get(nextIndex));
        }
    }
}
