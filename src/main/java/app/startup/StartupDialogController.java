/*
 * Builds the dialogs a player may see at startup and shows them one at a time. showStartupDialogs
 * checks each condition in a fixed order. Every matching builder assembles its dialog, wires its
 * buttons and enqueues a display step on one shared DialogQueue. A single next() call after all
 * the checks starts the sequence, and each dialog's close handler calls next() again. Action
 * buttons hand a screen class to the Navigator, or open a browser page, without closing the
 * dialog. Times come from one Clock, and two shown-at timestamps in GameSettings throttle the
 * rules and referrals dialogs.
 */
package app.startup;

import screens.DiscordLinkScreen;
import screens.OneTimePasswordScreen;
import screens.PaymentsScreen;
import screens.PrizesScreen;
import screens.ReferralsScreen;
import screens.Screen;

import tracking.Tracker;

import app.widgets.LayoutUtil;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

import java.util.concurrent.TimeUnit;

import common.Experiments;
import app.settings.GameSettings;
import common.LocalizedReasonNames;
import app.settings.StyleUtil;
import app.settings.TimeFormat;

import widgets.ActionButton;
import app.ui.ButtonFactory;
import app.ui.ClickListener2;
import widgets.ImageRow;
import app.ui.GameDialog;
import widgets.RegionImage;

import account.Player;
import app.state.Session;
import app.world.GameContext;
import ui.announcement.AnnouncementPicker;
import ui.announcement.AnnouncementView;
import app.proto.NewsData;
import app.proto.NewsData.Premium.Tier;
import protocol.ActivityMessages.Entry;
import protocol.GameMessages.Moderation.Warning;
import app.assets.AssetStore;
import app.theme.ThemeContext;
import app.analytics.AnalyticsService;
import util.Browser;
import app.util.Clock;
import app.util.LocalizedStrings;
import app.util.NumberFormat;
import util.ReasonNames;

public class StartupDialogController {

    /**
     * Callback through which dialog buttons ask to switch to another screen. The controller only
     * passes the screen class along.
     */
    public interface Navigator {
        void navigate(Class<? extends Screen> screen);
    }

    /**
     * 30 days = 2,592,000,000 ms and 15 days = 1,296,000,000 ms. These are compared against the
     * differences of currentTimeMillis() readings.
     */
    private static final long thirtyDayInterval = TimeUnit.DAYS.toMillis(30);
    private static final long fifteenDayInterval = TimeUnit.DAYS.toMillis(15);

    private final Navigator navigator;
    private final AssetStore assets;
    private final Player player;
    private final Session session;
    /**
     * Per-player settings. They are read for pending payment, language and announcement picking,
     * and written with the last-shown times of the rules and referrals dialogs.
     */
    private final GameSettings profile;
    private final Tracker tracker;
    private final Stage stage;
    private final GameContext context;
    private final AnalyticsService analytics;
    /**
     * Single time source for every check here, including the premium tier tests and the
     * announcement pages.
     */
    private final Clock clock;

    public StartupDialogController(Navigator navigator, AssetStore assets, Player player, Session session,
                                   GameSettings profile, Stage stage, GameContext context,
                                   AnalyticsService analytics, Tracker tracker) {
        // The public constructor supplies a fresh Clock.
        this(navigator, assets, player, session, profile, stage, context, analytics, tracker, new Clock());
    }

    /**
     * Package-private overload that takes the Clock explicitly, so callers in this package control
     * every time comparison made below.
     */
    StartupDialogController(Navigator navigator, AssetStore assets, Player player, Session session,
                            GameSettings profile, Stage stage, GameContext context,
                            AnalyticsService analytics, Tracker tracker, Clock clock) {
        this.navigator = navigator;
        this.assets = assets;
        this.player = player;
        this.session = session;
        this.profile = profile;
        this.tracker = tracker;
        this.stage = stage;
        this.context = context;
        this.analytics = analytics;
        this.clock = clock;
    }

