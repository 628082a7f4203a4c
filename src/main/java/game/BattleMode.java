/*
 * Holds a single mode value: NONE, or one constant per tutorial step.
 */
package game;

/**
 * What the player is doing: playing freely (NONE) or in one of the tutorial phases.
 */
public enum BattleMode {
    NONE,
    SELECTING_CLOTHING,
    READING_FIRST_STORY_DIALOGUE,
    LEARNING_MOVEMENTS
}
