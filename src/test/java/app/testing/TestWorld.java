package app.testing;

import app.assets.AssetStore;
import app.character.CharacterProto.Profile.Vocation;
import app.screen.ScreenHost;
import app.settings.GameSettings;
import app.state.BattleState;
import app.units.Champion;
import java.util.ArrayList;
import java.util.List;
import teams.TeamProto.TeamData.Team;

/** A battle with the player's champion in it, the real assets and settings, and what was sent. */
public class TestWorld {
    public final List<Object> sent = new ArrayList<>();
    public final BattleState battle = new BattleState();
    public final Champion player = new Champion(1, "Hero", Team.PLAYER, Vocation.WARRIOR, "north");
    public final AssetStore assets;
    public final GameSettings settings;
    public final ScreenHost host;

    public TestWorld() {
        Headless.start();
        assets = new AssetStore();
        settings = new GameSettings(Headless.preferences());
        battle.setPlayer(player);
        host = new ScreenHost(battle, assets, sent::add);
    }

    public String status() {
        return battle.getStatusMessage() == null ? null : battle.getStatusMessage().getMessage();
    }
}
