/*
 * Shows a short popup that describes an effect whenever handle is called with a stage. The
 * constructor keeps only the assets and the effect supplier.
 */
package action;

import app.assets.AssetStore;
import app.settings.GameSettings;
import app.state.BattleState;
import app.util.LocalizedStrings;
import app.world.GameContext;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import model.EffectState;

import java.util.function.Supplier;

/**
 * Tapping an effect: its description pops up on the stage for two seconds.
 */
public class ActionHandler {
    private final AssetStore assets;
    private final Supplier<EffectState> effect;

    public ActionHandler(BattleState battle, AssetStore assets, GameContext context, GameSettings settings,
                         Supplier<EffectState> effect) {
        this.assets = assets;
        this.effect = effect;
    }

    public void handle(Stage stage) {
        // The supplier is read on each call, so the text follows whichever effect it returns at
        // that moment. The lookup key is the kind's enum name in the Effects bundle.
        String text = new LocalizedStrings(assets, "Effects").get(effect.get().getKind().name());
        Table popup = new Table(assets.getSkin());
        popup.setName("effectDescription");
        popup.setBackground("panel");
        popup.add(new Label(text, assets.getSkin(), "small")).pad(8);
        popup.pack();
        // Centred across the stage and placed 80 units below its top. For a stage 1280 wide and a
        // popup 200 wide, x is (1280 - 200) / 2 = 540.
        popup.setPosition((stage.getWidth() - popup.getWidth()) / 2, stage.getHeight() - popup.getHeight() - 80);
        // Each popup removes itself after 2 seconds, so repeated taps add separate popups that
        // expire one by one.
        popup.addAction(Actions.sequence(Actions.delay(2f), Actions.removeActor()));
        stage.addActor(popup);
    }
}
