package app.state;

import app.client.MarketState;
import app.proto.LocationProto;
import app.protocol.OutfitProto;
import app.protocol.SpellProto;
import app.units.BattleUnit;
import app.units.Champion;
import app.units.Elite;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.LongMap;
import com.badlogic.gdx.utils.ObjectMap;
import config.BattleRequest;
import effects.EffectProto.EffectData.EffectKind;
import entities.Effect;
import entities.PlayerEntry;
import model.StatusMessage;
import protocol.GameMessages.MapEvent;
import threat.Aggro;

/**
 * The client's view of the battle the player is in. Several parts of the client read the same
 * value under different names; each such value is stored once here.
 */
public class BattleState {
    private Champion player;
    private final LongMap<BattleUnit> units = new LongMap<>();
    private final LongMap<PlayerEntry> players = new LongMap<>();
    private final TargetSelection targetSelection = new TargetSelection();
    private final ObjectMap<EffectKind, Effect> effects = new ObjectMap<>();
    private final PartyState party = new PartyState();
    private final MarketState marketState = new MarketState();
    private final IntMap<MapEvent> mapEvents = new IntMap<>();
    private final LongMap<Long> spellCooldowns = new LongMap<>();
    private final Array<Aggro> passiveAggro = new Array<>();
    private final Array<Aggro> aggressiveAggro = new Array<>();
    private float passiveCooldown;
    private float aggressiveCooldown;
    private StatusMessage statusMessage;
    private Object blockingInteraction;
    private Elite activeElite;
    private SpellProto.CastSpell pendingCast;
    private BattleUnit castTarget;
    private OutfitProto.ChangeOutfit pendingOutfitChange;
    private BattleRequest activeBattle;
    private BattleRequest battleLogin;
    private boolean exiting;
    private boolean targetPlayers;
    private LocationProto.Progress locationProgress = LocationProto.Progress.getDefaultInstance();

    /**
     * The player's own champion.
     */
    public Champion getPlayer() {
        return player;
    }

    public Champion getChampion() {
        return player;
    }

    /**
     * The champion also stands among the units.
     */
    public void setPlayer(Champion player) {
        this.player = player;
        units.put(player.getId(), player);
    }

    public LongMap<BattleUnit> getUnits() {
        return units;
    }

    public LongMap<PlayerEntry> getPlayers() {
        return players;
    }

    public TargetSelection getTargetSelection() {
        return targetSelection;
    }

    /**
     * The effects on the player, by kind.
     */
    public ObjectMap<EffectKind, Effect> getStatuses() {
        return effects;
    }

    public ObjectMap<EffectKind, Effect> getConditions() {
        return effects;
    }

    public ObjectMap<EffectKind, Effect> effects() {
        return effects;
    }

    public PartyState getParty() {
        return party;
    }

    public PartyState getPartyState() {
        return party;
    }

    public MarketState getMarketState() {
        return marketState;
    }

    public IntMap<MapEvent> getMapEvents() {
        return mapEvents;
    }

    /**
     * When each spell, by id, can be cast again (epoch milliseconds).
     */
    public LongMap<Long> getSpellCooldowns() {
        return spellCooldowns;
    }

    /**
     * The status line; every way of posting a message sets the same one.
     */
    public StatusMessage getStatusMessage() {
        return statusMessage;
    }

    public void showMessage(StatusMessage message) {
        this.statusMessage = message;
    }

    public void sendMessage(StatusMessage message) {
        this.statusMessage = message;
    }

    /**
     * An interaction (a dialog, a trade) that must end before a skill can be cast; null for none.
     */
    public Object getBlockingInteraction() {
        return blockingInteraction;
    }

    public void setBlockingInteraction(Object blockingInteraction) {
        this.blockingInteraction = blockingInteraction;
    }

    public Elite getActiveElite() {
        return activeElite;
    }

    public void setActiveElite(Elite activeElite) {
        this.activeElite = activeElite;
    }

    /**
     * The cast sent to the server and not finished yet; the active spell while it lasts.
     */
    public SpellProto.CastSpell getPendingCast() {
        return pendingCast;
    }

    public void setPendingCast(SpellProto.CastSpell pendingCast) {
        this.pendingCast = pendingCast;
    }

    public SpellProto.CastSpell getActiveSpell() {
        return pendingCast;
    }

    public BattleUnit getCastTarget() {
        return castTarget;
    }

    public void setCastTarget(BattleUnit castTarget) {
        this.castTarget = castTarget;
    }

    public OutfitProto.ChangeOutfit getPendingOutfitChange() {
        return pendingOutfitChange;
    }

    public void setPendingOutfitChange(OutfitProto.ChangeOutfit pendingOutfitChange) {
        this.pendingOutfitChange = pendingOutfitChange;
    }

    /**
     * The battle the player is fighting in; null outside one.
     */
    public BattleRequest getActiveBattle() {
        return activeBattle;
    }

    public void setActiveBattle(BattleRequest activeBattle) {
        this.activeBattle = activeBattle;
    }

    public boolean isExiting() {
        return exiting;
    }

    public void setExiting(boolean exiting) {
        this.exiting = exiting;
    }

    /**
     * Starts leaving the world; the request to join the next battle is kept for when the exit ends.
     */
    public void beginExit(BattleRequest.Builder battleLogin) {
        this.exiting = true;
        this.battleLogin = battleLogin.build();
    }

    public BattleRequest getBattleLogin() {
        return battleLogin;
    }

    /**
     * Whether other champions may be targeted.
     */
    public boolean isChampionTargetable() {
        return targetPlayers;
    }

    public void setTargetPlayers(boolean targetPlayers) {
        this.targetPlayers = targetPlayers;
    }

    public LocationProto.Progress getLocationProgress() {
        return locationProgress;
    }

    public void setLocationProgress(LocationProto.Progress locationProgress) {
        this.locationProgress = locationProgress;
    }

    public void addPassive(Aggro aggro) {
        passiveAggro.add(aggro);
    }

    public void addAggressive(Aggro aggro) {
        aggressiveAggro.add(aggro);
    }

    public Array<Aggro> getPassiveAggro() {
        return passiveAggro;
    }

    public Array<Aggro> getAggressiveAggro() {
        return aggressiveAggro;
    }

    public void setPassiveCooldown(float passiveCooldown) {
        this.passiveCooldown = passiveCooldown;
    }

    public float getPassiveCooldown() {
        return passiveCooldown;
    }

    public void setAggressiveCooldown(float aggressiveCooldown) {
        this.aggressiveCooldown = aggressiveCooldown;
    }

    public float getAggressiveCooldown() {
        return aggressiveCooldown;
    }
}
