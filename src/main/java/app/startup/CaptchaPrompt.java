/*
 * Checks the session's captcha monster id each frame and opens or closes a dialog to match; the
 * dialog field records whether one is open. The dialog holds a MonsterCaptcha, and its answers go
 * to the server as client messages through the host's sender. update must be called every frame
 * for the dialog to follow the session.
 */
package app.startup;

import app.protocol.ClientProto;
import app.screen.ScreenHost;
import app.state.Session;
import app.ui.GameDialog;
import app.util.LocalizedStrings;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * Shows the game server's monster captcha in a dialog while the session holds one, and sends each
 * answer to the server. The dialog closes once the session no longer holds the captcha.
 */
public class CaptchaPrompt {
    private final ScreenHost host;
    private final Stage stage;
    private GameDialog dialog;

    public CaptchaPrompt(ScreenHost host, Stage stage) {
        this.host = host;
        this.stage = stage;
    }

    /**
     * Called every frame.
     */
    public void update() {
        Session session = host.getSession();
        // A non-zero id means a captcha is pending. The null test keeps the dialog from being
        // built again each frame while it is open, so a different non-zero id leaves the open
        // dialog as it is.
        if (session.getCaptchaMonsterId() != 0 && dialog == null) {
            dialog = new GameDialog(new LocalizedStrings(host.getAssets(), "MonstersCaptcha").get("title"),
                    host.getAssets().getSkin());
            dialog.setName("captchaDialog");
            // Each answer is wrapped in a ClientMessage that carries only the captcha answer and
            // is sent at once; answering does not close the dialog.
            dialog.getContentTable().add(new MonsterCaptcha(host.getAssets(), host.getContext(), host.getSettings(),
                    answer -> host.getSender().send(ClientProto.ClientMessage.newBuilder().setCaptchaAnswer(answer).build()),
                    session.getCaptchaMonsterId()));
            dialog.show(stage);
        } else if (session.getCaptchaMonsterId() == 0 && dialog != null) {
            // Hiding the dialog and clearing the field lets the next captcha open a fresh dialog.
            dialog.hide();
            dialog = null;
        }
    }
}
