/*
 * Exercises handlers that act on a shared TestWorld's battle and settings: joystick direction and
 * strength, auto-loot transfer requests, the crowded flag with its status message, and the
 * protection zone offer with its ad-backed screen. Each test builds its handler on the world and
 * changes one input at a time. It then checks what the handler left in the battle, the screen host
 * or the list of sent messages.
 */
package app.startup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.data.WorldData.Orientation.Direction;
import app.movement.JoystickInput;
import app.protocol.MapActions;
import app.protocol.Requests;
import app.testing.TestWorld;
import app.units.Turret;
import effects.EffectProto.EffectData.EffectKind;
import entities.Effect;
import entities.PlayerEntry;
import offers.ProtectionZoneScreen;
import org.junit.jupiter.api.Test;
import teams.TeamProto.TeamData.Team;

class PlayerUpdatesTest {
    private final TestWorld world = new TestWorld();

    @Test
    void theJoystickGivesTheDirectionOfItsHorizontalPushFirstAndItsStrength() {
        DirectionHelper helper = new DirectionHelper(world.battle);
        // With no active joystick the helper reports UNKNOWN and a zero ratio.
        assertEquals(Direction.UNKNOWN, helper.inputDirection());
        assertEquals(0f, helper.distanceRatio());

        world.settings.setTouchpadSize(100);
        world.battle.setActiveJoystickId(0);
        // The numbers fit a push measured from the first pair to the second against half the
        // touchpad size: 25 of 50 gives 0.5 here, 30 of 50 gives 0.6 below, and the longer push
        // east is held at 1.
        world.battle.joysticks().put(0, new JoystickInput.State(100, 100, 75, 100));
        assertEquals(Direction.WEST, helper.inputDirection());
        assertEquals(0.5f, helper.distanceRatio());
        // This push moves 80 across and 10 on the other axis, and the sideways part decides the
        // direction.
        world.battle.joysticks().put(0, new JoystickInput.State(100, 100, 180, 90));
        assertEquals(Direction.EAST, helper.inputDirection());
        assertEquals(1f, helper.distanceRatio());
        world.battle.joysticks().put(0, new JoystickInput.State(100, 100, 100, 130));
        assertEquals(Direction.SOUTH, helper.inputDirection());
        assertEquals(0.6f, helper.distanceRatio(), 1e-6);
    }

    @Test
    void autoLootAsksTheLootTargetForTheChestOnceUnlessTheInventoryHoldsOne() {
        AutoLootHandler handler = new AutoLootHandler(world.assets, world.battle, world.context, world.sent::add,
                world.settings);
        Turret wolf = new Turret(30, "Wolf", Team.ENEMY, false, 0);
        world.battle.avatar().setLootTarget(wolf);
        world.settings.setAutoSwapPlayers(false);
        // With auto-swap off the handler leaves the target in place and sends nothing.
        handler.autoLoot();
        assertSame(wolf, world.battle.avatar().lootTarget());

        world.settings.setAutoSwapPlayers(true);
        handler.autoLoot();
        // The second call sends nothing more, as the final check of a single message shows.
        handler.autoLoot();
        MapActions.Transfer transfer = ((Requests.Request) world.sent.get(0)).getMapAction().getTransfer();
        // The request asks for item 81 from the unit with id 30, the wolf, and the target is then
        // cleared.
        assertEquals(81, transfer.getItemId());
        assertEquals(30, transfer.getUnitId());
        assertNull(world.battle.avatar().lootTarget());

        // With item 81 already in slot 3, the handler drops the target without sending a request.
        world.battle.getInventory().put(3, world.context.data().items().get(81));
        world.battle.avatar().setLootTarget(wolf);
        handler.autoLoot();
        assertNull(world.battle.avatar().lootTarget());
        assertEquals(1, world.sent.size());
    }

