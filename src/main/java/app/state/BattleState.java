package app.state;

/**
 * The client's view of the battle the player is in.
 */
public class BattleState {
}
