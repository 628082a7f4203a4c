package app.settings;

/**
 * Vocation masks of the battle list and the friendly target: one bit a vocation.
 */
public class Flags {
    public static final int ALL = -1;
    public static final int DEFAULT_VOCATIONS = ALL;
}
