/*
 * Checks the side menu. Its buttons open their windows as the host's current screen, the shop
 * stays disabled until level 5, openMisc opens a window directly, and the table hides during
 * tutorial phases. An opened window has a title and a close button, and while it is open the
 * social menu hides the chat button's container.
 */
package app.overlay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.testing.TestWorld;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import game.BattleMode;
import org.junit.jupiter.api.Test;
import screens.Screen;

class SideMenuPanelTest {
    private final TestWorld world = new TestWorld();
    private final SideMenuPanel panel = new SideMenuPanel(world.host, world.stage, world.overlayStage);

    @Test
    void buttonsOpenTheirWindowsOnceUnlocked() {
        panel.attach();
        panel.refresh();
        // Before level 5 the shop button is disabled, so clicking it opens no screen.
        ImageButton shop = world.find("shopButton");
        assertTrue(shop.isDisabled());
        TestWorld.click(shop);
        assertNull(world.host.getScreens().getCurrent());

        TestWorld.click(world.find("inventoryButton"));
        assertEquals("inventoryWindow", world.host.getScreens().getCurrent().getName());

        // The level change takes effect only after refresh recomputes the disabled state.
        world.player.setLevel(5);
        panel.refresh();
        TestWorld.click(shop);
        assertEquals("shopWindow", world.host.getScreens().getCurrent().getName());
        panel.openMisc();
        assertEquals("miscWindow", world.host.getScreens().getCurrent().getName());
    }

    @Test
    void anOpenedWindowShowsItsTitleAndItsCloseTakesItOffSoTheChatButtonShowsAgain() {
        // Both menus share the host's screen stack, so the social menu sees the inventory window
        // the side panel opens.
        SocialMenu social = new SocialMenu(world.host, world.stage, world.overlayStage);
        social.attach();
        panel.attach();
        TestWorld.click(world.find("inventoryButton"));
        Screen inventory = world.host.getScreens().getCurrent();
        assertEquals("Inventory", inventory.<Label>findActor("screenTitleLabel").getText().toString());
        social.refresh();
        // The social menu hides the chat button's container only on refresh while a screen is
        // open.
        assertFalse(world.find("chatButton").getParent().isVisible());

        // Closing removes the window from the stage and clears the current screen; another refresh
        // then shows the chat button again.
        TestWorld.tap(inventory.findActor("screenCloseButton"));
        assertNull(world.host.getScreens().getCurrent());
        assertNull(inventory.getStage());
        social.refresh();
        assertTrue(world.find("chatButton").getParent().isVisible());
    }

    @Test
    void hiddenInTheTutorialPhases() {
        panel.attach();
        // READING_FIRST_STORY_DIALOGUE is enough to hide the table on refresh.
        world.battle.setMode(BattleMode.READING_FIRST_STORY_DIALOGUE);
        panel.refresh();
        assertFalse(world.<Table>find("table").isVisible());
    }
}
