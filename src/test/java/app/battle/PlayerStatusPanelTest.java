/*
 * Builds the player status panel once per test and checks what update writes into its named bars
 * and labels. Field initialisers run before the constructor body, so the panel is built first and
 * the detailed bars setting only takes effect at the next update.
 */
package app.battle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import app.testing.TestWorld;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ProgressBar;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import combat.Exhaustion;
import effects.EffectProto.EffectData.EffectKind;
import org.junit.jupiter.api.Test;
import widgets.ProgressBarWidget;

class PlayerStatusPanelTest {
    private final TestWorld world = new TestWorld();
    private final PlayerStatusPanel panel = new PlayerStatusPanel(world.battle, world.assets, world.settings);
    private final Table root = panel.build();

    PlayerStatusPanelTest() {
        world.settings.setSimplifiedLifeBars(false);
    }

    /**
     * Looks up a named actor anywhere under the panel's root, cast to the caller's type.
     */
    private <T extends Actor> T find(String name) {
        return root.findActor(name);
    }

    @Test
    void barsShowHealthManaExperienceAndExhaustion() {
        world.player.setLevel(2);
        // 65 of 130 health gives a bar value of 0.5 and a yellow tint; 20 of 130 later turns it
        // red.
        world.player.setHealth(65, 130);
        world.battle.setMana(30);
        world.battle.setExperience(100 + 50);
        world.battle.setPassiveExhaustion(new Exhaustion(0.25f));
        panel.update();

        assertEquals("65/130", this.<Label>find("healthLabel").getText().toString());
        assertEquals(0.5f, this.<ProgressBarWidget>find("healthProgressBar").getValue());
        assertEquals(Color.YELLOW, ((SpriteDrawable) this.<ProgressBar>find("healthProgressBar").getStyle().knob).getSprite().getColor());
        assertEquals("30/60", this.<Label>find("manaLabel").getText().toString());
        assertEquals("25.0%", this.<Label>find("experienceLabel").getText().toString());
        assertEquals(0.25f, this.<ProgressBarWidget>find("passiveExhaustionProgressBar").getValue());
        // No aggressive exhaustion was set, and its bar reads 1.
        assertEquals(1f, this.<ProgressBarWidget>find("aggressiveExhaustionProgressBar").getValue());

        world.player.setHealth(20, 130);
        panel.update();
        assertEquals(Color.RED, ((SpriteDrawable) this.<ProgressBar>find("healthProgressBar").getStyle().knob).getSprite().getColor());
    }

    @Test
    void manaShieldSwapsTheBarStyleAndSimplifiedModeDropsTheAdvancedRow() {
        ProgressBar mana = find("manaProgressBar");
        // A condition is one bit of the mask, shifted by the mana shield's effect number.
        world.player.setConditions(1L << EffectKind.MANA_SHIELD.getNumber());
        panel.update();
        assertEquals("0%", this.<Label>find("experienceLabel").getText().toString());
        // The mana bar takes the skin's cyan transparent style object itself, not a copy.
        assertSame(world.assets.getSkin().get("defaultTransparentHorizontalCyan", ProgressBar.ProgressBarStyle.class), mana.getStyle());
        // Keeps the advanced table's parent container so its content can be checked after
        // switching to simplified bars.
        Container<?> container = (Container<?>) this.<Table>find("advancedTable").getParent();

        world.settings.setSimplifiedLifeBars(true);
        panel.update();
        assertNull(container.getActor());
    }
}
