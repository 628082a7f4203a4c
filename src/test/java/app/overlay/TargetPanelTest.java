/*
 * Tests a panel that shows two rows, one for the enemy target and one for the friendly target,
 * each found by actor name. The tests check each row's visibility, name colour, icon and effect
 * flags, and how a row handles a tap versus a held drag. The constructor attaches the panel and
 * puts a turret (id 8) and a champion (id 9) into the battle's unit map. Tests then set ids on the
 * target selection and call refresh before reading the rows.
 */
package app.overlay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.character.CharacterProto.Profile.Vocation;
import app.drag.TargetDragger;
import app.testing.TestWorld;
import app.units.Champion;
import app.units.Turret;
import app.widgets.TapDragListener;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import effects.EffectProto.EffectData.EffectKind;
import game.BattleMode;
import org.junit.jupiter.api.Test;
import protocol.ActionMessages;
import teams.TeamProto.TeamData.Team;

class TargetPanelTest {
    /**
     * JUnit builds a new instance for each test method, so every test starts with its own world,
     * panel and units.
     */
    private final TestWorld world = new TestWorld();
    private final TargetPanel panel = new TargetPanel(world.host, world.stage, world.overlayStage);
    private final Turret dragon = new Turret(8, "Dragon", Team.ENEMY, true, 0);
    private final Champion ally = new Champion(9, "Ally", Team.PLAYER, Vocation.MAGE, "north");

    TargetPanelTest() {
        panel.attach();
        dragon.setHealth(50, 200);
        // Units are keyed by the same ids that setTargetId and setFriendlyId take, which is how
        // the panel resolves a selected id to a unit.
        world.battle.getUnits().put(8, dragon);
        world.battle.getUnits().put(9, ally);
    }

    /**
     * Looks a row up by actor name through the test world. The names used are targetActor,
     * friendlyTargetActor and mainTable.
     */
    private Table row(String name) {
        return world.find(name);
    }

    @Test
    void rowsShowTheTargetsWithColoursIconsAndEffectFlags() {
        world.battle.getTargetSelection().setTargetId(8);
        // The conditions value is a bit mask with the bit at POISONED's proto number set. The
        // panel then shows an actor named "flag_" plus that same number, as checked below.
        dragon.setConditions(1L << EffectKind.POISONED.getNumber());
        panel.refresh();

        Table target = row("targetActor");
        assertTrue(target.isVisible());
        assertFalse(row("friendlyTargetActor").isVisible());
        Label name = target.findActor("nameLabel");
        assertEquals("Dragon", name.getText().toString());
        // The enemy target's name is drawn in red. The turret row has an icon drawable, while the
        // champion row's icon stays null.
        assertEquals(Color.RED, name.getColor());
        assertNotNull(((Image) target.findActor("iconImage")).getDrawable());
        assertNotNull(target.findActor("flag_" + EffectKind.POISONED.getNumber()));

        world.battle.getTargetSelection().setFriendlyId(9);
        // An id of -1 means no target. With only a friendly id set, the enemy row hides and the
        // friendly row shows the champion.
        world.battle.getTargetSelection().setTargetId(-1);
        panel.refresh();
        assertFalse(row("targetActor").isVisible());
        assertEquals("Ally", ((Label) row("friendlyTargetActor").findActor("nameLabel")).getText().toString());
        assertNull(((Image) row("friendlyTargetActor").findActor("iconImage")).getDrawable());
    }

    @Test
    void hiddenOutsideFreePlayOrWhenTurnedOff() {
        panel.refresh();
        assertTrue(world.<Table>find("mainTable").isVisible());
        world.battle.setMode(BattleMode.SELECTING_CLOTHING);
        panel.refresh();
        assertFalse(world.<Table>find("mainTable").isVisible());
        world.battle.setMode(BattleMode.NONE);
        world.settings.setShowTargetList(false);
        panel.refresh();
        assertFalse(world.<Table>find("mainTable").isVisible());
    }

    @Test
    void tapActsOnTheRowsUnitAndAHeldDragDoesNot() throws Exception {
        world.battle.getTargetSelection().setTargetId(8);
        panel.refresh();
        Actor target = row("targetActor");
        // A plain tap on the target row clears the target to -1 and sends an ActionMessages whose
        // target id is also -1.
        TestWorld.click(target);
        assertEquals(-1L, world.battle.getTargetSelection().getTargetId());
        assertEquals(-1L, ((ActionMessages) world.sent.get(0)).getTarget().getTargetId().getValue());

        world.battle.getTargetSelection().setTargetId(8);
        panel.refresh();
        TapDragListener drag = null;
        // Scans the row's listeners for the TapDragListener. If there were more than one, the last
        // would be kept.
        for (Object listener : target.getListeners()) {
            if (listener instanceof TapDragListener) {
                drag = (TapDragListener) listener;
            }
        }
        InputEvent event = new InputEvent();
        event.setStage(world.stage);
        drag.touchDown(event, 0, 0, 0, 0);
        // Waiting 450 ms between press and move makes this a held press rather than a tap. The
        // drag that follows must then put a TargetDragger on the stage.
        Thread.sleep(450);
        drag.touchDragged(event, 5, 5, 0);
        TargetDragger dragger = null;
        for (Actor actor : world.stage.getActors()) {
            if (actor instanceof TargetDragger) {
                dragger = (TargetDragger) actor;
            }
        }
        assertNotNull(dragger);
        // A tap that lands while the drag is active leaves the target at 8.
        TestWorld.click(target);
        assertEquals(8, world.battle.getTargetSelection().getTargetId());
        drag.touchUp(event, 5, 5, 0, 0);
        // Releasing the touch removes the dragger from the stage. The message count stays at 1,
        // the one sent by the first tap.
        assertNull(dragger.getStage());
        assertEquals(1, world.sent.size());
    }
}