    @Test
    void moreThan35PlayersAreACrowdAnnouncedOnEnteringAndChangedAtMostEveryTenSeconds() {
        CrowdedStatusUpdater updater = new CrowdedStatusUpdater(world.battle, world.settings, world.assets);
        world.settings.setFadeNamesInCrowds(true);
        for (int id = 0; id < 35; id++) {
            world.battle.getOnlinePlayers().put(id, new PlayerEntry(PlayerEntry.State.IN));
        }
        // Thirty-five players in is not a crowd; the thirty-sixth tips it.
        updater.refreshCrowdedStatus();
        assertFalse(world.battle.isCrowded());
        world.battle.getOnlinePlayers().put(35, new PlayerEntry(PlayerEntry.State.IN));
        updater.refreshCrowdedStatus();
        assertTrue(world.battle.isCrowded());
        assertEquals("It is crowded here; names fade.", world.status());

        world.battle.getOnlinePlayers().remove(35);
        // Dropping back to 35 without moving time keeps the flag, while switching off name fading
        // clears it at once.
        updater.refreshCrowdedStatus();
        assertTrue(world.battle.isCrowded());
        world.settings.setFadeNamesInCrowds(false);
        updater.refreshCrowdedStatus();
        assertFalse(world.battle.isCrowded());
    }

    /** A level 10 player, three hours in, resting in a protection zone. */
    private ProtectionZoneOffer offerInTheZone() {
        world.player.setLevel(10);
        world.battle.advanceTime(3 * 3600);
        world.battle.getActiveEffects().put(EffectKind.PROTECTION_ZONE, new Effect(EffectKind.PROTECTION_ZONE, 0));
        return new ProtectionZoneOffer(world.host);
    }

    @Test
    void theProtectionZoneOfferIsPushedOnceWhenItsConditionsHoldAndTickedAfter() {
        ProtectionZoneOffer offer = offerInTheZone();
        world.ads.getProvider().setAdReady(true);
        // Disabled offers block the screen even with an ad ready and every other condition met.
        world.player.getSettings().setDisabledOffers(true);
        offer.update();
        assertNull(world.host.getScreens().getCurrent());

        world.player.getSettings().setDisabledOffers(false);
        // Level 9 keeps the screen away while level 10 brings it.
        world.player.setLevel(9);
        offer.update();
        assertNull(world.host.getScreens().getCurrent());
        world.player.setLevel(10);
        offer.update();
        assertInstanceOf(ProtectionZoneScreen.class, world.host.getScreens().getCurrent());
        offer.update();
        assertInstanceOf(ProtectionZoneScreen.class, world.host.getScreens().getCurrent());
        world.battle.getActiveEffects().clear();
        // Leaving the zone closes the screen, and entering it again does not bring it back.
        offer.update();
        assertNull(world.host.getScreens().getCurrent());
        world.battle.getActiveEffects().put(EffectKind.PROTECTION_ZONE, new Effect(EffectKind.PROTECTION_ZONE, 0));
        offer.update();
        assertNull(world.host.getScreens().getCurrent());
    }

    @Test
    void watchingTheOfferedAdClaimsTheTrainingReward() {
        ProtectionZoneScreen screen = new ProtectionZoneScreen(world.host);
        world.host.show(screen);
        world.ads.getProvider().setAdReady(true);
        // Clicking watch sends one request carrying the training reward and closes the screen.
        TestWorld.click(world.find("watchButton"));
        assertTrue(((Requests.Request) world.sent.get(0)).getAdAction().hasTrainingReward());
        assertNull(world.host.getScreens().getCurrent());
    }

    @Test
    void anOfferWithoutAnAdReadyIsNeverPushed() {
        ProtectionZoneOffer offer = offerInTheZone();
        // This first update, taken while no ad is ready, is enough to keep the offer from
        // appearing once the ad becomes ready.
        offer.update();
        world.ads.getProvider().setAdReady(true);
        offer.update();
        assertNull(world.host.getScreens().getCurrent());
    }
}