    /**
     * The order of the checks below is the order in which dialogs are enqueued. Each check is
     * independent, so any number of dialogs, from none to all, may be queued.
     */
    public void showStartupDialogs() {
        DialogQueue queue = new DialogQueue();
        // Offered only while the clock reading is strictly before the player's world-chooser
        // deadline.
        if (clock.currentTimeMillis() < player.getWorldChooserUntilMillis()) showWorldChooserDialog(queue);
        if (player.getPremiumPrizes().getUnclaimedCount() > 0) showPremiumPrizesDialog(queue);
        if (profile.isPendingPayment()) showPendingPaymentDialog(queue);
        if (session.getPatchInfo().isMismatch()) showPatchMismatchDialog(queue);
        if (isRulesDue()) showRulesWarningDialog(queue);
        if (player.getActiveWarning() != null) showWarningReasonDialog(queue);
        if (canShowOneTimePassword()) showOneTimePasswordDialog(queue);
        if (isReferralsDue()) showReferralsInfoDialog(queue);
        // The picker filters the player's news against the settings. An empty result queues no
        // announcement dialog.
        Array<NewsData.Entry> announcements = AnnouncementPicker.pickAnnouncements(player.getNewsItems(), profile);
        if (!announcements.isEmpty()) showAnnouncements(announcements, queue);
        // Requires the bronze or gold tier and an account that is not yet linked.
        if ((PremiumStatus.hasTier(player, Tier.BRONZE, clock) || PremiumStatus.hasTier(player, Tier.GOLD, clock))
                && !player.isDiscordLinked()) {
            showLinkDiscordDialog(queue);
        }
        // Called once, after every enqueue, so the queue holds all dialogs before the first one is
        // displayed. Later advances come only from the close handlers.
        queue.next();
    }

    /**
     * Requires the experiment check on the player's experiment data to pass and the player not to
     * be flagged.
     */
    private boolean canShowOneTimePassword() {
        return Experiments.isEnabled(player.getExperiments()) && !player.isFlagged();
    }

    /**
     * Due only for non-premium players who have an activity entry at least 50 days old, when more
     * than 15 days have passed since the last referrals dialog. For example, a dialog last shown
     * 16 days ago gives 1,382,400,000 ms, which exceeds 1,296,000,000. Exactly 15 days does not,
     * because the test is strict.
     */
    private boolean isReferralsDue() {
        long lastReferralsInfoShownMillis = profile.getLastReferralsInfoShownMillis();
        return !player.isPremium()
                && hasActivityAtLeastDaysOld(50)
                && clock.currentTimeMillis() - lastReferralsInfoShownMillis > fifteenDayInterval;
    }

    /**
     * Due when an activity entry is at least 10 days old and more than 30 days have passed since
     * the last rules warning.
     */
    private boolean isRulesDue() {
        long lastRulesWarningShown = profile.getLastRulesWarningShownMillis();
        return hasActivityAtLeastDaysOld(10) && clock.currentTimeMillis() - lastRulesWarningShown > thirtyDayInterval;
    }

    /**
     * The panel handles its own navigation and closing through this listener, and its close
     * advances the queue. load() runs now, while the panel is opened only when its turn comes.
     */
    private void showWorldChooserDialog(DialogQueue queue) {
        WorldChooserPanel dialog = new WorldChooserPanel(
                assets, player, session, tracker,
                new WorldChooserPanel.Listener() {
                    @Override
                    public void navigate(Class<? extends Screen> screen) {
                        navigator.navigate(screen);
                    }

                    @Override
                    public void close() {
                        queue.next();
                    }
                });
        dialog.load();
        queue.enqueue(() -> displayWorldChooser(dialog));
    }

    /**
     * The label formats the unclaimed prize count into the localized template. Claim navigates to
     * the prizes screen without hiding the dialog or advancing the queue; only Close does both.
     */
    private void showPremiumPrizesDialog(DialogQueue queue) {
        Skin skin = assets.getSkin();
        LocalizedStrings s = new LocalizedStrings(assets, "PremiumPrizesToClaim");
        GameDialog dialog = new GameDialog(s.get("title"), skin);
        dialog.setName("premiumPrizesToClaimDialog");
        Table dialogTable = dialog.getContentTable();
        String text = NumberFormat.format(s.get("label"), player.getPremiumPrizes().getUnclaimedCount());
        Label label = LayoutUtil.wrapLabel(StyleUtil.applyBodyStyle(new Label(text, skin, "small")));
        ActionButton claim = ButtonFactory.primary(s.get("claim"), skin);
        claim.setName("claimButton");
        ActionButton close = ButtonFactory.plain(s.get("close"), skin);
        close.setName("closeButton");
        // Body text wraps at a preferred width of 302, the same width the other small dialogs here
        // use.
        dialogTable.add(label).prefWidth(302).row();
        dialogTable.add(claim).padTop(4).row();
        dialogTable.add(close).padTop(4);
        claim.addListener(new ClickListener2() {
            @Override
            public void onClick() {
                navigator.navigate(PrizesScreen.class);
            }
        });
        close.addListener(new ClickListener2() {
            @Override
            public void onClick() {
                dialog.hide();
                queue.next();
            }
        });
        queue.enqueue(() -> displayPremiumPrizes(dialog));
    }

