/*
 * Keeps the game client's user settings in a key-value store built over libGDX Preferences. Each
 * getter and setter pair maps one setting to a string key. Getters supply a fallback: a literal, a
 * SettingsDefaults value, or a value computed from the caller's arguments. Protobuf messages are
 * kept as Base64 text or through the store's message helpers, enums as names or protobuf numbers.
 * Keys that depend on a side, channel, container, page or id are built by small private helpers,
 * and paired values such as positions and sizes come back null unless both halves were stored.
 * Writes go straight to the store, and flush() hands them on.
 */
package app.settings;

import proto.MinimapData;

import chat.ChannelKeys;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.google.protobuf.ByteString;
import common.IdGenerator;
import app.util.Language;
import common.PreferencesStore;
import gameproto.ChatData;
import app.proto.NewsData;
import gameproto.ServerData;
import mapevent.MapEventData;
import proto.HotkeysData;
import proto.StoreData;
import proto.TargetingData;
import proto.TouchpadData;
import ui.ViewportSize;

import java.util.UUID;

/**
 * Holds no cached values: every getter asks the store on each call, so a setter's write is what
 * the next matching getter on this instance reads.
 */
public class GameSettings {
    /**
     * Name of the English constant, used as the stored fallback so that getLanguage resolves it
     * through Language.fromName the same way it resolves a saved value.
     */
    private static final String defaultLanguageName = Language.ENGLISH.name();

    /**
     * Every setting reads and writes through this wrapper. Keys are plain strings built in this
     * class, so any two methods that build the same string share one stored value.
     */
    private final PreferencesStore store;
    /**
     * Created once and handed to every getMinimapSavedHints call, so the same builder object is
     * reused for each read instead of a new one per call.
     */
    private final MinimapData.SavedHints.Builder minimapHintsBuilder;

    /**
     * Only wraps the given Preferences and reads nothing, so each default is worked out lazily
     * when its getter runs.
     */
    public GameSettings(Preferences preferences) {
        this.store = new PreferencesStore(preferences);
        this.minimapHintsBuilder = MinimapData.SavedHints.newBuilder();
    }

    /**
     * With libGDX Preferences, values put since the last flush live in memory and reach persistent
     * storage only after a flush, so callers need this after a batch of setter calls.
     */
    public void flush() {
        this.store.flush();
    }

    /**
     * The login key is kept as Base64 text of the raw bytes. When the key is absent, the ""
     * fallback is caught by the empty check and returned as an empty ByteString without reaching
     * the decoder. Otherwise the text is decoded back to the bytes that setLoginKey wrote.
     */
    public ByteString getLoginKey() {
        String key = this.store.getString("loginKey", "");

        if (key.isEmpty()) {
            return ByteString.copyFromUtf8("");
        }

        return ByteString.copyFrom(Base64Coder.decode(key));
    }

    /**
     * Inverse of getLoginKey: the bytes are Base64-encoded into chars and wrapped in a String
     * under "loginKey". clearLoginKey removes that key, which makes the getter return an empty
     * ByteString again.
     */
    public void setLoginKey(ByteString loginKey) {
        this.store.putString("loginKey", new String(Base64Coder.encode(loginKey.toByteArray())));
    }

    public void clearLoginKey() {
        this.store.remove("loginKey");
    }

    /**
     * The key combines the set name and the slot: key "main" with index 2 gives "hotkeys-main-2".
     * The stored text is Base64 of a serialized Hotkeys message. An absent key, text that fails to
     * decode and bytes that fail to parse all land in the catch and return the default instance,
     * so this never yields null or throws for bad stored data.
     */
    public HotkeysData.Hotkeys getHotkey(String key, int index) {
        String hotkeyKey = joinKey("hotkeys", key) + "-" + index;

        String value = this.store.getString(hotkeyKey, "");

        try {
            return HotkeysData.Hotkeys.parseFrom(ByteString.copyFrom(Base64Coder.decode(value)));
        } catch (Exception e) {
            return HotkeysData.Hotkeys.getDefaultInstance();
        }
    }

    /**
     * Builds exactly the key that getHotkey builds, so the message written for a given key and
     * index is the one getHotkey reads back for the same pair.
     */
    public void setHotkey(HotkeysData.Hotkeys hotkey, String key, int index) {
        String hotkeyKey = joinKey("hotkeys", key) + "-" + index;

        this.store.putString(hotkeyKey, new String(Base64Coder.encode(hotkey.toByteArray())));
    }

    /**
     * Plain integer with fallback 0. It is stored apart from the per-slot hotkey entries, and
     * nothing here checks it against them.
     */
    public int getHotkeysIndex() {
        return this.store.getInteger("hotkeysIndex", 0);
    }

    public void setHotkeysIndex(int index) {
        this.store.putInteger("hotkeysIndex", index);
    }

    /**
     * Each action gets its own key from its name plus "ShortcutKey"; for example, an action named
     * "zoom" uses "zoomShortcutKey". Until a key is set, the action's own default key is returned.
     */
    public int getShortcutKey(ShortcutAction action) {
        return this.store.getInteger(action.getName() + "ShortcutKey", action.getDefaultKey());
    }

    public void setShortcutKey(ShortcutAction action, int key) {
        this.store.putInteger(action.getName() + "ShortcutKey", key);
    }

    /**
     * The language is stored by enum name. Until setLanguage runs, the English name is passed to
     * Language.fromName, so any name that fromName does not recognise is handled by fromName, not
     * here.
     */
    public Language getLanguage() {
        return Language.fromName(this.store.getString("language", defaultLanguageName));
    }

    public void setLanguage(Language language) {
        this.store.putString("language", language.name());
    }

    /**
     * Lets callers tell an explicit choice apart from the English fallback, which getLanguage
     * alone cannot show because both return a Language.
     */
    public boolean hasLanguage() {
        return this.store.contains("language");
    }

    /**
     * Volumes are raw floats with fallback 0.25 for sound and 0.1 for music; nothing is clamped on
     * read or write.
     */
    public float getSoundVolume() {
        return this.store.getFloat("soundVolume", 0.25f);
    }

    public void setSoundVolume(float value) {
        this.store.putFloat("soundVolume", value);
    }

    public float getMusicVolume() {
        return this.store.getFloat("musicVolume", 0.1f);
    }

    public void setMusicVolume(float value) {
        this.store.putFloat("musicVolume", value);
    }

    /**
     * Creates the id on first use. When the key is missing, a random UUID string is put before the
     * read, so the read returns that UUID and "unknown" serves only as the store's fallback. Later
     * calls find the key and return the same id, and it outlives a restart once the store is
     * flushed.
     */
    public String getRequiredId() {
        if (!this.store.contains("requiredId")) {
            this.store.putString("requiredId", UUID.randomUUID().toString());
        }

        return this.store.getString("requiredId", "unknown");
    }

    /**
     * Battle list settings exist once per side. getBattleListKey appends "left" or "right" to the
     * prefix, so each getter and setter pair below reads and writes the key for the side it is
     * given.
     */
    public boolean getBattleListAlphaEffectEnabled(boolean left) {
        return this.store.getBoolean(getBattleListKey("battleListAlphaEffectEnabled-", left), false);
    }

    public void setBattleListAlphaEffectEnabled(boolean alphaEffectEnabled, boolean left) {
        this.store.putBoolean(getBattleListKey("battleListAlphaEffectEnabled-", left), alphaEffectEnabled);
    }

    public boolean getShowBattleList(boolean left) {
        return this.store.getBoolean(getBattleListKey("showBattleList-", left), false);
    }

    public void setShowBattleList(boolean showBattleList, boolean left) {
        this.store.putBoolean(getBattleListKey("showBattleList-", left), showBattleList);
    }

    /**
     * Flags are a long bit set whose fallback is SettingsDefaults.battleListFlags(). A stored
     * value replaces that fallback as a whole; bits are never merged with it.
     */
    public long getBattleListFlags(boolean left) {
        return this.store.getLong(getBattleListKey("battleListFlags-", left), SettingsDefaults.battleListFlags());
    }

    public void setBattleListFlags(long flags, boolean left) {
        this.store.putLong(getBattleListKey("battleListFlags-", left), flags);
    }

    /**
     * Side and top paddings fall back to 0 for both sides until set, and no range is enforced.
     */
    public int getBattleListSidePadding(boolean left) {
        return this.store.getInteger(getBattleListKey("battleListSidePadding-", left), 0);
    }

