package screens;

/**
 * Inviting friends.
 */
public class ReferralsScreen extends Screen {
}
