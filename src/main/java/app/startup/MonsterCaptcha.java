/*
 * Builds a table with a prompt, the name of the monster to find, and three randomly tinted,
 * rotated and scaled monster images: the correct one plus two drawn from the non-hidden others.
 * Mouse moves over the table build up a path, and each image's listener records press and release
 * times. Each click on an image sends a CaptchaAnswer through the callback, carrying the tap
 * position, press duration, time since construction, the path so far, whether the tapped id was
 * correct, and a text summary.
 */
package app.startup;

import app.assets.AssetStore;
import app.catalog.MonsterCatalog;
import app.util.Clock;
import app.util.LocalizedStrings;
import app.protocol.ClientProto;
import app.settings.GameSettings;
import app.settings.LookupUtil;
import app.settings.StyleUtil;
import app.widgets.LayoutUtil;
import app.world.GameContext;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;

import java.util.Random;

/**
 * Captcha that asks the player to pick a given monster among the correct one and two other monsters. The
 * answer carries the tap position, tap duration, elapsed time and the mouse path over the table.
 */
public class MonsterCaptcha extends Table {

    /**
     * Called from an image's clicked handler, once per click, so several answers can come from one
     * captcha.
     */
    interface AnswerCallback {

        void onAnswer(ClientProto.CaptchaAnswer answer);
    }

    private final int correctId;

    private final GameContext world;

    private final AnswerCallback callback;

    private final Random random;

    private final Clock clock;

    private final long startTime;

    private final IntArray monsterIds;

    /**
     * Grows for the captcha's whole lifetime; every answer copies the full path recorded up to its
     * click.
     */
    private final Array<ClientProto.CaptchaAnswer.MousePoint> mousePath;

    MonsterCaptcha(AssetStore assets, GameContext world, GameSettings settings, AnswerCallback callback,
            int correctId) {

        this(assets, world, settings, callback, correctId, new Random(), new Clock());
    }

    MonsterCaptcha(AssetStore assets, GameContext world, GameSettings settings, AnswerCallback callback,
            int correctId, Random random, Clock clock) {

        this.world = world;
        this.callback = callback;
        this.correctId = correctId;
        this.random = random;
        this.clock = clock;
        this.startTime = clock.monotonicMillis();
        this.monsterIds = new IntArray();
        this.mousePath = new Array<>();
        IntArray decoyMonsterIds = pickDecoys(world, correctId);
        monsterIds.add(correctId);
        // pickDecoys must yield at least one candidate, since Random.nextInt(0) throws
        // IllegalArgumentException.
        monsterIds.add(decoyMonsterIds.get(random.nextInt(decoyMonsterIds.size)));
        monsterIds.add(decoyMonsterIds.get(random.nextInt(decoyMonsterIds.size)));
        // Shuffling after adding puts the correct monster in a random column instead of always
        // first.
        monsterIds.shuffle();
        Array<Actor> children = new Array<>();
        for (int i = 0; i < monsterIds.size; i++) {

            children.add(createMonsterActor(monsterIds.get(i)));
        }
        LocalizedStrings strings = new LocalizedStrings(assets, "MonstersCaptcha");
        Skin skin = assets.getSkin();
        Label textLabel = LayoutUtil.wrap(new Label(strings.get("text"), skin, "small"));
        MonsterCatalog.Monster monster = world.data().monsters().byId(correctId);
        String monsterName = LookupUtil.translate(settings.getLanguage(), monster.nameKey());
        Label nameLabel = StyleUtil.applyBodyStyle(new Label(monsterName, skin));
        // Both header rows span all monster columns so the images sit side by side in one row
        // below them.
        this.add(textLabel).prefWidth(302f).colspan(monsterIds.size).row();
        this.add(nameLabel).colspan(monsterIds.size).row();
        for (Actor child : children) {

            this.add(child);
        }
        this.row();
        this.add().padTop(16f).colspan(children.size).row();
        this.addListener(new ClickListener() {

            @Override
            public boolean mouseMoved(InputEvent event, float x, float y) {

                // Coordinates are in the table's own space, truncated to ints.
                mousePath.add(ClientProto.CaptchaAnswer.MousePoint.newBuilder().setX((int) x).setY((int) y).build());
                return super.mouseMoved(event, x, y);
            }
        });
    }

