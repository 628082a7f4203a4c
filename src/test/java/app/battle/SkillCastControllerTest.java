/*
 * Tests casting with an elite whose spell 7 has projectile and wall effects: starting a cast,
 * continuing it through the host's task queue, refusal while an interaction blocks, and which
 * action the factory builds for cooldowns and disabled elites.
 */
package app.battle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.actions.DefaultSpellAction;
import app.actions.PlayerAction;
import app.actions.WallSpellAction;
import app.protocol.ClientProto;
import app.spells.SpellData;
import app.testing.TestClock;
import app.testing.TestWorld;
import app.units.Elite;
import java.util.Random;
import org.junit.jupiter.api.Test;
import teams.TeamProto.TeamData.Team;

class SkillCastControllerTest {
    private final TestWorld world = new TestWorld();
    private final SkillCastController controller = new SkillCastController(world.host);
    private final SpellData.Spell.Effect effect = SpellData.Spell.Effect.getDefaultInstance();
    private final Elite elite = new Elite(7, "Golem", Team.PLAYER,
            SpellData.Spell.newBuilder().setId(7).setProjectile(effect).setWall(effect).build());

    @Test
    void startSendsTheCastAndContinueSchedulesTheActionOfItsFirstEffect() {
        // Starting makes the elite active, sends a cast of spell 7 and keeps that cast as pending.
        controller.startAction(elite);
        assertSame(elite, world.battle.getActiveElite());
        ClientProto.ClientMessage sent = (ClientProto.ClientMessage) world.sent.get(0);
        assertEquals(7, sent.getSpell().getCastSpell().getSpellId());
        assertEquals(sent.getSpell().getCastSpell(), world.battle.getPendingCast());

        controller.continueAction();
        controller.continueAction();
        // After 0.5 seconds the cast is still pending; by 1.1 seconds in total the queued action
        // has cleared it.
        world.host.getTaskQueue().update(0.5f);
        assertEquals(world.battle.getPendingCast(), sent.getSpell().getCastSpell());
        world.host.getTaskQueue().update(0.6f);
        assertNull(world.battle.getPendingCast());
    }

    @Test
    void refusedWhileAnInteractionBlocks() {
        // A blocking interaction refuses the start: status text set, nothing sent, no elite made
        // active.
        world.battle.setBlockingInteraction("trade");
        controller.startAction(elite);
        assertEquals("That is not possible now.", world.status());
        assertTrue(world.sent.isEmpty());
        assertNull(world.battle.getActiveElite());
    }

    @Test
    void factoryBuildsTheDefaultActionForADisabledEliteOrASpellOnCooldown() {
        TestClock clock = new TestClock(1_000);
        world.battle.setActiveElite(elite);
        PlayerAction action = ActionFactory.createAction(world.host, clock, new Random());
        assertTrue(action instanceof WallSpellAction);

        // The cooldown ends at 2000 while the clock reads 1000, so the default action is built.
        world.battle.getSpellCooldowns().put(7, 2_000L);
        assertTrue(ActionFactory.createAction(world.host, clock, new Random()) instanceof DefaultSpellAction);
        // The clock moves to 2000 and the elite is disabled; the default action is still built.
        clock.millis = 2_000;
        elite.setDisabled(true);
        assertTrue(ActionFactory.createAction(world.host, clock, new Random()) instanceof DefaultSpellAction);
        // Building an action does not put it on the task queue.
        assertFalse(world.host.getTaskQueue().contains(action));
    }
}
