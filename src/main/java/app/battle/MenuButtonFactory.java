/*
 * Creates image buttons from skin icons named after each button and records each button's id.
 * Every update call then recomputes which buttons are enabled. Buttons start enabled, so update
 * has to run before locks take effect.
 */
package app.battle;

import app.assets.AssetStore;
import app.settings.GameSettings;
import app.state.BattleState;
import app.ui.ClickListener2;
import app.util.Clock;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.utils.ObjectMap;
import hud.HudProto;
import windows.GameWindow;

import java.util.Random;

/**
 * The side menu's buttons: each opens its window once unlocked (all are, with the unlock-all
 * setting).
 */
public class MenuButtonFactory {
    private final AssetStore assets;
    private final GameSettings settings;
    private final BattleState gameState;
    /**
     * Maps each created button to its id; update walks this map, so only buttons made here are
     * refreshed.
     */
    private final ObjectMap<ImageButton, HudProto.HudButton.ButtonId> buttons = new ObjectMap<>();
    private final Clock clock = new Clock();
    private final Random random = new Random();

    public MenuButtonFactory(AssetStore assets, GameSettings settings, Stage overlayStage, BattleState gameState) {
        this.assets = assets;
        this.settings = settings;
        this.gameState = gameState;
    }

    public Actor createButton(String name, GameWindow window, HudProto.HudButton.ButtonId id) {
        ImageButton button = new ImageButton(assets.getSkin().getDrawable("icon_" + name));
        // For example, name shop uses the skin drawable icon_shop and gives the actor the name
        // shopButton.
        button.setName(name + "Button");
        button.addListener(new ClickListener2() {
            @Override
            public void onClick() {
                // The listener checks the disabled flag itself, so a locked button never opens its
                // window.
                if (!button.isDisabled()) {
                    window.open();
                }
            }
        });
        buttons.put(button, id);
        return button;
    }

    public void update() {
        for (ObjectMap.Entry<ImageButton, HudProto.HudButton.ButtonId> entry : buttons) {
            // The setting short-circuits the check, so ButtonUnlocks is not asked when everything
            // is unlocked.
            boolean unlocked = settings.isUnlockAllContainers()
                    || ButtonUnlocks.isUnlocked(entry.value, gameState, clock, random);
            entry.key.setDisabled(!unlocked);
            // Locked buttons are dimmed to 40% alpha, and unlocked ones are set back to full
            // alpha.
            entry.key.getColor().a = unlocked ? 1f : 0.4f;
        }
    }
}
