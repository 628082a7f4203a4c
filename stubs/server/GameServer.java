// Stand-in for the game server. It takes every message the client sends and logs it, and holds
// the world a session logs into: the account, the player's champion, a monster, a boss, two NPCs
// (a guide whose dialogue is blocking, a merchant whose is not), another champion, an effect, a
// quest, a map and an announcement. Plain data: it plays no game rules. On the next frame, once
// the client has handled its own send, it answers a pickup or a building request by taking it off
// the client's pending, and a captcha answer by clearing the captcha (askCaptcha asks for one),
// without judging it.
package server;

import account.Player;
import app.character.CharacterProto.Profile.Vocation;
import app.map.Tiles;
import app.messages.QuestStateProto;
import app.entity.Npc;
import app.network.ActionSender;
import app.protocol.ClientProto;
import app.protocol.MapActions;
import app.proto.LocationProto;
import app.proto.NewsData;
import app.protocol.Requests;
import app.state.BattleState;
import app.state.Session;
import app.units.Champion;
import app.units.Turret;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import effects.EffectProto.EffectData.EffectKind;
import entities.Effect;
import model.StatusMessage;
import protocol.GameMessages.Worlds.World;
import teams.TeamProto.TeamData.Team;

public class GameServer implements ActionSender {
    private final Array<Object> received = new Array<>();
    private final Player account = new Player();
    private Session session;
    private BattleState battle;

    public GameServer() {
        account.getWorlds().addAll(new World("eu-1", false, 0), new World("na-1", true, 1), new World("sa-1", false, 2));
        account.setWorldChooserUntilMillis(Long.MAX_VALUE);
        account.getPremiumPrizes().setUnclaimedCount(1);
        account.setPremium(NewsData.Premium.Tier.SILVER, Long.MAX_VALUE);
        NewsData.Category title = NewsData.Category.newBuilder().putText("en", "Welcome to the new season").build();
        NewsData.Category content = NewsData.Category.newBuilder().putText("en", "New monsters roam the forest.").build();
        NewsData.Category image = NewsData.Category.newBuilder().putText("en", "season.png").build();
        account.getNewsItems().add(NewsData.Entry.newBuilder()
                .setId(NewsData.AnnouncementId.newBuilder().setId(1))
                .setTime(System.currentTimeMillis())
                .setFields(NewsData.Entry.Fields.newBuilder().setTitle(title).setContent(content).setImage(image))
                .build());
    }

    @Override
    public void send(Object message) {
        received.add(message);
        Gdx.app.log("GameServer", "received " + message.toString().replace('\n', ' '));
        if (message instanceof Requests.Request && ((Requests.Request) message).hasMapAction()) {
            MapActions.Action action = ((Requests.Request) message).getMapAction();
            if (action.hasPickup()) {
                Gdx.app.postRunnable(() -> session.addPickup(null));
            }
            if (action.hasBuild()) {
                Gdx.app.postRunnable(() -> battle.setBuildingPlan(null));
            }
        }
        if (message instanceof ClientProto.ClientMessage && ((ClientProto.ClientMessage) message).hasCaptchaAnswer()) {
            Gdx.app.postRunnable(() -> session.setCaptchaMonsterId(0));
        }
    }

    public Array<Object> getReceived() {
        return received;
    }

    public Player getAccount() {
        return account;
    }

    /**
     * Asks the player of the session to find that monster.
     */
    public void askCaptcha(int monsterId) {
        session.setCaptchaMonsterId(monsterId);
    }

    /**
     * Logs the session into the world: the battle state it then plays in.
     */
    public BattleState enterWorld(Session session) {
        this.session = session;
        session.setAccount(account);
        battle = new BattleState(session);
        battle.setMapId(1);
        Champion hero = new Champion(1, "Hero", Team.PLAYER, Vocation.WARRIOR, "north");
        hero.setLevel(12);
        hero.setHealth(150, 280);
        hero.setPosition(position(5, 5));
        battle.setPlayer(hero);
        battle.setMana(70);
        battle.setExperience(7_000);
        battle.setLocationProgress(LocationProto.Progress.newBuilder().setLocationId(1).build());

        Turret wolf = new Turret(2, "Wolf", Team.ENEMY, false, 0);
        wolf.setHealth(40, 60);
        wolf.setPosition(position(7, 5));
        Turret dragon = new Turret(3, "Dragon", Team.ENEMY, true, 0);
        dragon.setHealth(900, 1000);
        dragon.setPosition(position(9, 4));
        Champion rival = new Champion(4, "Rival", Team.ENEMY, Vocation.MAGE, "south");
        rival.setHealth(200, 240);
        rival.setPosition(position(3, 2));
        battle.getUnits().put(wolf.getId(), wolf);
        battle.getUnits().put(dragon.getId(), dragon);
        battle.getUnits().put(rival.getId(), rival);
        Npc guide = new Npc(5, "Guide", new Npc.Dialog(true));
        guide.setPosition(position(6, 4));
        battle.getUnits().put(guide.getId(), guide);
        Npc merchant = new Npc(7, "Merchant", new Npc.Dialog(false));
        merchant.setPosition(position(6, 6));
        battle.getUnits().put(merchant.getId(), merchant);

        battle.getActiveEffects().put(EffectKind.POISONED, new Effect(EffectKind.POISONED, System.currentTimeMillis() + 60_000));
        battle.showMessage(new StatusMessage("Welcome back, Hero."));
        battle.getQuestStates().put(1, new QuestStateProto.Journal.Entry(new QuestStateProto.Journal.Objective(false)));
        return battle;
    }

    private static Tiles.Position position(int x, int y) {
        return Tiles.Position.newBuilder().setX(x).setY(y).build();
    }
}