    /**
     * Same layout as the prizes dialog. The primary button goes to the payments screen, and Close
     * hides the dialog and advances the queue.
     */
    private void showPendingPaymentDialog(DialogQueue queue) {
        Skin skin = assets.getSkin();
        LocalizedStrings s = new LocalizedStrings(assets, "PendingPayment");
        GameDialog dialog = new GameDialog(s.get("title"), skin);
        dialog.setName("pendingPaymentDialog");
        Table dialogTable = dialog.getContentTable();
        Label label = LayoutUtil.wrapLabel(new Label(s.get("pending"), skin, "small"));
        ActionButton payments = ButtonFactory.primary(s.get("payments"), skin);
        payments.setName("paymentsButton");
        ActionButton close = ButtonFactory.plain(s.get("close"), skin);
        close.setName("closeButton");
        dialogTable.add(label).prefWidth(302).row();
        dialogTable.add(payments).padTop(4).row();
        dialogTable.add(close).padTop(4);
        payments.addListener(new ClickListener2() {
            @Override
            public void onClick() {
                navigator.navigate(PaymentsScreen.class);
            }
        });
        close.addListener(new ClickListener2() {
            @Override
            public void onClick() {
                dialog.hide();
                queue.next();
            }
        });
        queue.enqueue(() -> displayPendingPayment(dialog));
    }

    /**
     * Shown when the session's patch info reports a mismatch. The update button opens the download
     * page in a browser and leaves the dialog open.
     */
    private void showPatchMismatchDialog(DialogQueue queue) {
        Skin skin = assets.getSkin();
        LocalizedStrings s = new LocalizedStrings(assets, "PatchMismatch");
        GameDialog dialog = new GameDialog(s.get("title"), skin);
        dialog.setName("mismatchDialog");
        Table dialogTable = dialog.getContentTable();
        Label label = StyleUtil.applyWarningStyle(LayoutUtil.wrapLabel(new Label(s.get("patchMismatch"), skin, "small")));
        Actor updateButton = ButtonFactory.secondary(s.get("update"), skin);
        updateButton.setName("mismatchUpdateTextButton");
        ActionButton close = ButtonFactory.plain(s.get("close"), skin);
        close.setName("mismatchCloseButton");
        dialogTable.add(label).prefWidth(302).row();
        dialogTable.add(updateButton).padTop(4).row();
        dialogTable.add(close).padTop(4);
        updateButton.addListener(new ClickListener2() {
            @Override
            public void onClick() {
                Browser.open("https://game.example#download");
            }
        });
        close.addListener(new ClickListener2() {
            @Override
            public void onClick() {
                dialog.hide();
                queue.next();
            }
        });
        queue.enqueue(() -> displayPatchMismatch(dialog));
    }

    private void showRulesWarningDialog(DialogQueue queue) {
        // The shown-at time is saved when the dialog is built and queued, not when it is
        // displayed. So isRulesDue stays false for the next 30 days even before this dialog comes
        // up.
        profile.setLastRulesWarningShownMillis(clock.currentTimeMillis());
        Skin skin = assets.getSkin();
        LocalizedStrings s = new LocalizedStrings(assets, "RulesWarning");
        GameDialog dialog = new GameDialog(s.get("title"), skin);
        dialog.setName("rulesWarningDialog");
        Table dialogTable = dialog.getContentTable();
        Label label = StyleUtil.applyBodyStyle(LayoutUtil.wrapLabel(new Label(s.get("label"), skin, "small")));
        ActionButton rulesButton = ButtonFactory.primary(s.get("rules"), skin);
        rulesButton.setName("rulesButton");
        ActionButton close = ButtonFactory.plain(s.get("close"), skin);
        close.setName("rulesWarningCloseButton");
        dialogTable.add(label).prefWidth(302).row();
        dialogTable.add(rulesButton).padTop(4).row();
        dialogTable.add(close).padTop(4);
        rulesButton.addListener(new ClickListener2() {
            @Override
            public void onClick() {
                Browser.open("https://www.game.example/contact-about#terms");
            }
        });
        close.addListener(new ClickListener2() {
            @Override
            public void onClick() {
                dialog.hide();
                queue.next();
            }
        });
        queue.enqueue(() -> displayRules(dialog));
    }

