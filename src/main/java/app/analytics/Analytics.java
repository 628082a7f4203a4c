/*
 * Passes the event and its varargs strings unchanged to the given service's log.
 */
package app.analytics;

/**
 * Logging of analytics events through the analytics service.
 */
public class Analytics {
    public static void log(AnalyticsService service, String event, String... keysAndValues) {
        service.log(event, keysAndValues);
    }
}
