/*
 * Wraps the Pose enum, which separates standing on foot from standing mounted.
 */
package app.settings;

/**
 * The poses a champion's sprites are drawn in.
 */
public class Poses {
    public enum Pose {
        STANDING,
        STANDING_MOUNTED
    }
}
