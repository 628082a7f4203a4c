/*
 * Replaces Screen's default open entirely. It shows the premium prizes presenter on this screen's
 * stage and wires the dialog's close button so that it also removes this screen.
 */
package screens;

import app.screen.ScreenHost;
import app.startup.PremiumPrizesPresenter;
import app.ui.ClickListener2;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * The premium prizes to claim: the presenter's list for the account's premium tier, whose Close
 * also takes the screen off the stack.
 */
public class PrizesScreen extends Screen {
    @Override
    public void open(ScreenHost host) {
        new PremiumPrizesPresenter(host.getAssets(), host.getContext(), host.getSettings(),
                host.getSession().getAccount().getPremiumTier()).show(getStage());
        // The presenter's dialog is the newest actor on the stage.
        Group dialog = (Group) getStage().getRoot().getChildren().peek();
        // findActor searches the dialog's descendants by name. The dialog needs an actor named
        // closeButton, or this call fails on null.
        dialog.findActor("closeButton").addListener(new ClickListener2() {
            @Override
            public void onClick() {
                host.getScreens().remove(PrizesScreen.this);
            }
        });
    }
}
