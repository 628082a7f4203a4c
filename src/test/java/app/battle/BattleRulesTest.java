/*
 * Checks battle rules through a TestWorld: global war guards, exit confirmation, forfeiting,
 * outfit changes and tutorial phase checks. Refusals are read through world.status(), and outgoing
 * messages from world.sent in the order they were sent.
 */
package app.battle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.character.CharacterProto.Profile.Vocation;
import app.outfits.OutfitData;
import app.protocol.ClientProto;
import app.testing.TestWorld;
import app.units.Champion;
import config.BattleRequest;
import effects.EffectProto.EffectData.EffectKind;
import entities.Effect;
import game.BattleMode;
import org.junit.jupiter.api.Test;
import protocol.ActionMessages;
import protocol.RequestProto;
import teams.TeamProto.TeamData.Team;
import telemetry.StatsReporter;
import battlelog.BattleLogTracker;

class BattleRulesTest {
    private final TestWorld world = new TestWorld();

    @Test
    void actionsAreRefusedUnderGlobalWarAndTradesWithAnotherFaction() {
        assertFalse(ActionGuards.isActionBlocked(world.battle, world.assets));
        // Turning on global war makes the same check refuse and report why.
        world.player.setGlobalWar(true);
        assertTrue(ActionGuards.isActionBlocked(world.battle, world.assets));
        assertEquals("You cannot do that during the global war.", world.status());

        Champion ally = new Champion(2, "Ally", Team.PLAYER, Vocation.MAGE, "north");
        Champion foe = new Champion(3, "Foe", Team.ENEMY, Vocation.MAGE, "south");
        // During global war only a champion of another team is refused a trade; the ally on the
        // player's team passes.
        assertFalse(ActionGuards.isTradeBlocked(ally, world.battle, world.assets));
        assertTrue(ActionGuards.isTradeBlocked(foe, world.battle, world.assets));
        assertEquals("You cannot trade with another faction during the global war.", world.status());
    }

    @Test
    void exitIsBlockedInBattleEffectsOrAnActiveBattle() {
        BattleRequest.Builder login = BattleRequest.newBuilder().setBattleId(5);
        // A poisoned effect alone refuses the exit with the in-battle message.
        world.battle.getActiveEffects().put(EffectKind.POISONED, new Effect(EffectKind.POISONED, 0));
        BattleExitActions.confirmExit(login, world.battle, world.assets);
        assertEquals("You cannot leave while you are in battle.", world.status());

        // With a protection zone added the effects no longer refuse, but an active battle still
        // does, and no exit starts.
        world.battle.getActiveEffects().put(EffectKind.PROTECTION_ZONE, new Effect(EffectKind.PROTECTION_ZONE, 0));
        world.battle.setActiveBattle(BattleRequest.newBuilder().setBattleId(4).build());
        BattleExitActions.confirmExit(login, world.battle, world.assets);
        assertEquals("That is not possible now.", world.status());
        assertFalse(world.battle.isExiting());

        world.battle.setActiveBattle(null);
        // With no active battle the exit proceeds and keeps the login builder's battle id 5, not
        // the cleared battle's 4.
        BattleExitActions.confirmExit(login, world.battle, world.assets);
        assertTrue(world.battle.isExiting());
        assertEquals(5, world.battle.getBattleLogin().getBattleId());
    }

    @Test
    void forfeitSendsTheStatsThenOneExitRequest() {
        StatsReporter stats = new StatsReporter(world.battle, world.settings, world.host.getSender(),
                world.stage, new BattleLogTracker());
        // Without an active battle forfeiting sends nothing.
        BattleExitActions.forfeitBattle(world.battle, world.host.getSender(), stats);
        assertTrue(world.sent.isEmpty());

        world.battle.setActiveBattle(BattleRequest.newBuilder().setBattleId(4).build());
        // Called twice in one active battle, it sends the stats request and one exit with reason
        // forfeit; the second call adds nothing.
        BattleExitActions.forfeitBattle(world.battle, world.host.getSender(), stats);
        BattleExitActions.forfeitBattle(world.battle, world.host.getSender(), stats);
        assertEquals(2, world.sent.size());
        assertTrue(world.sent.get(0) instanceof RequestProto.Request);
        assertEquals("forfeit", ((ActionMessages) world.sent.get(1)).getExit().getReason().toString());
    }

    @Test
    void anOutfitChangeIsSentOnceWhilePending() {
        world.player.setOutfitId(3);
        // Choosing the outfit already worn, id 3, sends a change to id 0 and returns true.
        assertTrue(SlotAssigner.assignSlot(OutfitData.Outfit.newBuilder().setId(3).build(), world.battle, world.assets, world.host.getSender()));
        assertEquals(0, ((ClientProto.ClientMessage) world.sent.get(0)).getOutfit().getChangeOutfit().getOutfitId());
        // While that change is pending, another choice returns false, sends nothing and sets the
        // not-possible status.
        assertFalse(SlotAssigner.assignSlot(OutfitData.Outfit.newBuilder().setId(4).build(), world.battle, world.assets, world.host.getSender()));
        assertEquals(1, world.sent.size());
        assertEquals("That is not possible now.", world.status());

        // Clearing the pending change lets id 4 through as the second message.
        world.battle.setPendingOutfitChange(null);
        assertTrue(SlotAssigner.assignSlot(OutfitData.Outfit.newBuilder().setId(4).build(), world.battle, world.assets, world.host.getSender()));
        assertEquals(4, ((ClientProto.ClientMessage) world.sent.get(1)).getOutfit().getChangeOutfit().getOutfitId());
    }

    @Test
    void tutorialPhasesAreTheClothingDialogueAndMovementOnes() {
        assertTrue(PhaseChecks.isClothingOrDialoguePhase(BattleMode.LEARNING_MOVEMENTS));
        assertFalse(PhaseChecks.isClothingOrDialoguePhase(BattleMode.NONE));
        // A fresh world has no pending outfit change.
        assertNull(world.battle.getPendingOutfitChange());
    }
}
