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
        StringBuilder line = new StringBuilder(event);
        for (ObjectMap.Entry<String, String> parameter : parameters) {
            line.append(' ').append(parameter.key).append('=').append(parameter.value);
        }
        events.add(line.toString());
    }

    public Array<String> getEvents() {
        return events;
    }
}
