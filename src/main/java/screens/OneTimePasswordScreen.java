package screens;

/**
 * Sets up the one-time password.
 */
public class OneTimePasswordScreen extends Screen {
}