    public void setBattleListSidePadding(int sidePadding, boolean left) {
        this.store.putInteger(getBattleListKey("battleListSidePadding-", left), sidePadding);
    }

    public int getBattleListTopPadding(boolean left) {
        return this.store.getInteger(getBattleListKey("battleListTopPadding-", left), 0);
    }

    public void setBattleListTopPadding(int topPadding, boolean left) {
        this.store.putInteger(getBattleListKey("battleListTopPadding-", left), topPadding);
    }

    /**
     * The vocation filter is an int with Flags.DEFAULT_VOCATIONS as fallback.
     * getAutoFriendlyTargetVocations uses the same fallback, but each side here has its own key.
     */
    public int getBattleListVocations(boolean left) {
        return this.store.getInteger(getBattleListKey("battleListVocations-", left), Flags.DEFAULT_VOCATIONS);
    }

    public void setBattleListVocations(int vocations, boolean left) {
        this.store.putInteger(getBattleListKey("battleListVocations-", left), vocations);
    }

    /**
     * Scale is an int with fallback 8; callers get whatever was stored, unchecked.
     */
    public int getMinimapScale() {
        return this.store.getInteger("minimapScale", 8);
    }

    public void setMinimapScale(int minimapScale) {
        this.store.putInteger("minimapScale", minimapScale);
    }

    /**
     * Unlike hotkeys and store payments, this message goes through the store's getMessage and
     * putMessage, not through Base64 handling in this class; the default instance is the fallback.
     */
    public MinimapData.SavedHints getMinimapSavedHints() {
        // The builder is used to read the stored message back
        return this.store.getMessage("minimapSavedHints", MinimapData.SavedHints.getDefaultInstance(), this.minimapHintsBuilder);
    }

    public void setMinimapSavedHints(MinimapData.SavedHints savedHints) {
        this.store.putMessage("minimapSavedHints", savedHints);
    }

    /**
     * Each creature-type filter below follows the same side-keyed pattern. The PvP, guild and
     * party filters fall back to false, while the monsters, pets, summons and bosses filters fall
     * back to true.
     */
    public boolean getShowBattleListPvp(boolean left) {
        return this.store.getBoolean(getBattleListKey("showBattleListPvp-", left), false);
    }

    public void setShowBattleListPvp(boolean showBattleListPvp, boolean left) {
        this.store.putBoolean(getBattleListKey("showBattleListPvp-", left), showBattleListPvp);
    }

    public boolean getShowBattleListGuild(boolean left) {
        return this.store.getBoolean(getBattleListKey("showBattleListGuild-", left), false);
    }

    public void setShowBattleListGuild(boolean showBattleListGuild, boolean left) {
        this.store.putBoolean(getBattleListKey("showBattleListGuild-", left), showBattleListGuild);
    }

    public boolean getShowBattleListParty(boolean left) {
        return this.store.getBoolean(getBattleListKey("showBattleListParty-", left), false);
    }

    public void setShowBattleListParty(boolean showBattleListParty, boolean left) {
        this.store.putBoolean(getBattleListKey("showBattleListParty-", left), showBattleListParty);
    }

    public boolean getShowBattleListMonsters(boolean left) {
        return this.store.getBoolean(getBattleListKey("showBattleListMonsters-", left), true);
    }

    public void setShowBattleListMonsters(boolean showBattleListMonsters, boolean left) {
        this.store.putBoolean(getBattleListKey("showBattleListMonsters-", left), showBattleListMonsters);
    }

    public boolean getShowBattleListPets(boolean left) {
        return this.store.getBoolean(getBattleListKey("showBattleListPets-", left), true);
    }

    public void setShowBattleListPets(boolean showBattleListPets, boolean left) {
        this.store.putBoolean(getBattleListKey("showBattleListPets-", left), showBattleListPets);
    }

    public boolean getShowBattleListSummons(boolean left) {
        return this.store.getBoolean(getBattleListKey("showBattleListSummons-", left), true);
    }

    public void setShowBattleListSummons(boolean showBattleListSummons, boolean left) {
        this.store.putBoolean(getBattleListKey("showBattleListSummons-", left), showBattleListSummons);
    }

    public boolean getShowBattleListBosses(boolean left) {
        return this.store.getBoolean(getBattleListKey("showBattleListBosses-", left), true);
    }

    public void setShowBattleListBosses(boolean showBattleListBosses, boolean left) {
        this.store.putBoolean(getBattleListKey("showBattleListBosses-", left), showBattleListBosses);
    }

    /**
     * Example: prefix "battleListFlags-" with left false gives "battleListFlags-right". Every
     * prefix passed in already ends in a dash, so no separator is added here.
     */
    private String getBattleListKey(String prefix, boolean left) {
        return prefix + (left ? "left" : "right");
    }

    /**
     * Movement blur and vibration are global booleans, both on by default, with no side or id in
     * their keys.
     */
    public boolean isMovementBlurEnabled() {
        return this.store.getBoolean("movementBlurEnabled", true);
    }

    public void setMovementBlurEnabled(boolean movementBlurEnabled) {
        this.store.putBoolean("movementBlurEnabled", movementBlurEnabled);
    }

    public boolean isVibrationEnabled() {
        return this.store.getBoolean("vibrationEnabled", true);
    }

    public void setVibrationEnabled(boolean vibrationEnabled) {
        this.store.putBoolean("vibrationEnabled", vibrationEnabled);
    }

    /**
     * The fallback depends on the viewport passed in and is recomputed by SettingsDefaults on
     * every read until a value is stored. After that, the viewport argument has no effect on the
     * result.
     */
    public int getLeftPaddingPx(Viewport viewport) {
        return this.store.getInteger("leftPaddingPx", SettingsDefaults.leftPaddingPx(viewport));
    }

    public void setLeftPaddingPx(int leftPaddingPx) {
        this.store.putInteger("leftPaddingPx", leftPaddingPx);
    }

    /**
     * Mirrors the left padding: once stored, the value wins over the viewport-derived fallback.
     */
    public int getRightPaddingPx(Viewport viewport) {
        return this.store.getInteger("rightPaddingPx", SettingsDefaults.rightPaddingPx(viewport));
    }

    public void setRightPaddingPx(int rightPaddingPx) {
        this.store.putInteger("rightPaddingPx", rightPaddingPx);
    }

    /**
     * Same Base64-over-protobuf scheme as getHotkey, under the fixed key "storePayments". Any
     * failure to decode or parse returns the default Payments instance.
     */
    public StoreData.Payments getStorePayments() {
        String value = this.store.getString("storePayments", "");

        try {
            return StoreData.Payments.parseFrom(ByteString.copyFrom(Base64Coder.decode(value)));
        } catch (Exception e) {
            return StoreData.Payments.getDefaultInstance();
        }
    }

    public void setStorePayments(StoreData.Payments storePayments) {
        this.store.putString("storePayments", new String(Base64Coder.encode(storePayments.toByteArray())));
    }

    /**
     * Button sizes are stored as the enum's protobuf number, not as its name.
     */
    public void setTargetFriendButtonSize(HotkeysData.ButtonSize targetFriendButtonSize) {
        this.store.putInteger("targetFriendButtonSize", targetFriendButtonSize.getNumber());
    }

    /**
     * forNumber returns null for a number the enum does not define, and this getter returns that
     * result without substituting a default.
     */
    public HotkeysData.ButtonSize getTargetFriendButtonSize() {
        return HotkeysData.ButtonSize.forNumber(this.store.getInteger("targetFriendButtonSize", HotkeysData.ButtonSize.LARGE.getNumber()));
    }

    /**
     * A position is split into two float keys per container and page; for example, X for container
     * "bar" on page 1 is "targetFriendButtonX-bar-1". Both keys are written together, so the
     * getter finds them as a pair.
     */
    public void setTargetFriendButtonPosition(Vector2 targetFriendButtonPosition, String containerId, int page) {
        this.store.putFloat(getTargetFriendButtonKey("X", containerId, page), targetFriendButtonPosition.x);
        this.store.putFloat(getTargetFriendButtonKey("Y", containerId, page), targetFriendButtonPosition.y);
    }

