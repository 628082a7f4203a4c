/*
 * Checks a settings wrapper over libGDX Preferences. It covers defaults returned until a value is
 * written, values that survive a flush and a re-read of the same file, and protobuf messages
 * stored as Base64 strings. It also covers the login key and the two ids, and the fallbacks enum
 * settings use for bad stored values. Each test gets a fresh temporary folder: open builds
 * GameSettings on a HeadlessPreferences bound to settings.xml there. reopen makes a second
 * Preferences on that file, so a new GameSettings sees only what was flushed.
 */
package app.settings;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.testing.Headless;
import app.util.Language;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.math.Vector2;
import com.google.protobuf.ByteString;
import gameproto.ChatData;
import java.nio.file.Path;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import proto.HotkeysData;
import proto.MinimapData;
import proto.StoreData;
import proto.TargetingData;
import proto.TouchpadData;

class GameSettingsTest {
    @TempDir
    Path folder;
    private Preferences preferences;
    private GameSettings settings;

    @BeforeEach
    void open() {
        // The headless backend must be started before Gdx.files is used in reopen.
        Headless.start();
        preferences = reopen();
        settings = new GameSettings(preferences);
    }

    private Preferences reopen() {
        return new HeadlessPreferences(Gdx.files.absolute(folder.resolve("settings.xml").toString()));
    }

    @Test
    void settingsReadTheirDefaultsUntilWrittenAndPersistUnderTheirKeys() {
        assertEquals(0.25f, settings.getSoundVolume());
        // The boolean argument picks one of two separately stored flags. Writing the true variant
        // leaves the false variant at its default of true, as the reload shows.
        assertTrue(settings.getShowBattleListMonsters(true));
        // Attack button positions are keyed by a name and an index. An unset slot returns null, so
        // ("main", 2) stays null after ("main", 1) is written.
        assertNull(settings.getAttackButtonPosition("main", 1));
        assertFalse(settings.hasLanguage());

        settings.setSoundVolume(0.5f);
        settings.setShowBattleListMonsters(false, true);
        settings.setAttackButtonPosition(new Vector2(3, 4), "main", 1);
        settings.setNotify(ChatData.ChannelId.TRADE, false);
        settings.setLanguage(Language.POLISH);
        // Without this flush, the preferences reopened on the same file would not see the writes
        // above.
        settings.flush();

        GameSettings reloaded = new GameSettings(reopen());
        assertEquals(0.5f, reloaded.getSoundVolume());
        assertFalse(reloaded.getShowBattleListMonsters(true));
        assertTrue(reloaded.getShowBattleListMonsters(false));
        assertEquals(new Vector2(3, 4), reloaded.getAttackButtonPosition("main", 1));
        assertNull(reloaded.getAttackButtonPosition("main", 2));
        assertFalse(reloaded.isNotify(ChatData.ChannelId.TRADE));
        // Notification is stored per channel, so turning TRADE off leaves GLOBAL at its default of
        // on.
        assertTrue(reloaded.isNotify(ChatData.ChannelId.GLOBAL));
        assertEquals(Language.POLISH, reloaded.getLanguage());
        assertTrue(reloaded.hasLanguage());
    }

    @Test
    void messagesRoundTripAsBase64AndBadDataGivesTheDefaultInstance() {
        HotkeysData.Hotkeys hotkeys = HotkeysData.Hotkeys.newBuilder().addSkillIds(7).addSkillIds(9).build();
        settings.setHotkey(hotkeys, "main", 2);
        assertEquals(hotkeys, settings.getHotkey("main", 2));
        // An unset hotkey slot returns the default message instance rather than null.
        assertEquals(HotkeysData.Hotkeys.getDefaultInstance(), settings.getHotkey("main", 3));

        StoreData.Payments payments = StoreData.Payments.newBuilder().addOrderIds("order-1").build();
        settings.setStorePayments(payments);
        assertEquals(payments, settings.getStorePayments());

        MinimapData.SavedHints hints = MinimapData.SavedHints.newBuilder().addHiddenHintIds(4).build();
        settings.setMinimapSavedHints(hints);
        assertEquals(hints, settings.getMinimapSavedHints());

        // Writes undecodable text straight under the keys the getters read, through the same
        // Preferences object. Each getter then falls back to its message's default instance.
        preferences.putString("hotkeys-main-2", "not base64!");
        preferences.putString("storePayments", "////");
        preferences.putString("minimapSavedHints", "%%%");
        assertEquals(HotkeysData.Hotkeys.getDefaultInstance(), settings.getHotkey("main", 2));
        assertEquals(StoreData.Payments.getDefaultInstance(), settings.getStorePayments());
        assertEquals(MinimapData.SavedHints.getDefaultInstance(), settings.getMinimapSavedHints());
    }

    @Test
    void loginKeyRequiredIdAndAccountIdBehaveAsDocumented() {
        assertEquals(ByteString.EMPTY, settings.getLoginKey());
        // The byte 250 is negative as a signed Java byte, so the round trip also covers bytes
        // above 127.
        ByteString key = ByteString.copyFrom(new byte[] {1, 2, 3, (byte) 250});
        settings.setLoginKey(key);
        assertEquals(key, settings.getLoginKey());
        settings.clearLoginKey();
        assertEquals(ByteString.EMPTY, settings.getLoginKey());

        // The required id is the same on every call and is not the string "unknown".
        String requiredId = settings.getRequiredId();
        assertEquals(requiredId, settings.getRequiredId());
        assertNotEquals("unknown", requiredId);

        String accountId = settings.getObfuscatedAccountId();
        assertEquals(accountId, settings.getObfuscatedAccountId());
        // A new GameSettings on the same Preferences returns the same account id as the first
        // instance.
        assertEquals(accountId, new GameSettings(preferences).getObfuscatedAccountId());
    }

    @Test
    void enumSettingsKeepTheirFallbacks() {
        assertEquals(HotkeysData.ButtonSize.LARGE, settings.getAttackButtonSize());
        // Stored integers are looked up as enum numbers. For an out-of-range 99, the button size
        // getter returns null, while the two targeting strategies fall back to their fixed
        // defaults.
        preferences.putInteger("attackButtonSize", 99);
        assertNull(settings.getAttackButtonSize());

        assertEquals(TargetingData.TargetPriority.FRIEND_WITH_LEAST_HEALTH, settings.getTargetFriendStrategy());
        preferences.putInteger("targetFriendStrategy", 99);
        assertEquals(TargetingData.TargetPriority.FRIEND_WITH_LEAST_HEALTH, settings.getTargetFriendStrategy());
        settings.setTargetFriendStrategy(TargetingData.TargetPriority.FRIEND_WITH_MOST_HEALTH);
        assertEquals(TargetingData.TargetPriority.FRIEND_WITH_MOST_HEALTH, settings.getTargetFriendStrategy());

        preferences.putInteger("attackCreatureStrategy", 99);
        assertEquals(TargetingData.AttackStrategy.NEAREST_THEN_LOWEST_HEALTH, settings.getAttackCreatureStrategy());

        settings.setTouchpadType(TouchpadData.TouchpadType.FLOATING);
        assertEquals(TouchpadData.TouchpadType.FLOATING, settings.getTouchpadType());
        // The touchpad type is stored as an enum name. An unknown name gives
        // SettingsDefaults.touchpadType(), and an unknown language name gives ENGLISH.
        preferences.putString("touchpadType", "REMOVED");
        assertEquals(SettingsDefaults.touchpadType(), settings.getTouchpadType());

        preferences.putString("language", "KLINGON");
        assertEquals(Language.ENGLISH, settings.getLanguage());
    }
}