    /**
     * Called only when getActiveWarning() is non-null, and warning.getReason() below relies on
     * that.
     */
    private void showWarningReasonDialog(DialogQueue queue) {
        Skin skin = assets.getSkin();
        LocalizedStrings s = new LocalizedStrings(assets, "WarningReason");
        // Reason names come from a separate localized table and turn the warning's reason into
        // readable text.
        ReasonNames names = new LocalizedReasonNames(assets, "ModerationEntry");
        GameDialog dialog = new GameDialog(s.get("title"), skin);
        Table dialogTable = dialog.getContentTable();
        Warning warning = player.getActiveWarning();
        String text = NumberFormat.format(s.get("label"), names.nameOf(warning.getReason()));
        String comments = warning.getComments();
        // Comments are appended only when they are non-empty. A warning without comments shows
        // just the reason sentence, while one with comments adds a second formatted sentence after
        // a space.
        if (!comments.isEmpty()) text += " " + NumberFormat.format(s.get("comments"), comments);
        Label label = LayoutUtil.wrapLabel(new Label(text, skin, "small"));
        label.setName("warningReasonLabel");
        ActionButton close = ButtonFactory.primary(s.get("close"), skin);
        close.setName("warningReasonCloseButton");
        dialogTable.add(label).prefWidth(302).row();
        dialogTable.add(close).padTop(4);
        close.addListener(new ClickListener2() {
            @Override
            public void onClick() {
                dialog.hide();
                queue.next();
            }
        });
        queue.enqueue(() -> displayWarningReason(dialog));
    }

    // True if any activity entry is at least the given number of days old.
    private boolean hasActivityAtLeastDaysOld(int days) {
        for (Entry entry : player.getActivityEntries())
            if (TimeFormat.daysSince(entry.getTimestampMillis()) >= days) return true;
        // This is also the result for an empty activity list, so a player with no activity never
        // gets the rules or referrals dialogs.
        return false;
    }

    private void showReferralsInfoDialog(DialogQueue queue) {
        // As with the rules warning, the timestamp is saved at build time, which starts the 15-day
        // wait right away.
        profile.setLastReferralsInfoShownMillis(clock.currentTimeMillis());
        Skin skin = assets.getSkin();
        LocalizedStrings s = new LocalizedStrings(assets, "ReferralsInfo");
        GameDialog dialog = new GameDialog(s.get("title"), skin);
        dialog.setName("referralsInfoDialog");
        Table dialogTable = dialog.getContentTable();
        Label label = StyleUtil.applyBodyStyle(LayoutUtil.wrapLabel(new Label(s.get("label"), skin, "small")));
        // Image built from the skin's referral regions and placed between the text and the
        // buttons.
        RegionImage referral = new RegionImage(skin.getRegions("referral"));
        Actor learnMore = ButtonFactory.primary(s.get("learnMore"), skin);
        learnMore.setName("learnMoreButton");
        Actor close = ButtonFactory.plain(s.get("close"), skin);
        close.setName("referralsInfoCloseButton");
        dialogTable.add(label).prefWidth(302).row();
        dialogTable.add(referral).row();
        dialogTable.add(learnMore).row();
        dialogTable.add(close).padTop(4);
        learnMore.addListener(new ClickListener2() {
            @Override
            public void onClick() {
                navigator.navigate(ReferralsScreen.class);
            }
        });
        close.addListener(new ClickListener2() {
            @Override
            public void onClick() {
                dialog.hide();
                queue.next();
            }
        });
        queue.enqueue(() -> displayReferrals(dialog));
    }

    /**
     * Set up navigates to the password screen and leaves the dialog open; Close hides it and
     * advances the queue.
     */
    private void showOneTimePasswordDialog(DialogQueue queue) {
        Skin skin = assets.getSkin();
        LocalizedStrings s = new LocalizedStrings(assets, "OneTimePasswordWarning");
        GameDialog dialog = new GameDialog(s.get("title"), skin);
        dialog.setName("oneTimePasswordWarningDialog");
        Table dialogTable = dialog.getContentTable();
        Label label = StyleUtil.applyBodyStyle(LayoutUtil.wrapLabel(new Label(s.get("label"), skin, "small")));
        Actor setUp = ButtonFactory.primary(s.get("setUp"), skin);
        setUp.setName("setUpButton");
        Actor close = ButtonFactory.plain(s.get("close"), skin);
        close.setName("oneTimePasswordWarningCloseButton");
        dialogTable.add(label).prefWidth(302).row();
        dialogTable.add(setUp).padTop(4).row();
        dialogTable.add(close).padTop(4);
        setUp.addListener(new ClickListener2() {
            @Override
            public void onClick() {
                navigator.navigate(OneTimePasswordScreen.class);
            }
        });
        close.addListener(new ClickListener2() {
            @Override
            public void onClick() {
                dialog.hide();
                queue.next();
            }
        });
        queue.enqueue(() -> displayOneTimePassword(dialog));
    }

