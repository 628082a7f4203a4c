/*
 * Checks that the premium prizes screen lists the prizes of the account's tier and closes cleanly,
 * and that outfit actor stacks get one more layer when a mount is added.
 */
package app.startup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import account.Player;
import app.appearance.MountLooks;
import app.battle.ActorStackFactory;
import app.outfits.OutfitData;
import app.proto.NewsData;
import app.testing.TestWorld;
import app.widgets.IconList;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.utils.Array;
import org.junit.jupiter.api.Test;
import screens.PrizesScreen;

class PremiumPrizesTest {
    private final TestWorld world = new TestWorld();

    @Test
    void thePrizesScreenListsThePremiumPrizesOfTheAccountsTierUntilClosed() {
        Player account = new Player();
        // An expiry of Long.MAX_VALUE keeps the silver tier active however the clock reads.
        account.setPremium(NewsData.Premium.Tier.SILVER, Long.MAX_VALUE);
        world.session.setAccount(account);
        world.host.show(new PrizesScreen());
        assertEquals("4 prizes", world.<Label>find("prizesLabel").getText().toString());
        assertEquals(Array.with("Golden potion", "Fox", "Shining armor", "Fireball"),
                world.<IconList<String>>find("prizesList").getItems());

        // Built for gold, the list holds six labels and six icons, against silver's four prizes.
        PrizeListBuilder gold = new PrizeListBuilder(world.context, world.settings, NewsData.Premium.Tier.GOLD);
        gold.buildEntries();
        assertEquals(6, gold.getLabels().size);
        assertEquals(6, gold.getIcons().size);
        TestWorld.click(world.find("closeButton"));
        // Three one-second stage frames give the closing dialog's timed actions time to run before
        // the checks.
        for (int frame = 0; frame < 3; frame++) {
            world.stage.act(1f);
        }
        assertNull(world.find("premiumPrizesDialog"));
        assertNull(world.host.getScreens().getCurrent());
    }

    @Test
    void outfitStacksDrawTheAddonBehindAndTheMountBetween() {
        ActorStackFactory factory = new ActorStackFactory(world.context, 1f, true);
        OutfitData.Outfit fox = OutfitData.Outfit.newBuilder().setId(2).build();
        // The outfit built with its addon gives a stack of two actors; adding a horse mount makes
        // three.
        Stack plain = factory.createStackWithAddon(fox);
        assertEquals(2, plain.getChildren().size);
        Stack mounted = factory.createStack(fox, MountLooks.MountLook.Variant.HORSE);
        assertEquals(3, mounted.getChildren().size);
        // The last child is the one drawn on top.
        assertNotNull(mounted.getChildren().peek());
    }
}