    /**
     * Returns null unless both coordinates were stored, leaving the default layout to the caller.
     * The 0 fallbacks are never reached, because presence is checked first.
     */
    public Vector2 getTargetFriendButtonPosition(String containerId, int page) {
        String xKey = getTargetFriendButtonKey("X", containerId, page);
        String yKey = getTargetFriendButtonKey("Y", containerId, page);

        if (this.store.contains(xKey) && this.store.contains(yKey)) {
            return new Vector2(this.store.getFloat(xKey, 0), this.store.getFloat(yKey, 0));
        }

        return null;
    }

    /**
     * Key shape: prefix with the axis letter, then a dash and the container id via joinKey, then a
     * dash and the page number.
     */
    private String getTargetFriendButtonKey(String xOrY, String containerId, int page) {
        return joinKey("targetFriendButton" + xOrY, containerId) + "-" + page;
    }

    public void setAttackButtonSize(HotkeysData.ButtonSize attackButtonSize) {
        this.store.putInteger("attackButtonSize", attackButtonSize.getNumber());
    }

    /**
     * The attack button mirrors the target-friend button: its size is an enum number with LARGE's
     * number as fallback, and forNumber's null for an unknown number is passed through.
     */
    public HotkeysData.ButtonSize getAttackButtonSize() {
        return HotkeysData.ButtonSize.forNumber(this.store.getInteger("attackButtonSize", HotkeysData.ButtonSize.LARGE.getNumber()));
    }

    public void setAttackButtonPosition(Vector2 attackButtonPosition, String containerId, int page) {
        this.store.putFloat(getAttackButtonKey("X", containerId, page), attackButtonPosition.x);
        this.store.putFloat(getAttackButtonKey("Y", containerId, page), attackButtonPosition.y);
    }

    /**
     * Reads paired X and Y keys per container and page, and returns null when either is missing,
     * like the target-friend button position.
     */
    public Vector2 getAttackButtonPosition(String containerId, int page) {
        String xKey = getAttackButtonKey("X", containerId, page);
        String yKey = getAttackButtonKey("Y", containerId, page);

        if (this.store.contains(xKey) && this.store.contains(yKey)) {
            return new Vector2(this.store.getFloat(xKey, 0), this.store.getFloat(yKey, 0));
        }

        return null;
    }

    private String getAttackButtonKey(String xOrY, String containerId, int page) {
        return joinKey("attackButton" + xOrY, containerId) + "-" + page;
    }

    /**
     * The size uses Width and Height keys from getContainerKey: key "bag" with container "c1"
     * gives "bagContainerWidth-c1" and "bagContainerHeight-c1". Null is returned unless both
     * exist.
     */
    public Vector2 getContainerSize(String containerId, String key) {
        String xKey = getContainerKey(containerId, key, "Width");
        String yKey = getContainerKey(containerId, key, "Height");

        if (this.store.contains(xKey) && this.store.contains(yKey)) {
            return new Vector2(this.store.getFloat(xKey, 0), this.store.getFloat(yKey, 0));
        }

        return null;
    }

    public void setContainerSize(String containerId, String key, Vector2 size) {
        this.store.putFloat(getContainerKey(containerId, key, "Width"), size.x);
        this.store.putFloat(getContainerKey(containerId, key, "Height"), size.y);
    }

    /**
     * The argument order matters: key supplies the leading part and containerId the trailing id
     * after the dash, the reverse of their order in the parameter list.
     */
    private String getContainerKey(String containerId, String key, String suffix) {
        return joinKey(key + "Container" + suffix, containerId);
    }

    /**
     * Free movement and movement smoke default to on; each is a single global key.
     */
    public boolean isFreeMovementEnabled() {
        return this.store.getBoolean("freeMovementEnabled", true);
    }

    public void setFreeMovementEnabled(boolean freeMovementEnabled) {
        this.store.putBoolean("freeMovementEnabled", freeMovementEnabled);
    }

    public boolean isMovementSmokeEnabled() {
        return this.store.getBoolean("movementSmokeEnabled", true);
    }

    public void setMovementSmokeEnabled(boolean movementSmokeEnabled) {
        this.store.putBoolean("movementSmokeEnabled", movementSmokeEnabled);
    }

    /**
     * The spell-targeting and path-finder options below are independent booleans; time-bound path
     * finding defaults to on and ignoring path-finder blocking to off.
     */
    public boolean isTargetMonstersWhenCastingSpells() {
        return this.store.getBoolean("targetMonstersWhenCastingSpells", true);
    }

    public void setTargetMonstersWhenCastingSpells(boolean targetMonstersWhenCastingSpells) {
        this.store.putBoolean("targetMonstersWhenCastingSpells", targetMonstersWhenCastingSpells);
    }

    public boolean isTimeBoundPathFinder() {
        return this.store.getBoolean("timeBoundPathFinder", true);
    }

    public void setTimeBoundPathFinder(boolean timeBoundPathFinder) {
        this.store.putBoolean("timeBoundPathFinder", timeBoundPathFinder);
    }

    public boolean isIgnorePathFinderBlocking() {
        return this.store.getBoolean("ignorePathFinderBlocking", false);
    }

    public void setIgnorePathFinderBlocking(boolean ignorePathFinderBlocking) {
        this.store.putBoolean("ignorePathFinderBlocking", ignorePathFinderBlocking);
    }

    /**
     * The FPS limit and particle effects both default to on until a value is stored.
     */
    public boolean isLimitFps() {
        return this.store.getBoolean("limitFps", true);
    }

    public void setLimitFps(boolean limitFps) {
        this.store.putBoolean("limitFps", limitFps);
    }

    public boolean isParticleEffectsEnabled() {
        return this.store.getBoolean("particleEffectsEnabled", true);
    }

    public void setParticleEffectsEnabled(boolean particleEffectsEnabled) {
        this.store.putBoolean("particleEffectsEnabled", particleEffectsEnabled);
    }

    /**
     * The fallback comes from SettingsDefaults.useBiggerMapFont() and is asked for again on each
     * read until a value is stored.
     */
    public boolean isUseBiggerMapFont() {
        return this.store.getBoolean("useBiggerMapFont", SettingsDefaults.useBiggerMapFont());
    }

    public void setUseBiggerMapFont(boolean useBiggerMapFont) {
        this.store.putBoolean("useBiggerMapFont", useBiggerMapFont);
    }

    public boolean isCorrectMissingPixels() {
        return this.store.getBoolean("correctMissingPixels", true);
    }

    public void setCorrectMissingPixels(boolean correctMissingPixels) {
        this.store.putBoolean("correctMissingPixels", correctMissingPixels);
    }

    /**
     * Hotkey alpha falls back to 1, touchpad size to 0 and touchpad sensitivity to 1; none of them
     * is range-checked here.
     */
    public float getHotkeysAlpha() {
        return this.store.getFloat("hotkeysAlpha", 1);
    }

    public void setHotkeysAlpha(float hotkeysAlpha) {
        this.store.putFloat("hotkeysAlpha", hotkeysAlpha);
    }

    public float getTouchpadSize() {
        return this.store.getFloat("touchpadSize", 0);
    }

    public void setTouchpadSize(float touchpadSize) {
        this.store.putFloat("touchpadSize", touchpadSize);
    }

    public float getTouchpadSensitivity() {
        return this.store.getFloat("touchpadSensitivity", 1);
    }

    public void setTouchpadSensitivity(float touchpadSensitivity) {
        this.store.putFloat("touchpadSensitivity", touchpadSensitivity);
    }

    /**
     * The fallback comes from SettingsDefaults.showTouchpad(), so the initial visibility is
     * decided there rather than by a literal.
     */
    public boolean isShowTouchpad() {
        return this.store.getBoolean("showTouchpad", SettingsDefaults.showTouchpad());
    }

    public void setShowTouchpad(boolean showTouchpad) {
        this.store.putBoolean("showTouchpad", showTouchpad);
    }

    public boolean isHoverMode() {
        return this.store.getBoolean("hoverMode", false);
    }

    public void setHoverMode(boolean hoverMode) {
        this.store.putBoolean("hoverMode", hoverMode);
    }

    public boolean isCentralizeAnnouncements() {
        return this.store.getBoolean("centralizeAnnouncements", false);
    }

    public void setCentralizeAnnouncements(boolean centralizeAnnouncements) {
        this.store.putBoolean("centralizeAnnouncements", centralizeAnnouncements);
    }

    public boolean isShowDetailedItemAttributes() {
        return this.store.getBoolean("showDetailedItemAttributes", true);
    }

