package screens;

/**
 * The player's payments.
 */
public class PaymentsScreen extends Screen {
}
