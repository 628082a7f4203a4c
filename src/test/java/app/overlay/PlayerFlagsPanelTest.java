/*
 * Checks the player-flags panel, which rebuilds one row per active effect on each update. Rows get
 * an attention action once a protection zone is active, and tapping a row opens the effect
 * description. A skull flag in the flag map gets a touch listener that toggles the flag-details
 * setting.
 */
package app.overlay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.testing.TestWorld;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import effects.EffectProto.EffectData.EffectKind;
import entities.Effect;
import hud.Hud;
import org.junit.jupiter.api.Test;

class PlayerFlagsPanelTest {
    private final TestWorld world = new TestWorld();
    private final PlayerFlagsPanel panel = new PlayerFlagsPanel(world.host, world.stage, world.overlayStage);

    /**
     * Attaching in the constructor means every test starts with the panel already on the stage.
     */
    PlayerFlagsPanelTest() {
        panel.attach();
    }

    private Table flags() {
        return world.find("playerFlagsTable");
    }

    @Test
    void effectRowsAreRebuiltWhenTheEffectsChangeAndAProtectionZoneIsHinted() {
        // A single effect gives one row with no action running.
        world.battle.getActiveEffects().put(EffectKind.POISONED, new Effect(EffectKind.POISONED, 0));
        panel.update();
        assertEquals(1, flags().getChildren().size);
        assertTrue(flags().getChild(0).getActions().isEmpty());

        // Adding PROTECTION_ZONE rebuilds the table with two rows, and the first row now carries
        // an action.
        world.battle.getActiveEffects().put(EffectKind.PROTECTION_ZONE, new Effect(EffectKind.PROTECTION_ZONE, 0));
        panel.update();
        assertEquals(2, flags().getChildren().size);
        assertFalse(flags().getChild(0).getActions().isEmpty());

        // Tapping the second row is enough to put an effectDescription actor on the stage.
        TestWorld.tap(flags().getChild(1));
        assertNotNull(world.find("effectDescription"));
    }

    @Test
    void aTapOnAKnownFlagTogglesTheFlagDetails() {
        world.battle.getFlagMap().put(Hud.Slot.Id.PLAYER_FLAGS_ID, Hud.Flags.Value.SKULL);
        panel.update();
        Actor flag = world.find("playerFlagsAnimatedContainer");
        boolean details = world.settings.isShowFlagDetails();
        // The touchDown is sent straight to every listener on the container rather than through
        // the stage, so input hit-testing plays no part. The setting must end up flipped from
        // whatever it was before.
        for (Object listener : flag.getListeners()) {
            ((InputListener) listener).touchDown(new InputEvent(), 0, 0, 0, 0);
        }
        assertEquals(!details, world.settings.isShowFlagDetails());
    }
}