    public void setShowDetailedItemAttributes(boolean showDetailedItemAttributes) {
        this.store.putBoolean("showDetailedItemAttributes", showDetailedItemAttributes);
    }

    public boolean isShowProgressPanel() {
        return this.store.getBoolean("showProgressPanel", true);
    }

    public void setShowProgressPanel(boolean showProgressPanel) {
        this.store.putBoolean("showProgressPanel", showProgressPanel);
    }

    /**
     * Unlike the button positions, this has no container or page: the keys are just "touchpadX"
     * and "touchpadY". Null unless both are present.
     */
    public Vector2 getTouchpadPosition() {
        String xKey = getTouchpadKey("X");
        String yKey = getTouchpadKey("Y");

        if (this.store.contains(xKey) && this.store.contains(yKey)) {
            return new Vector2(this.store.getFloat(xKey, 0), this.store.getFloat(yKey, 0));
        }

        return null;
    }

    public void setTouchpadPosition(Vector2 touchpadPosition) {
        this.store.putFloat(getTouchpadKey("X"), touchpadPosition.x);
        this.store.putFloat(getTouchpadKey("Y"), touchpadPosition.y);
    }

    private String getTouchpadKey(String xOrY) {
        return "touchpad" + xOrY;
    }

    /**
     * Stored via toString and read back with valueOf. A name that matches no constant makes
     * valueOf throw IllegalArgumentException, which is caught to return the SettingsDefaults
     * value. That default's text is also the store fallback, so an absent key leads to the same
     * result.
     */
    public TouchpadData.TouchpadType getTouchpadType() {
        TouchpadData.TouchpadType defaultValue = SettingsDefaults.touchpadType();

        String value = this.store.getString("touchpadType", defaultValue.toString());

        try {
            return TouchpadData.TouchpadType.valueOf(value);
        } catch (IllegalArgumentException e) {
            return defaultValue;
        }
    }

    public void setTouchpadType(TouchpadData.TouchpadType touchpadType) {
        this.store.putString("touchpadType", touchpadType.toString());
    }

    /**
     * Docked chat is off until set.
     */
    public void setDockedChat(boolean dockedChat) {
        this.store.putBoolean("dockedChat", dockedChat);
    }

    public boolean isDockedChat() {
        return this.store.getBoolean("dockedChat", false);
    }

    /**
     * Null when never set or after clearFullScreenDisplayMode. The setter stores
     * DisplayMode.toString(), and turning that text back into a display mode is left to callers.
     */
    public String getFullScreenDisplayMode() {
        return this.store.getString("fullScreenDisplayMode", null);
    }

    public void setFullScreenDisplayMode(Graphics.DisplayMode displayMode) {
        this.store.putString("fullScreenDisplayMode", displayMode.toString());
    }

    public void clearFullScreenDisplayMode() {
        this.store.remove("fullScreenDisplayMode");
    }

    public boolean isAutoscalingEnabled() {
        return this.store.getBoolean("autoscalingEnabled", true);
    }

    public void setAutoscalingEnabled(boolean autoscalingEnabled) {
        this.store.putBoolean("autoscalingEnabled", autoscalingEnabled);
    }

    /**
     * Width and height use -1 to mean absent. A size comes back only when both keys hold something
     * other than -1: width 800 with no stored height still gives null, and so does a stored height
     * of -1.
     */
    public ViewportSize getWidgetsViewportSize() {
        int width = this.store.getInteger("widgetsViewportSizeWidth", -1);
        int height = this.store.getInteger("widgetsViewportSizeHeight", -1);

        if (width != -1 && height != -1) {
            return ViewportSize.of(width, height);
        }

        return null;
    }

    public void setWidgetsViewportSize(ViewportSize viewportSize) {
        this.store.putInteger("widgetsViewportSizeWidth", viewportSize.getWidth());
        this.store.putInteger("widgetsViewportSizeHeight", viewportSize.getHeight());
    }

    /**
     * Same -1 rule as the widgets viewport size, under separate overlay keys.
     */
    public ViewportSize getOverlayWidgetsViewportSize() {
        int width = this.store.getInteger("overlayWidgetsViewportSizeWidth", -1);
        int height = this.store.getInteger("overlayWidgetsViewportSizeHeight", -1);

        if (width != -1 && height != -1) {
            return ViewportSize.of(width, height);
        }

        return null;
    }

    public void setOverlayWidgetsViewportSize(ViewportSize viewportSize) {

        this.store.putInteger("overlayWidgetsViewportSizeWidth", viewportSize.getWidth());
        this.store.putInteger("overlayWidgetsViewportSizeHeight", viewportSize.getHeight());
    }

    /**
     * The day and the count are independent keys, each 0 when unset; this class never resets the
     * count when the day changes.
     */
    public long getLastDailyLogDay() {
        return this.store.getLong("lastDailyLogDay", 0);
    }

    public void setLastDailyLogDay(long lastDailyLogDay) {
        this.store.putLong("lastDailyLogDay", lastDailyLogDay);
    }

    public int getDailyLogCount() {
        return this.store.getInteger("dailyLogCount", 0);
    }

    public void setDailyLogCount(int dailyLogCount) {
        this.store.putInteger("dailyLogCount", dailyLogCount);
    }

    /**
     * The guiding-arrow, target-list, email, roofs and minimap flags are simple global booleans;
     * only active quests defaults to false among them.
     */
    public boolean isShowGuidingArrow() {
        return this.store.getBoolean("showGuidingArrow", true);
    }

    public void setShowGuidingArrow(boolean showGuidingArrow) {
        this.store.putBoolean("showGuidingArrow", showGuidingArrow);
    }

    public boolean isShowPlayerGuidingArrow() {
        return this.store.getBoolean("showPlayerGuidingArrow", true);
    }

    public void setShowPlayerGuidingArrow(boolean showPlayerGuidingArrow) {
        this.store.putBoolean("showPlayerGuidingArrow", showPlayerGuidingArrow);
    }

    public void setShowTargetList(boolean showTargetList) {
        this.store.putBoolean("showTargetList", showTargetList);
    }

    public boolean isShowTargetList() {
        return this.store.getBoolean("showTargetList", true);
    }

    public boolean isShowEmail() {
        return this.store.getBoolean("showEmail", true);
    }

    public void setShowEmail(boolean showEmail) {
        this.store.putBoolean("showEmail", showEmail);
    }

    public boolean isShowRoofs() {
        return this.store.getBoolean("showRoofs", true);
    }

    public void setShowRoofs(boolean showRoofs) {
        this.store.putBoolean("showRoofs", showRoofs);
    }

    public boolean isShowActiveQuests() {
        return this.store.getBoolean("showActiveQuests", false);
    }

    public void setShowActiveQuests(boolean showActiveQuests) {
        this.store.putBoolean("showActiveQuests", showActiveQuests);
    }

    public void setShowMinimap(boolean showMinimap) {
        this.store.putBoolean("showMinimap", showMinimap);
    }

    public boolean isShowMinimap() {
        return this.store.getBoolean("showMinimap", true);
    }

    public boolean isBackKeyEnabled() {
        return this.store.getBoolean("backKeyEnabled", true);
    }

    public void setBackKeyEnabled(boolean backKeyEnabled) {
        this.store.putBoolean("backKeyEnabled", backKeyEnabled);
    }

    /**
     * This and the other millisecond timestamps below fall back to 0 when absent.
     */
    public long getNextRateUsTimestampMillis() {
        return this.store.getLong("nextRateUsTimestampMillis", 0);
    }

    public void setNextRateUsTimestampMillis(long nextRateUsTimestampMillis) {
        this.store.putLong("nextRateUsTimestampMillis", nextRateUsTimestampMillis);
    }

    public long getLastRulesWarningShownMillis() {
        return this.store.getLong("lastRulesWarningShownMillis", 0);
    }

    public void setLastRulesWarningShownMillis(long lastRulesWarningShownMillis) {
        this.store.putLong("lastRulesWarningShownMillis", lastRulesWarningShownMillis);
    }

    public long getLastReferralsInfoShownMillis() {
        return this.store.getLong("lastReferralsInfoShownMillis", 0);
    }

    public void setLastReferralsInfoShownMillis(long lastReferralsInfoShownMillis) {
        this.store.putLong("lastReferralsInfoShownMillis", lastReferralsInfoShownMillis);
    }

