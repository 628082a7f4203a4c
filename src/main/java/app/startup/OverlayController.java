package app.startup;

import app.state.Session;
import account.AccountData.FeatureFlags;
import overlay.PrimaryPanel;
import overlay.SecondaryPanel;
import app.screen.ScreenHost;
import screen.ScreenStack;

/**
 * Shows the primary and secondary panels on the host's screen stack when the
 * session's feature flags enable them.
 */
public class OverlayController {

    private final ScreenHost host;
    private PrimaryPanel firstPanel;
    private SecondaryPanel secondPanel;

    public OverlayController(ScreenHost host) {
        this.host = host;
    }

    /**
     * Closes the panels opened before, then pushes a new panel for each enabled
     * flag unless a panel of that kind is already on top of the stack.
     */
    public void refreshPanels() {
        // Panels are closed before the flags are read. With null flags, no panel from this
        // controller remains open.
        if (firstPanel != null) {
            firstPanel.close();
        }
        if (secondPanel != null) {
            secondPanel.close();
        }

        Session session = host.getBattleState().getSession();
        if (session.getFeatureFlags() == null){
            return;
        }

        FeatureFlags flags = session.getFeatureFlags();
        ScreenStack stack = host.getScreens();

        // Only the top of the stack is checked, so a panel of the same kind lower down does not
        // stop a push.
        boolean primaryOnTop = stack.getCurrent() instanceof PrimaryPanel;
        if (flags.isPrimaryPanelEnabled() && !primaryOnTop) {
            firstPanel = new PrimaryPanel(host);
            stack.push(firstPanel);
        }

        // After the primary panel is pushed, the top is that panel, so this check cannot see an
        // existing secondary panel beneath it.
        boolean secondaryOnTop = stack.getCurrent() instanceof SecondaryPanel;
        if (flags.isSecondaryPanelEnabled() && !secondaryOnTop) {
            secondPanel = new SecondaryPanel(host);
            stack.push(secondPanel);
        }
    }
}