    private void showLinkDiscordDialog(DialogQueue queue) {
        Skin skin = assets.getSkin();
        LocalizedStrings s = new LocalizedStrings(assets, "LinkDiscord");
        GameDialog dialog = new GameDialog(s.get("title"), skin);
        dialog.setName("linkDiscordDialog");
        Table dialogTable = dialog.getContentTable();
        Label label = StyleUtil.applyBodyStyle(LayoutUtil.wrapLabel(new Label(s.get("label"), skin, "small")));
        // Only bronze or gold players reach this point, so any player who is not bronze gets the
        // gold icon.
        String key = PremiumStatus.hasTier(player, Tier.BRONZE, clock) ? "bronze_premium" : "gold_premium";
        RegionImage icon = new RegionImage(skin.getRegions(key));
        // The tier icon and this texture sit side by side in one row under the text.
        Image image = new Image(assets.get("image/account_actions/discord_0.png", Texture.class));
        Actor link = ButtonFactory.primary(s.get("link"), skin);
        link.setName("linkDiscordButton");
        Actor close = ButtonFactory.plain(s.get("close"), skin);
        close.setName("linkDiscordCloseButton");
        dialogTable.add(label).prefWidth(302).row();
        dialogTable.add(new ImageRow().append(icon).append(image)).padTop(4).row();
        dialogTable.add(link).padTop(4).row();
        dialogTable.add(close).padTop(4);
        link.addListener(new ClickListener2() {
            @Override
            public void onClick() {
                navigator.navigate(DiscordLinkScreen.class);
            }
        });
        close.addListener(new ClickListener2() {
            @Override
            public void onClick() {
                dialog.hide();
                queue.next();
            }
        });
        queue.enqueue(() -> displayLinkDiscord(dialog));
    }

    /**
     * All picked news items go into one dialog, as pages built in the profile's language and the
     * context's theme.
     */
    private void showAnnouncements(Array<NewsData.Entry> newsItems, DialogQueue queue) {
        Skin skin = assets.getSkin();
        LocalizedStrings s = new LocalizedStrings(assets, "Announcements");
        GameDialog dialog = new GameDialog(s.get("title"), skin);
        Table dialogTable = dialog.getContentTable();
        ThemeContext theme = context.getResources().getTheme();
        Table announcementsView = AnnouncementView.buildPages(newsItems, profile.getLanguage(), clock, assets, theme);
        ActionButton close = ButtonFactory.primary(s.get("close"), skin);
        close.setName("announcementsCloseButton");
        // The pages prefer a width of 604, twice the width of the other dialogs, and are capped at
        // a height of 410.
        dialogTable.add(announcementsView).prefWidth(604).maxHeight(410).row();
        // Negative top padding lifts the close button onto the bottom of the page view. With a
        // preferred height of 40 the pad is -32, pulling the button 32 units up into the view.
        dialogTable.add(close).padTop(-close.getPrefHeight() + 8);
        close.addListener(new ClickListener2() {
            @Override
            public void onClick() {
                dialog.hide();
                queue.next();
            }
        });
        queue.enqueue(() -> displayAnnouncement(dialog));
    }

    /**
     * Display steps run when the queue reaches them. The world chooser opens on the stage through
     * its own open method; the other dialogs use GameDialog.show.
     */
    private void displayWorldChooser(WorldChooserPanel dialog) {
        dialog.open(stage);
    }

    private void displayReferrals(GameDialog dialog) {
        dialog.show(stage);
    }

    private void displayAnnouncement(GameDialog dialog) {
        dialog.show(stage);
        // Only the announcement dialog logs an analytics event. It does so with an empty parameter
        // map, at the moment the dialog is displayed rather than when it is built.
        analytics.logEvent("announcement_shown", new ObjectMap<>());
    }

    private void displayLinkDiscord(GameDialog dialog) {
        dialog.show(stage);
    }

    private void displayOneTimePassword(GameDialog dialog) {
        dialog.show(stage);
    }

    private void displayPatchMismatch(GameDialog dialog) {
        dialog.show(stage);
    }

    private void displayRules(GameDialog dialog) {
        dialog.show(stage);
    }

    private void displayWarningReason(GameDialog dialog) {
        dialog.show(stage);
    }

    private void displayPendingPayment(GameDialog dialog) {
        dialog.show(stage);
    }

    private void displayPremiumPrizes(GameDialog dialog) {
        dialog.show(stage);
    }

}
