/*
 * Checks the social menu, whose buttons act on the selected friend (unit 9). Party invites and
 * leaving, screens for player, trade and chat, the peaceful mode, follow, target-players and
 * use-under are covered. Requests reach world.sent wrapped in a ClientRequest, and lastRequest
 * unwraps the newest one. A repeated action the menu refuses sends nothing and shows "That is not
 * possible now."
 */
package app.overlay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.character.CharacterProto.Profile.Vocation;
import app.map.Tiles;
import app.state.BattleState;
import app.testing.TestWorld;
import app.units.Champion;
import org.junit.jupiter.api.Test;
import proto.PartyOperation;
import proto.Peaceful;
import proto.Requests.ClientRequest;
import proto.Targeting;
import screens.ChampionScreen;
import screens.ChatChannel;
import screens.NewTradeScreen;
import teams.TeamProto.TeamData.Team;

class SocialMenuTest {
    private final TestWorld world = new TestWorld();
    private final SocialMenu menu = new SocialMenu(world.host, world.stage, world.overlayStage);
    private final Champion friend = new Champion(9, "Friend", Team.PLAYER, Vocation.MAGE, "north");

    /**
     * The friend must be in the unit map and selected before the first refresh, so the buttons
     * reflect it from the start.
     */
    SocialMenuTest() {
        menu.attach();
        friend.setPosition(Tiles.Position.newBuilder().setX(1).setY(1).build());
        world.battle.getUnits().put(9, friend);
        world.battle.getTargetSelection().setTargetId(9);
        menu.refresh();
    }

    private Object lastRequest() {
        return ((ClientRequest) world.sent.get(world.sent.size() - 1)).getRequest();
    }

    @Test
    void partyInviteIsSentOnceAndLeavingAsksFirst() {
        // The first click sends a PartyOperation.Invite. The second click leaves the count at one
        // and shows the refusal status instead.
        TestWorld.click(world.find("partyButton"));
        assertTrue(((PartyOperation.Wrapper) lastRequest()).getOperation() instanceof PartyOperation.Invite);
        TestWorld.click(world.find("partyButton"));
        assertEquals(1, world.sent.size());
        assertEquals("That is not possible now.", world.status());

        // Once id 9 is a party member, a refresh shows the leave button. Its click only asks for
        // confirmation and sends nothing until yes is tapped, which sends a Leave.
        world.battle.getPartyState().getMemberIds().add(9);
        menu.refresh();
        TestWorld.click(world.find("leavePartyButton"));
        assertEquals(1, world.sent.size());
        TestWorld.click(world.find("yesButton"));
        assertTrue(((PartyOperation.Wrapper) lastRequest()).getOperation() instanceof PartyOperation.Leave);
    }

    @Test
    void playerTradeAndChatOpenTheirScreens() {
        // Each button replaces the current screen with its own screen type.
        TestWorld.click(world.find("playerButton"));
        assertTrue(world.host.getScreens().getCurrent() instanceof ChampionScreen);
        TestWorld.click(world.find("tradeButton"));
        assertTrue(world.host.getScreens().getCurrent() instanceof NewTradeScreen);
        TestWorld.click(world.find("chatButton"));
        assertTrue(world.host.getScreens().getCurrent() instanceof ChatChannel);
    }

    @Test
    void modesCycleAndAreToldToTheServer() {
        // Level 20 and the friendly selection must be in place before the refresh that builds
        // these buttons.
        world.player.setLevel(20);
        world.battle.getTargetSelection().setFriendlyId(9);
        menu.refresh();
        // Each click changes the local peaceful mode and sends an Update carrying the same mode.
        // After three clicks the mode reads PEACEFUL.
        TestWorld.click(world.find("peacefulModeButton"));
        assertEquals(Peaceful.Mode.Value.JUSTIFIED, world.battle.getPeacefulState().getMode());
        assertEquals(Peaceful.Mode.Value.JUSTIFIED, ((Peaceful.Update) lastRequest()).getChange().getState().getMode());
        TestWorld.click(world.find("peacefulModeButton"));
        TestWorld.click(world.find("peacefulModeButton"));
        assertEquals(Peaceful.Mode.Value.PEACEFUL, world.battle.getPeacefulState().getMode());

        // Follow switches to TARGET mode on the selected unit, id 9.
        TestWorld.click(world.find("followButton"));
        assertEquals(BattleState.FollowMode.TARGET, world.battle.followMode());
        assertEquals(9, world.battle.getTargetSelection().getFollowTargetId());

        // Turning on player targeting also clears the current target to -1 and shows a status
        // message.
        TestWorld.click(world.find("targetPlayersButton"));
        assertTrue(world.battle.isTargetPlayers());
        assertEquals(-1, world.battle.getTargetSelection().getTargetId());
        assertEquals("You now target players too.", world.status());
    }

    @Test
    void useUnderFollowsTheTargetCreatureOnce() {
        // The first click sends a Targeting.Command for unit 9 and records an inspect target. A
        // repeat click is refused and opens no screen.
        TestWorld.click(world.find("useUnderButton"));
        Targeting.Command command = (Targeting.Command) lastRequest();
        assertEquals(9, command.getSelection().getTarget().getUnitId());
        assertNotNull(world.battle.getInspectTarget());
        TestWorld.click(world.find("useUnderButton"));
        assertEquals("That is not possible now.", world.status());
        assertNull(world.host.getScreens().getCurrent());
    }
}
