// Stand-in for the analytics service: it records the events it is given instead of sending them.
package app.analytics;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

public class AnalyticsService {
    private final Array<String> events = new Array<>();

    /**
     * Records the event with its parameters, as "name key=value ...".
     */
    public void log(String event, String... keysAndValues) {
        StringBuilder line = new StringBuilder(event);
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            line.append(' ').append(keysAndValues[i]).append('=').append(keysAndValues[i + 1]);
        }
        events.add(line.toString());
    }

    public void logEvent(String event, ObjectMap<String, String> parameters) {
        Array<String> keysAndValues = new Array<>(String.class);
        for (ObjectMap.Entry<String, String> parameter : parameters) {
            keysAndValues.add(parameter.key, parameter.value);
        }
        log(event, keysAndValues.toArray());
    }

    public Array<String> getEvents() {
        return events;
    }
}