    /**
     * Read by protobuf number with FRIEND_WITH_LEAST_HEALTH's number as fallback. A stored number
     * that the enum does not define makes forNumber return null, which is mapped to that same
     * constant.
     */
    public TargetingData.TargetPriority getTargetFriendStrategy() {
        TargetingData.TargetPriority targetPriority = TargetingData.TargetPriority.forNumber(this.store.getInteger("targetFriendStrategy", TargetingData.TargetPriority.FRIEND_WITH_LEAST_HEALTH_VALUE));

        return targetPriority == null ? TargetingData.TargetPriority.FRIEND_WITH_LEAST_HEALTH : targetPriority;
    }

    public void setTargetFriendStrategy(TargetingData.TargetPriority targetFriendStrategy) {
        this.store.putInteger("targetFriendStrategy", targetFriendStrategy.getNumber());
    }

    /**
     * Same scheme as the friend strategy: the number falls back to NEAREST_THEN_LOWEST_HEALTH's,
     * and an undefined stored number also resolves to that constant.
     */
    public TargetingData.AttackStrategy getAttackCreatureStrategy() {
        TargetingData.AttackStrategy result = TargetingData.AttackStrategy.forNumber(this.store.getInteger("attackCreatureStrategy", TargetingData.AttackStrategy.NEAREST_THEN_LOWEST_HEALTH_VALUE));

        return result == null ? TargetingData.AttackStrategy.NEAREST_THEN_LOWEST_HEALTH : result;
    }

    public void setAttackCreatureStrategy(TargetingData.AttackStrategy attackCreatureStrategy) {
        this.store.putInteger("attackCreatureStrategy", attackCreatureStrategy.getNumber());
    }

    public boolean isHotkeysGridEnabled() {
        return this.store.getBoolean("hotkeysGridEnabled", false);
    }

    public void setHotkeysGridEnabled(boolean hotkeysGridEnabled) {
        this.store.putBoolean("hotkeysGridEnabled", hotkeysGridEnabled);
    }

    /**
     * The fallback comes from SettingsDefaults.hotkeysKeysEnabled() instead of a literal, and is
     * asked for on each read until a value is stored.
     */
    public boolean isHotkeysKeysEnabled() {
        return this.store.getBoolean("hotkeysKeysEnabled", SettingsDefaults.hotkeysKeysEnabled());
    }

    public void setHotkeysKeysEnabled(boolean hotkeysKeysEnabled) {
        this.store.putBoolean("hotkeysKeysEnabled", hotkeysKeysEnabled);
    }

    public boolean isLockAutoFriendlyTarget() {
        return this.store.getBoolean("lockAutoFriendlyTarget", false);
    }

    public void setLockAutoFriendlyTarget(boolean lockAutoFriendlyTarget) {
        this.store.putBoolean("lockAutoFriendlyTarget", lockAutoFriendlyTarget);
    }

    /**
     * This single global key shares Flags.DEFAULT_VOCATIONS as fallback with the per-side battle
     * list vocation filters, but is stored separately from them.
     */
    public void setAutoFriendlyTargetVocations(int vocations) {
        this.store.putInteger("autoFriendlyTargetVocations", vocations);
    }

    public int getAutoFriendlyTargetVocations() {
        return this.store.getInteger("autoFriendlyTargetVocations", Flags.DEFAULT_VOCATIONS);
    }

    public boolean isAutoFriendlyTargetPartyOnly() {
        return this.store.getBoolean("autoFriendlyTargetPartyOnly", false);
    }

    public void setAutoFriendlyTargetPartyOnly(boolean autoFriendlyTargetPartyOnly) {
        this.store.putBoolean("autoFriendlyTargetPartyOnly", autoFriendlyTargetPartyOnly);
    }

    public boolean isAutoFriendlyTargetPets() {
        return this.store.getBoolean("autoFriendlyTargetPets", false);
    }

    public void setAutoFriendlyTargetPets(boolean autoFriendlyTargetPets) {
        this.store.putBoolean("autoFriendlyTargetPets", autoFriendlyTargetPets);
    }

    public boolean isAutoFriendlyTargetSummons() {
        return this.store.getBoolean("autoFriendlyTargetSummons", false);
    }

    public void setAutoFriendlyTargetSummons(boolean autoFriendlyTargetSummons) {
        this.store.putBoolean("autoFriendlyTargetSummons", autoFriendlyTargetSummons);
    }

    public boolean isAutoSwapPlayers() {
        return this.store.getBoolean("autoSwapPlayers", true);
    }

    public void setAutoSwapPlayers(boolean autoSwapPlayers) {
        this.store.putBoolean("autoSwapPlayers", autoSwapPlayers);
    }

    public boolean isLockMonsterTarget() {
        return this.store.getBoolean("lockMonsterTarget", true);
    }

    public void setLockMonsterTarget(boolean lockMonsterTarget) {
        this.store.putBoolean("lockMonsterTarget", lockMonsterTarget);
    }

    /**
     * The player name is stored as given, and the getter yields null until a name has been set.
     */
    public void setLastSelectedPlayer(String playerName) {
        this.store.putString("lastSelectedPlayer", playerName);
    }

    public String getLastSelectedPlayer() {
        return this.store.getString("lastSelectedPlayer", null);
    }

    /**
     * Mount, pet and player-block targeting are off until set, while clicking self to clear the
     * target defaults to on.
     */
    public boolean isTargetMounts() {
        return this.store.getBoolean("targetMounts", false);
    }

    public void setTargetMounts(boolean targetMounts) {
        this.store.putBoolean("targetMounts", targetMounts);
    }

    public boolean isTargetPets() {
        return this.store.getBoolean("targetPets", false);
    }

    public void setTargetPets(boolean targetPets) {
        this.store.putBoolean("targetPets", targetPets);
    }

    public boolean isTargetPlayerBlocks() {
        return this.store.getBoolean("targetPlayerBlocks", false);
    }

    public void setTargetPlayerBlocks(boolean targetPlayerBlocks) {
        this.store.putBoolean("targetPlayerBlocks", targetPlayerBlocks);
    }

    public boolean isClickSelfClearsTarget() {
        return this.store.getBoolean("clickSelfClearsTarget", true);
    }

    public void setClickSelfClearsTarget(boolean clickSelfClearsTarget) {
        this.store.putBoolean("clickSelfClearsTarget", clickSelfClearsTarget);
    }

    /**
     * The fallback comes from SettingsDefaults.walkAroundObjectsEnabled(), asked for on each read
     * until a value is stored.
     */
    public boolean isWalkAroundObjectsEnabled() {
        return this.store.getBoolean("walkAroundObjectsEnabled", SettingsDefaults.walkAroundObjectsEnabled());
    }

    public void setWalkAroundObjectsEnabled(boolean walkAroundObjectsEnabled) {
        this.store.putBoolean("walkAroundObjectsEnabled", walkAroundObjectsEnabled);
    }

    public boolean isWalkOverTargetPosition() {
        return this.store.getBoolean("walkOverTargetPosition", false);
    }

    public void setWalkOverTargetPosition(boolean walkOverTargetPosition) {
        this.store.putBoolean("walkOverTargetPosition", walkOverTargetPosition);
    }

    /**
     * Camera, zoom, highlighting and cooldown display options below each keep one global boolean
     * with a fixed literal default.
     */
    public boolean isDelayedCameraEnabled() {
        return this.store.getBoolean("delayedCameraEnabled", true);
    }

    public void setDelayedCameraEnabled(boolean delayedCameraEnabled) {
        this.store.putBoolean("delayedCameraEnabled", delayedCameraEnabled);
    }

    public boolean isZoomEnabled() {
        return this.store.getBoolean("zoomEnabled", true);
    }

    public void setZoomEnabled(boolean zoomEnabled) {
        this.store.putBoolean("zoomEnabled", zoomEnabled);
    }

    public boolean isHighlightQuestItems() {
        return this.store.getBoolean("highlightQuestItems", true);
    }

    public void setHighlightQuestItems(boolean highlightQuestItems) {
        this.store.putBoolean("highlightQuestItems", highlightQuestItems);
    }

    public boolean isHighlightRewardItems() {
        return this.store.getBoolean("highlightRewardItems", true);
    }

    public void setHighlightRewardItems(boolean highlightRewardItems) {
        this.store.putBoolean("highlightRewardItems", highlightRewardItems);
    }

