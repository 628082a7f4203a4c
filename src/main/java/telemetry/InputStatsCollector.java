/*
 * Listens to raw input without consuming it and records how long presses last. A down event stores
 * the time in pressedAt, and the matching up event removes it and adds the elapsed time to a
 * bucket for that button or key. Touches also remember the actor hit at touch-down, so the release
 * can be checked against it. Buckets keep growing until reset.
 */
package telemetry;

import app.settings.GameSettings;
import app.state.BattleState;
import app.util.Clock;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.LongMap;

/**
 * Gathers how long each touch (by button) and each key press lasts, in milliseconds. A touch
 * that started on an actor of the stage and ended off it counts as a failed press.
 */
public class InputStatsCollector extends InputAdapter {
    private final Stage stage;
    private final Clock clock;
    private final IntMap<StatsBucket> touchBuckets = new IntMap<>();
    private final IntMap<StatsBucket> keyBuckets = new IntMap<>();
    /**
     * Shared by touches and keys. Pointers go in as themselves, 0 and up, and key codes as -1
     * minus the code, so key 0 is -1 and key 29 is -30 and never collides with a pointer.
     */
    private final LongMap<Long> pressedAt = new LongMap<>();
    /**
     * Keyed by pointer, so several fingers are tracked at once. There is no entry when touch-down
     * hit nothing.
     */
    private final IntMap<Actor> touchedActors = new IntMap<>();

    public InputStatsCollector(BattleState state, GameSettings settings, Stage stage, Clock clock) {
        this.stage = stage;
        this.clock = clock;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // A second touch-down on the same pointer without an up in between overwrites the start
        // time.
        pressedAt.put(pointer, clock.currentTimeMillis());
        Actor hit = hit(screenX, screenY);
        if (hit != null) {
            touchedActors.put(pointer, hit);
        }
        // Returning false lets the event go on to the next input processor.
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        // An up with no recorded down is ignored and counted nowhere.
        Long start = pressedAt.remove(pointer);
        if (start == null) {
            return false;
        }
        // The bucket is chosen by the button of the release, while the start time was stored by
        // pointer.
        StatsBucket bucket = bucket(touchBuckets, button);
        bucket.add(clock.currentTimeMillis() - start);
        Actor touched = touchedActors.remove(pointer);
        if (touched != null) {
            Actor released = hit(screenX, screenY);
            // Releasing on the touched actor or on any of its children counts as a success.
            // Releasing elsewhere or on empty stage adds a fail, and the duration is recorded
            // either way.
            if (released == null || !released.isDescendantOf(touched)) {
                bucket.fail();
            }
        }
        return false;
    }

    @Override
    public boolean keyDown(int keycode) {
        pressedAt.put(-1L - keycode, clock.currentTimeMillis());
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        Long start = pressedAt.remove(-1L - keycode);
        if (start != null) {
            bucket(keyBuckets, keycode).add(clock.currentTimeMillis() - start);
        }
        return false;
    }

    private Actor hit(int screenX, int screenY) {
        Vector2 point = stage.screenToStageCoordinates(new Vector2(screenX, screenY));
        // Passing true makes hit skip actors that aren't touchable, so a touch on one counts as
        // landing on what lies beneath it.
        return stage.hit(point.x, point.y, true);
    }

    /**
     * Creates an empty bucket the first time a key is used, so buckets exist only for buttons or
     * keys released at least once.
     */
    private static StatsBucket bucket(IntMap<StatsBucket> buckets, int key) {
        StatsBucket bucket = buckets.get(key);
        if (bucket == null) {
            bucket = new StatsBucket();
            buckets.put(key, bucket);
        }
        return bucket;
    }

    public IntMap<StatsBucket> getTouchBuckets() {
        return touchBuckets;
    }

    public IntMap<StatsBucket> getKeyBuckets() {
        return keyBuckets;
    }

    /**
     * Clears only the gathered buckets. Presses in progress keep their start times and land in
     * fresh buckets when they are released.
     */
    public void reset() {
        touchBuckets.clear();
        keyBuckets.clear();
    }
}
