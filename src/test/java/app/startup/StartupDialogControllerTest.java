/*
 * Checks the queue of dialogs shown at startup: which are due, the order they appear in, what each
 * records or sends, and what keeps one away. Each show() builds a new controller on the same
 * player, session, settings and test clock and starts it. Dialogs appear on the overlay stage one
 * at a time, and closing one brings the next. Navigation requests are collected in navigated
 * rather than changing screens.
 */
package app.startup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import account.Player;
import app.proto.NewsData;
import app.protocol.Requests;
import app.testing.Headless;
import app.testing.TestClock;
import app.testing.TestWorld;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import common.Experiments;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import protocol.ActivityMessages;
import protocol.GameMessages.Moderation;
import protocol.GameMessages.Worlds.World;
import screens.PrizesScreen;
import screens.Screen;
import tracking.Tracker;

class StartupDialogControllerTest {
    private static final long DAY = TimeUnit.DAYS.toMillis(1);
    private final TestWorld world = new TestWorld();
    private final Player player = new Player();
    /**
     * Fixed at construction, so times the dialogs store can be compared with clock.millis exactly.
     */
    private final TestClock clock = new TestClock(System.currentTimeMillis());
    private final Array<Class<? extends Screen>> navigated = new Array<>();
    /**
     * The real network handle is kept so that a test that swaps in a mock can have it put back.
     */
    private final Net net = Gdx.net;

    @AfterEach
    void restore() {
        Gdx.net = net;
        // Cleared because some tests set the ping address, and the property would otherwise reach
        // later tests.
        System.clearProperty("servers.pingUrl");
    }

    private void show() {
        new StartupDialogController(navigated::add, world.assets, player, world.session, world.settings,
                world.overlayStage, world.context, world.analytics, new Tracker(), clock).showStartupDialogs();
    }

    private void close(String button) {
        TestWorld.click(world.find(button));
        // Three one-second frames let the closing dialog's timed actions finish before the next
        // dialog is looked for.
        for (int frame = 0; frame < 3; frame++) {
            world.overlayStage.act(1f);
        }
    }

    @Test
    void dueDialogsShowOneAfterAnotherInOrder() {
        player.getPremiumPrizes().setUnclaimedCount(2);
        world.settings.setPendingPayment(true);
        player.setActiveWarning(new Moderation.Warning(Moderation.Reason.SPAM, "Be nice."));
        player.getActivityEntries().add(ActivityMessages.Entry.newBuilder().setTimestampMillis(clock.millis - 60 * DAY).build());
        show();

        // Prizes come first, and claiming asks to navigate to PrizesScreen.
        TestWorld.click(world.find("claimButton"));
        assertEquals(PrizesScreen.class, navigated.first());
        close("closeButton");
        assertNotNull(world.find("pendingPaymentDialog"));
        close("closeButton");
        assertNotNull(world.find("rulesWarningDialog"));
        assertEquals(clock.millis, world.settings.getLastRulesWarningShownMillis());
        // The rules button opens a link through Gdx.net, so a mock stands in to verify the call.
        Gdx.net = mock(Net.class);
        TestWorld.click(world.find("rulesButton"));
        verify(Gdx.net).openURI("https://www.game.example/contact-about#terms");
        close("rulesWarningCloseButton");
        // Closing the rules warning brings the reason dialog, which joins the reason and the
        // moderator's note.
        assertEquals("You were warned for spamming. Moderator's note: Be nice.",
                world.<Label>find("warningReasonLabel").getText().toString());
        close("warningReasonCloseButton");
        assertNotNull(world.find("referralsInfoDialog"));
        assertEquals(clock.millis, world.settings.getLastReferralsInfoShownMillis());
        close("referralsInfoCloseButton");
        assertNull(world.find("referralsInfoDialog"));
    }

    @Test
    void theWorldChooserHandsThePickToTheServerAndWithNoWorldsGivesWayAtOnce() {
        player.setWorldChooserUntilMillis(Long.MAX_VALUE);
        player.getPremiumPrizes().setUnclaimedCount(1);
        show();
        // With no worlds to choose from, the chooser steps aside and the prizes dialog shows
        // straight away.
        assertNotNull(world.find("premiumPrizesToClaimDialog"));
        close("closeButton");

        // The ping address is set so that no server answers, and the continue button appears once
        // the posted work has run.
        System.setProperty("servers.pingUrl", "http://127.0.0.1:9");
        player.getWorlds().add(new World("na-1", false, 0));
        show();
        Headless.runPostedUntil(() -> world.find("continueButton") != null);
        close("continueButton");
        // Continue sends the only world by name, and the prizes dialog follows.
        assertEquals("na-1", ((Requests.Request) world.sent.get(0)).getChosenWorld());
        assertNotNull(world.find("premiumPrizesToClaimDialog"));
    }

    @Test
    void recentlyShownRemindersAndExpiredPremiumStayAway() {
        player.getActivityEntries().add(ActivityMessages.Entry.newBuilder().setTimestampMillis(clock.millis - 60 * DAY).build());
        world.settings.setLastRulesWarningShownMillis(clock.millis - 29 * DAY);
        world.settings.setLastReferralsInfoShownMillis(clock.millis - 14 * DAY);
        player.setPremium(NewsData.Premium.Tier.GOLD, clock.millis - 1);
        show();
        // A rules warning 29 days back and referrals info 14 days back still count as recent, and
        // premium that ended a millisecond ago shows nothing, so no actor reaches the overlay.
        assertEquals(0, world.overlayStage.getActors().size);

        player.setPremium(NewsData.Premium.Tier.GOLD, clock.millis + DAY);
        world.session.getPatchInfo().setMismatch(true);
        player.getExperiments().add(Experiments.ONE_TIME_PASSWORD);
        show();
        assertNotNull(world.find("mismatchDialog"));
        close("mismatchCloseButton");
        close("oneTimePasswordWarningCloseButton");
        // The rules warning stays away, so its stored time is unchanged.
        assertEquals(clock.millis - 29 * DAY, world.settings.getLastRulesWarningShownMillis());
        assertNotNull(world.find("linkDiscordDialog"));
    }
}
