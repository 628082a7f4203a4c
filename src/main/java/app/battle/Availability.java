/*
 * Single-method contract letting an object report whether it is currently available.
 */
package app.battle;

public interface Availability {
    boolean isAvailable();
}
