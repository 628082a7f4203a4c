/*
 * Creates slot buttons and remembers each one by its HUD slot id, so reset can bring them all back
 * to full colour. A click greys the button and opens the channel on the host; reset sets every
 * remembered button back to white.
 */
package app.battle;

import app.assets.AssetStore;
import app.screen.ScreenHost;
import app.settings.GameSettings;
import app.state.BattleState;
import app.ui.ClickListener2;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.ObjectMap;
import hud.Hud;
import screens.ChatChannel;
import widget.IconWidget;

/**
 * The HUD's slot buttons; a tapped button stays dimmed until the next reset.
 */
public class ActorFactory {
    private final AssetStore assets;
    private final ScreenHost host;
    /**
     * One button per slot. Creating a second button for the same slot replaces the first in the
     * map, and reset no longer reaches the old one.
     */
    private final ObjectMap<Hud.Slot.Id, IconWidget> buttons = new ObjectMap<>();

    public ActorFactory(AssetStore assets, GameSettings settings, ScreenHost host, BattleState battle) {
        this.assets = assets;
        this.host = host;
    }

    /**
     * A button ("icon_<name>") opening the chat channel.
     */
    public Actor chatButton(String name, ChatChannel channel, Hud.Slot.Id slot) {
        IconWidget button = new IconWidget(assets.getSkin().getDrawable("icon_" + name));
        button.setName(name + "Button");
        button.addListener(new ClickListener2() {
            @Override
            public void onClick() {
                button.setColor(Color.GRAY);
                host.show(channel);
            }
        });
        buttons.put(slot, button);
        return button;
    }

    public void reset() {
        for (IconWidget button : buttons.values()) {
            button.setColor(Color.WHITE);
        }
    }
}