    /**
     * Gives correct id, tapped id, then the displayed ids in order. For example, correct 5, tapped
     * 9 and shown 9, 5, 12 yields "5 9 [9,5,12]".
     */
    private String describeMonsters(int tappedId) {

        com.badlogic.gdx.utils.StringBuilder result = new com.badlogic.gdx.utils.StringBuilder().append(correctId)
                .append(' ').append(tappedId).append(" [");
        for (int i = 0; i < monsterIds.size; i++) {

            result.append(monsterIds.get(i));
            if (i < monsterIds.size - 1) {

                result.append(',');
            }
        }
        result.append(']');
        return result.toString();
    }

    private static IntArray pickDecoys(GameContext world, int correctId) {

        IntArray decoys = new IntArray();
        for (MonsterCatalog.Monster other : world.data().monsters().entries()) {

            if (other.id() != correctId && !other.isHidden()) {

                decoys.add(other.id());
            }
        }
        decoys.shuffle();
        return decoys;
    }

    private Actor createMonsterActor(int monsterId) {

        // One frame is picked at random from the monster's frames, so the same monster can look
        // different between captchas.
        Array<TextureRegion> monsterRegions = world.atlases().monsterAtlas(false).getFrames(monsterId);
        Image image = new Image(monsterRegions.get(random.nextInt(monsterRegions.size)));
        image.setName("monster" + monsterId);
        image.setColor(randomColorChannel(), randomColorChannel(), randomColorChannel(), 1f);
        // Scale runs from 2.00 to 2.49 in steps of 0.01; for example, nextInt giving 37 yields
        // 2.37, and the image cell is the preferred size times that.
        float scale = 2f + (random.nextInt(50) / 100f);
        float width = image.getPrefWidth() * scale;
        float height = image.getPrefHeight() * scale;
        image.setRotation(random.nextInt(360));
        // Origin at the centre of the scaled size, so the rotation turns the image about its
        // middle.
        image.setOrigin(width / 2, height / 2);
        Table container = new Table();
        container.add(image).pad(randomPadding(), randomPadding(), randomPadding(), randomPadding())
                .size(width, height);
        container.addListener(new ClickListener() {

            private long pressedAt;

            private long releasedAt;

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                pressedAt = clock.monotonicMillis();
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                // releasedAt is stored before super.touchUp, which is where ClickListener calls
                // clicked, so the press duration belongs to this tap.
                releasedAt = clock.monotonicMillis();
                super.touchUp(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {

                // Converts from container coordinates into the parent table's space, the same
                // space the mouse path is recorded in.
                Vector2 pos = container.localToParentCoordinates(new Vector2(x, y));
                callback.onAnswer(ClientProto.CaptchaAnswer.newBuilder()
                        .setX((int) pos.x)
                        .setY((int) pos.y)
                        .setPressDuration(releasedAt - pressedAt)
                        .addAllMousePath(mousePath)
                        .setElapsed(clock.monotonicMillis() - startTime)
                        .setCorrect(monsterId == correctId)
                        .setDetails(describeMonsters(monsterId))
                        .build());
            }
        });
        return container;
    }

    private float randomColorChannel() {

        // Channels fall between 155/255 and 254/255, so tints stay light; for example, nextInt
        // giving 45 yields 200/255, about 0.78.
        return (155 + random.nextInt(100)) / 255f;
    }

    private int randomPadding() {

        // Each side gets its own padding of 8 to 15 pixels, so images sit unevenly in their cells.
        return 8 + random.nextInt(8);
    }
}