    public boolean isUseDarkerColors() {
        return this.store.getBoolean("useDarkerColors", false);
    }

    public void setUseDarkerColors(boolean useDarkerColors) {
        this.store.putBoolean("useDarkerColors", useDarkerColors);
    }

    public boolean isShowCooldowns() {
        return this.store.getBoolean("showCooldowns", true);
    }

    public void setShowCooldowns(boolean showCooldowns) {
        this.store.putBoolean("showCooldowns", showCooldowns);
    }

    public boolean isClickToUseEnabled() {
        return this.store.getBoolean("clickToUseEnabled", true);
    }

    public void setClickToUseEnabled(boolean clickToUseEnabled) {
        this.store.putBoolean("clickToUseEnabled", clickToUseEnabled);
    }

    public boolean isShowDeathExperienceLoss() {
        return this.store.getBoolean("showDeathExperienceLoss", false);
    }

    public void setShowDeathExperienceLoss(boolean showDeathExperienceLoss) {
        this.store.putBoolean("showDeathExperienceLoss", showDeathExperienceLoss);
    }

    public boolean isUnlockAllContainers() {
        return this.store.getBoolean("unlockAllContainers", false);
    }

    public void setUnlockAllContainers(boolean unlockAllContainers) {
        this.store.putBoolean("unlockAllContainers", unlockAllContainers);
    }

    public boolean isShowFlagDetails() {
        return this.store.getBoolean("showFlagDetails", true);
    }

    public void setShowFlagDetails(boolean showFlagDetails) {
        this.store.putBoolean("showFlagDetails", showFlagDetails);
    }

    public boolean isShowGoldenEffect() {
        return this.store.getBoolean("showGoldenEffect", true);
    }

    public void setShowGoldenEffect(boolean showGoldenEffect) {
        this.store.putBoolean("showGoldenEffect", showGoldenEffect);
    }

    /**
     * IdGenerator.generate() is evaluated as the default argument before the lookup on every call,
     * whether or not a value exists. The result, stored or new, is then written back each time, so
     * a new id only comes through when the key is missing.
     */
    public String getObfuscatedAccountId() {
        String result = this.store.getString("obfuscatedAccountId", IdGenerator.generate());

        // Stored so that later calls return the same id
        this.store.putString("obfuscatedAccountId", result);

        return result;
    }

    public boolean isShowNotificationIcons() {
        return this.store.getBoolean("showNotificationIcons", true);
    }

    public void setShowNotificationIcons(boolean showNotificationIcons) {
        this.store.putBoolean("showNotificationIcons", showNotificationIcons);
    }

    public boolean isFadeNamesInCrowds() {
        return this.store.getBoolean("fadeNamesInCrowds", true);
    }

    public void setFadeNamesInCrowds(boolean fadeNamesInCrowds) {
        this.store.putBoolean("fadeNamesInCrowds", fadeNamesInCrowds);
    }

    public boolean isFadeCombatEffects() {
        return this.store.getBoolean("fadeCombatEffects", false);
    }

    public void setFadeCombatEffects(boolean fadeCombatEffects) {
        this.store.putBoolean("fadeCombatEffects", fadeCombatEffects);
    }

    /**
     * The visual-effect switches below default to on, except fading combat effects, which defaults
     * to off.
     */
    public boolean isShakeCameraEnabled() {
        return this.store.getBoolean("shakeCameraEnabled", true);
    }

    public void setShakeCameraEnabled(boolean shakeCameraEnabled) {
        this.store.putBoolean("shakeCameraEnabled", shakeCameraEnabled);
    }

    public boolean isAbbreviateNumberEffects() {
        return this.store.getBoolean("abbreviateNumberEffects", true);
    }

    public void setAbbreviateNumberEffects(boolean abbreviateNumberEffects) {
        this.store.putBoolean("abbreviateNumberEffects", abbreviateNumberEffects);
    }

    public boolean isLifeBarsEffectsEnabled() {
        return this.store.getBoolean("lifeBarsEffectsEnabled", true);
    }

    public void setLifeBarsEffectsEnabled(boolean lifeBarsEffectsEnabled) {
        this.store.putBoolean("lifeBarsEffectsEnabled", lifeBarsEffectsEnabled);
    }

    public boolean isLightEffectsEnabled() {
        return this.store.getBoolean("lightEffectsEnabled", true);
    }

    public void setLightEffectsEnabled(boolean lightEffectsEnabled) {
        this.store.putBoolean("lightEffectsEnabled", lightEffectsEnabled);
    }

    public boolean isTeleportEffectEnabled() {
        return this.store.getBoolean("teleportEffectEnabled", true);
    }

    public void setTeleportEffectEnabled(boolean teleportEffectEnabled) {
        this.store.putBoolean("teleportEffectEnabled", teleportEffectEnabled);
    }

    public boolean isReceivingExperienceEffectEnabled() {
        return this.store.getBoolean("receivingExperienceEffectEnabled", true);
    }

    public void setReceivingExperienceEffectEnabled(boolean receivingExperienceEffectEnabled) {
        this.store.putBoolean("receivingExperienceEffectEnabled", receivingExperienceEffectEnabled);
    }

    public boolean isDamageVignetteEnabled() {
        return this.store.getBoolean("damageVignetteEnabled", true);
    }

    public void setDamageVignetteEnabled(boolean damageVignetteEnabled) {
        this.store.putBoolean("damageVignetteEnabled", damageVignetteEnabled);
    }

    public boolean isDamagedEffectEnabled() {
        return this.store.getBoolean("damagedEffectEnabled", true);
    }

    public void setDamagedEffectEnabled(boolean damagedEffectEnabled) {
        this.store.putBoolean("damagedEffectEnabled", damagedEffectEnabled);
    }

    /**
     * Stays false until the caller records that the join prompt was shown; nothing here sets it.
     */
    public boolean isJoinCommunityShown() {
        return this.store.getBoolean("joinCommunityShown", false);
    }

    public void setJoinCommunityShown(boolean joinCommunityShown) {
        this.store.putBoolean("joinCommunityShown", joinCommunityShown);
    }

    public boolean isWeatherEffectsEnabled() {
        return this.store.getBoolean("weatherEffectsEnabled", true);
    }

    public void setWeatherEffectsEnabled(boolean weatherEffectsEnabled) {
        this.store.putBoolean("weatherEffectsEnabled", weatherEffectsEnabled);
    }

    public boolean isMovementIndicatorEnabled() {
        return this.store.getBoolean("movementIndicatorEnabled", true);
    }

    public void setMovementIndicatorEnabled(boolean movementIndicatorEnabled) {
        this.store.putBoolean("movementIndicatorEnabled", movementIndicatorEnabled);
    }

    public boolean isAnimatedBackground() {
        return this.store.getBoolean("animatedBackground", true);
    }

    public void setAnimatedBackground(boolean animatedBackground) {
        this.store.putBoolean("animatedBackground", animatedBackground);
    }

    public boolean isAnnouncementsContrastEnabled() {
        return this.store.getBoolean("announcementsContrastEnabled", true);
    }

    public void setAnnouncementsContrastEnabled(boolean announcementsContrastEnabled) {
        this.store.putBoolean("announcementsContrastEnabled", announcementsContrastEnabled);
    }

    public boolean isRenderSmallerFlags() {
        return this.store.getBoolean("renderSmallerFlags", false);
    }

    public void setRenderSmallerFlags(boolean renderSmallerFlags) {
        this.store.putBoolean("renderSmallerFlags", renderSmallerFlags);
    }

    /**
     * The fallback comes from SettingsDefaults.renderSmallerMapCreaturesFlags(), while the plain
     * smaller-flags option above defaults to false.
     */
    public boolean isRenderSmallerMapCreaturesFlags() {
        return this.store.getBoolean("renderSmallerMapCreaturesFlags", SettingsDefaults.renderSmallerMapCreaturesFlags());
    }

    public void setRenderSmallerMapCreaturesFlags(boolean renderSmallerMapCreaturesFlags) {
        this.store.putBoolean("renderSmallerMapCreaturesFlags", renderSmallerMapCreaturesFlags);
    }

    public boolean isSimplifiedAccessPanel() {
        return this.store.getBoolean("simplifiedAccessPanel", true);
    }

