package screens;

/**
 * The premium prizes to claim.
 */
public class PrizesScreen extends Screen {
}
