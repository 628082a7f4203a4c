package app.overlay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.testing.TestWorld;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import game.BattleMode;
import org.junit.jupiter.api.Test;

class SideMenuPanelTest {
    private final TestWorld world = new TestWorld();
    private final SideMenuPanel panel = new SideMenuPanel(world.host, world.stage, world.overlayStage);

    @Test
    void buttonsOpenTheirWindowsOnceUnlocked() {
        panel.attach();
        panel.refresh();
        ImageButton shop = world.find("shopButton");
        assertTrue(shop.isDisabled());
        TestWorld.click(shop);
        assertNull(world.host.getScreens().getCurrent());

        TestWorld.click(world.find("inventoryButton"));
        assertEquals("inventoryWindow", world.host.getScreens().getCurrent().getName());

        world.player.setLevel(5);
        panel.refresh();
        TestWorld.click(shop);
        assertEquals("shopWindow", world.host.getScreens().getCurrent().getName());
        panel.openMisc();
        assertEquals("miscWindow", world.host.getScreens().getCurrent().getName());
    }

    @Test
    void hiddenInTheTutorialPhases() {
        panel.attach();
        world.battle.setMode(BattleMode.READING_FIRST_STORY_DIALOGUE);
        panel.refresh();
        assertFalse(world.<Table>find("table").isVisible());
    }
}