    public void setSimplifiedAccessPanel(boolean simplifiedAccessPanel) {
        this.store.putBoolean("simplifiedAccessPanel", simplifiedAccessPanel);
    }

    public boolean isSimplifiedLifeBars() {
        return this.store.getBoolean("simplifiedLifeBars", true);
    }

    public void setSimplifiedLifeBars(boolean simplifiedLifeBars) {
        this.store.putBoolean("simplifiedLifeBars", simplifiedLifeBars);
    }

    /**
     * The simplified access panel and life bars default to on, but the simplified game mode itself
     * defaults to off.
     */
    public boolean isSimplifiedGame() {
        return this.store.getBoolean("simplifiedGame", false);
    }

    public void setSimplifiedGame(boolean simplifiedGame) {
        this.store.putBoolean("simplifiedGame", simplifiedGame);
    }

    public boolean isCreatureShadowsEnabled() {
        return this.store.getBoolean("creatureShadowsEnabled", true);
    }

    public void setCreatureShadowsEnabled(boolean creatureShadowsEnabled) {
        this.store.putBoolean("creatureShadowsEnabled", creatureShadowsEnabled);
    }

    public boolean isAttackAnimationsEnabled() {
        return this.store.getBoolean("attackAnimationsEnabled", true);
    }

    public void setAttackAnimationsEnabled(boolean attackAnimationsEnabled) {
        this.store.putBoolean("attackAnimationsEnabled", attackAnimationsEnabled);
    }

    public boolean isDrawPetsNames() {
        return this.store.getBoolean("drawPetsNames", true);
    }

    public void setDrawPetsNames(boolean drawPetsNames) {
        this.store.putBoolean("drawPetsNames", drawPetsNames);
    }

    public boolean isShowEditHotkeysIcon() {
        return this.store.getBoolean("showEditHotkeysIcon", false);
    }

    public void setShowEditHotkeysIcon(boolean showEditHotkeysIcon) {
        this.store.putBoolean("showEditHotkeysIcon", showEditHotkeysIcon);
    }

    public boolean isShowGestureHints() {
        return this.store.getBoolean("showGestureHints", true);
    }

    public void setShowGestureHints(boolean showGestureHints) {
        this.store.putBoolean("showGestureHints", showGestureHints);
    }

    /**
     * The target-friend button is hidden by default while the attack button is shown, so their
     * layouts are read only when callers show them.
     */
    public boolean isShowTargetFriendButton() {
        return this.store.getBoolean("showTargetFriendButton", false);
    }

    public void setShowTargetFriendButton(boolean showTargetFriendButton) {
        this.store.putBoolean("showTargetFriendButton", showTargetFriendButton);
    }

    public boolean isShowAttackButton() {
        return this.store.getBoolean("showAttackButton", true);
    }

    public void setShowAttackButton(boolean showAttackButton) {
        this.store.putBoolean("showAttackButton", showAttackButton);
    }

    public boolean isSuggestPerformanceImprovements() {
        return this.store.getBoolean("suggestPerformanceImprovements", false);
    }

    public void setSuggestPerformanceImprovements(boolean suggestPerformanceImprovements) {
        this.store.putBoolean("suggestPerformanceImprovements", suggestPerformanceImprovements);
    }

    /**
     * Fallback 0 when never stored; paired with the suggestion switch above but kept under its own
     * key.
     */
    public long getLastSuggestPerformanceImprovementsMillis() {
        return this.store.getLong("lastSuggestPerformanceImprovementsMillis", 0);
    }

    public void setLastSuggestPerformanceImprovementsMillis(long lastSuggestPerformanceImprovementsMillis) {
        this.store.putLong("lastSuggestPerformanceImprovementsMillis", lastSuggestPerformanceImprovementsMillis);
    }

    public boolean isHotkeysCooldownEnabled() {
        return this.store.getBoolean("hotkeysCooldownEnabled", true);
    }

    public void setHotkeysCooldownEnabled(boolean hotkeysCooldownEnabled) {
        this.store.putBoolean("hotkeysCooldownEnabled", hotkeysCooldownEnabled);
    }

    public boolean isOptimizedGameConnection() {
        return this.store.getBoolean("optimizedGameConnection", false);
    }

    public void setOptimizedGameConnection(boolean optimizedGameConnection) {
        this.store.putBoolean("optimizedGameConnection", optimizedGameConnection);
    }

    /**
     * Per-channel flags build keys from a fixed prefix plus ChannelKeys.keyOf(channelId).
     * Translate falls back through SettingsDefaults per channel, while show, allServers and notify
     * fall back to true.
     */
    public boolean isTranslate(ChatData.ChannelId channelId) {
        return this.store.getBoolean(getTranslateKey(channelId), SettingsDefaults.translate(channelId));
    }

    public void setTranslate(ChatData.ChannelId channelId, boolean shouldTranslate) {
        this.store.putBoolean(getTranslateKey(channelId), shouldTranslate);
    }

    private String getTranslateKey(ChatData.ChannelId channelId) {
        return "translate-" + ChannelKeys.keyOf(channelId);
    }

    /**
     * Key is "show-" followed by the channel's key, separate from the translate and notify keys
     * for the same channel.
     */
    public boolean isShow(ChatData.ChannelId channelId) {
        return this.store.getBoolean(getShowKey(channelId), true);
    }

    public void setShow(ChatData.ChannelId channelId, boolean shouldShow) {
        this.store.putBoolean(getShowKey(channelId), shouldShow);
    }

    private String getShowKey(ChatData.ChannelId channelId) {
        return "show-" + ChannelKeys.keyOf(channelId);
    }

    /**
     * Key is "allServers-" followed by the channel's key; true until set.
     */
    public boolean isAllServers(ChatData.ChannelId channelId) {
        return this.store.getBoolean(getAllServersKey(channelId), true);
    }

    public void setAllServers(ChatData.ChannelId channelId, boolean shouldBeAllServers) {
        this.store.putBoolean(getAllServersKey(channelId), shouldBeAllServers);
    }

    private String getAllServersKey(ChatData.ChannelId channelId) {
        return "allServers-" + ChannelKeys.keyOf(channelId);
    }

    public boolean isShowSimplifiedEntranceMenu() {
        return this.store.getBoolean("showSimplifiedEntranceMenu", true);
    }

    public void setShowSimplifiedEntranceMenu(boolean showSimplifiedEntranceMenu) {
        this.store.putBoolean("showSimplifiedEntranceMenu", showSimplifiedEntranceMenu);
    }

    /**
     * The three translation switches below are global, not per channel, and all default to true.
     */
    public boolean isTranslateUsingDeviceLanguage() {
        return this.store.getBoolean("translateUsingDeviceLanguage", true);
    }

    public void setTranslateUsingDeviceLanguage(boolean translateUsingDeviceLanguage) {
        this.store.putBoolean("translateUsingDeviceLanguage", translateUsingDeviceLanguage);
    }

    public boolean isTranslatePrivateMessages() {
        return this.store.getBoolean("translatePrivateMessages", true);
    }

    public void setTranslatePrivateMessages(boolean translatePrivateMessages) {
        this.store.putBoolean("translatePrivateMessages", translatePrivateMessages);
    }

    public boolean isTranslateTranslatableContent() {
        return this.store.getBoolean("translateTranslatableContent", true);
    }

    public void setTranslateTranslatableContent(boolean translateTranslatableContent) {
        this.store.putBoolean("translateTranslatableContent", translateTranslatableContent);
    }

    public boolean isGestureHintsDisabledAutomatically() {
        return this.store.getBoolean("gestureHintsDisabledAutomatically", false);
    }

    public void setGestureHintsDisabledAutomatically(boolean gestureHintsDisabledAutomatically) {
        this.store.putBoolean("gestureHintsDisabledAutomatically", gestureHintsDisabledAutomatically);
    }

    /**
     * Serves as the fallback for isTakeLevelUpScreenshots only; the other screenshot getters have
     * literal false defaults and do not read it.
     */
    public boolean isTakeScreenshotsByDefault() {
        return this.store.getBoolean("takeScreenshotsByDefault", false);
    }

    public void setTakeScreenshotsByDefault(boolean takeScreenshotsByDefault) {
        this.store.putBoolean("takeScreenshotsByDefault", takeScreenshotsByDefault);
    }

