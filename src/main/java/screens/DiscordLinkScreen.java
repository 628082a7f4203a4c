package screens;

/**
 * Links the account to Discord.
 */
public class DiscordLinkScreen extends Screen {
}
