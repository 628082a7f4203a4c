/*
 * Shows a localized label in the tiny style in the HUD, and shows or hides it depending on whether
 * a battle is active.
 */
package app.overlay;

import app.screen.ScreenHost;
import app.util.LocalizedStrings;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * What the ad slot shows with no ad to offer: a hint that ads come back later, hidden in battle.
 */
public class AdPanel {
    private final ScreenHost host;
    private Label label;

    public AdPanel(ScreenHost host) {
        this.host = host;
    }

    public Actor create() {
        label = new Label(new LocalizedStrings(host.getAssets(), "UpperPanel").get("noAdsAvailable"),
                host.getAssets().getSkin(), "tiny");
        label.setName("noAdsLabel");
        return label;
    }

    /**
     * Relies on create having run first, because the label field is set only there.
     */
    public void refresh() {
        label.setVisible(host.getBattleState().getActiveBattle() == null);
    }
}