    /**
     * Falls back to isTakeScreenshotsByDefault(), so until this key is set it follows that switch.
     * With takeScreenshotsByDefault stored as true and no value of its own, this returns true;
     * once set, the switch no longer affects it.
     */
    public boolean isTakeLevelUpScreenshots() {
        return this.store.getBoolean("takeLevelUpScreenshots", isTakeScreenshotsByDefault());
    }

    public void setTakeLevelUpScreenshots(boolean takeLevelUpScreenshots) {
        this.store.putBoolean("takeLevelUpScreenshots", takeLevelUpScreenshots);
    }

    public boolean isTakePetLevelUpScreenshots() {
        return this.store.getBoolean("takePetLevelUpScreenshots", false);
    }

    public void setTakePetLevelUpScreenshots(boolean takePetLevelUpScreenshots) {
        this.store.putBoolean("takePetLevelUpScreenshots", takePetLevelUpScreenshots);
    }

    public boolean isTakeBossDiedScreenshots() {
        return this.store.getBoolean("takeBossDiedScreenshots", false);
    }

    public void setTakeBossDiedScreenshots(boolean takeBossDiedScreenshots) {
        this.store.putBoolean("takeBossDiedScreenshots", takeBossDiedScreenshots);
    }

    public boolean isTakeRareLootDropScreenshots() {
        return this.store.getBoolean("takeRareLootDropScreenshots", false);
    }

    public void setTakeRareLootDropScreenshots(boolean takeRareLootDropScreenshots) {
        this.store.putBoolean("takeRareLootDropScreenshots", takeRareLootDropScreenshots);
    }

    public boolean isTakePlayerDiedScreenshots() {
        return this.store.getBoolean("takePlayerDiedScreenshots", false);
    }

    public void setTakePlayerDiedScreenshots(boolean takePlayerDiedScreenshots) {
        this.store.putBoolean("takePlayerDiedScreenshots", takePlayerDiedScreenshots);
    }

    public boolean isTakePlayerDiedInArenaScreenshots() {
        return this.store.getBoolean("takePlayerDiedInArenaScreenshots", false);
    }

    public void setTakePlayerDiedInArenaScreenshots(boolean takePlayerDiedInArenaScreenshots) {
        this.store.putBoolean("takePlayerDiedInArenaScreenshots", takePlayerDiedInArenaScreenshots);
    }

    public boolean isTakeQuestCompletedScreenshots() {
        return this.store.getBoolean("takeQuestCompletedScreenshots", false);
    }

    public void setTakeQuestCompletedScreenshots(boolean takeQuestCompletedScreenshots) {
        this.store.putBoolean("takeQuestCompletedScreenshots", takeQuestCompletedScreenshots);
    }

    public boolean isShowTeleportHints() {
        return this.store.getBoolean("showTeleportHints", true);
    }

    public void setShowTeleportHints(boolean showTeleportHints) {
        this.store.putBoolean("showTeleportHints", showTeleportHints);
    }

    /**
     * Each event has two separate subscriptions keyed by mapEvent.getId(). This one falls back
     * through SettingsDefaults, the in-game one below to true.
     */
    public boolean isSubscribedToMapEvent(MapEventData.MapEvent mapEvent) {
        return this.store.getBoolean("subscribedToMapEvent-" + mapEvent.getId(), SettingsDefaults.subscribedToMapEvent(mapEvent));
    }

    public void setSubscribedToMapEvent(MapEventData.MapEvent mapEvent, boolean subscribed) {
        this.store.putBoolean("subscribedToMapEvent-" + mapEvent.getId(), subscribed);
    }

    public boolean isInGameSubscribedToMapEvent(MapEventData.MapEvent mapEvent) {
        return this.store.getBoolean("inGameSubscribedToMapEvent-" + mapEvent.getId(), true);
    }

    public void setInGameSubscribedToMapEvent(MapEventData.MapEvent mapEvent, boolean subscribed) {
        this.store.putBoolean("inGameSubscribedToMapEvent-" + mapEvent.getId(), subscribed);
    }

    /**
     * Key is "notify-" followed by the channel's key; every channel notifies until switched off.
     */
    public boolean isNotify(ChatData.ChannelId channelId) {
        return this.store.getBoolean(getNotificationsKey(channelId), true);
    }

    public void setNotify(ChatData.ChannelId channelId, boolean shouldNotify) {
        this.store.putBoolean(getNotificationsKey(channelId), shouldNotify);
    }

    private String getNotificationsKey(ChatData.ChannelId channelId) {
        return "notify-" + ChannelKeys.keyOf(channelId);
    }

    public boolean isNotifyIgnoredPlayersMessages() {
        return this.store.getBoolean("notifyIgnoredPlayersMessages", false);
    }

    public void setNotifyIgnoredPlayersMessages(boolean notifyIgnoredPlayersMessages) {
        this.store.putBoolean("notifyIgnoredPlayersMessages", notifyIgnoredPlayersMessages);
    }

    public boolean isExperimentsApplied() {
        return this.store.getBoolean("experimentsApplied", false);
    }

    public void setExperimentsApplied(boolean experimentsApplied) {
        this.store.putBoolean("experimentsApplied", experimentsApplied);
    }

    /**
     * Keyed per war id via joinKey, for example "playerMustLeaveGlobalWar-w1"; false when never
     * set for that id.
     */
    public boolean isPlayerMustLeaveGlobalWar(String warId) {
        return this.store.getBoolean(joinKey("playerMustLeaveGlobalWar", warId), false);
    }

    public void setPlayerMustLeaveGlobalWar(String warId, boolean playerMustLeave) {
        this.store.putBoolean(joinKey("playerMustLeaveGlobalWar", warId), playerMustLeave);
    }

    /**
     * Stored as given with fallback 0. No max is taken against the old value, so a lower number
     * overwrites a higher one.
     */
    public int getMaxLevelReached() {
        return this.store.getInteger("maxLevelReached", 0);
    }

    public void setMaxLevelReached(int maxLevelReached) {
        this.store.putInteger("maxLevelReached", maxLevelReached);
    }

    /**
     * Empty string, not null, when never set.
     */
    public String getLastSubscribedServerName() {
        return this.store.getString("lastSubscribedServerName", "");
    }

    public void setLastSubscribedServerName(String lastSubscribedServerName) {
        this.store.putString("lastSubscribedServerName", lastSubscribedServerName);
    }

    /**
     * Boosts are keyed by protobuf number; for example, number 3 gives
     * "inGameSubscribedToServerBoost-3". The in-game flag falls back to true, the plain
     * subscription below to false.
     */
    public boolean isInGameSubscribedToServerBoost(ServerData.ServerBoost serverBoost) {
        return this.store.getBoolean("inGameSubscribedToServerBoost-" + serverBoost.getNumber(), true);
    }

    public void setInGameSubscribedToServerBoost(ServerData.ServerBoost serverBoost, boolean subscribe) {
        this.store.putBoolean("inGameSubscribedToServerBoost-" + serverBoost.getNumber(), subscribe);
    }

    public boolean isSubscribedToServerBoost(ServerData.ServerBoost serverBoost) {
        return this.store.getBoolean("subscribedToServerBoost-" + serverBoost.getNumber(), false);
    }

    public void setSubscribedToServerBoost(ServerData.ServerBoost serverBoost, boolean subscribe) {
        this.store.putBoolean("subscribedToServerBoost-" + serverBoost.getNumber(), subscribe);
    }

    /**
     * Per-announcement count keyed by its id, 0 until set. This class stores only the number it is
     * given and never increments it.
     */
    public int getAnnouncementViewCount(NewsData.AnnouncementId announcementId) {
        return this.store.getInteger("announcementViewCount-" + announcementId.getId(), 0);
    }

    public void setAnnouncementViewCount(NewsData.AnnouncementId announcementId, int viewCount) {
        this.store.putInteger("announcementViewCount-" + announcementId.getId(), viewCount);
    }

    /**
     * Pending payment is false until set, and nothing here clears it.
     */
    public boolean isPendingPayment() {
        return this.store.getBoolean("pendingPayment", false);
    }

    public void setPendingPayment(boolean pendingPayment) {
        this.store.putBoolean("pendingPayment", pendingPayment);
    }

    /**
     * Shared key helper: prefix, a dash, then the id. A null id becomes "null" through string
     * concatenation, so "w1" gives "prefix-w1" and null gives "prefix-null".
     */
    private String joinKey(String prefix, String id) {
        return prefix + "-" + id;
    }
}
