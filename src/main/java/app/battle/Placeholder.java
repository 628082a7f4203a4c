/*
 * Declares an empty class with no fields or methods.
 */
package app.battle;

public class Placeholder {
}
