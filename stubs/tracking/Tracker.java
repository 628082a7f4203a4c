// Stand-in for the marketing tracker the client reports milestones to: it records them.
package tracking;

import com.badlogic.gdx.utils.Array;

public class Tracker {
    private final Array<String> events = new Array<>();

    public void track(String event) {
        events.add(event);
    }

    public Array<String> getEvents() {
        return events;
    }
}
