/*
 * Gives every screen a full-size table named after its concrete class, plus a default open that
 * builds a title row and a Close button once. Subclasses supply a subject for the title or
 * override open to build their own content. refresh is an empty hook they may override.
 */
package screens;

import app.screen.ScreenHost;
import app.ui.ButtonFactory;
import app.ui.ClickListener2;
import app.util.LocalizedStrings;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

/**
 * A full screen the host's screen stack shows above the HUD.
 */
public abstract class Screen extends Table {
    protected Screen() {
        setFillParent(true);
        // The simple class name doubles as the key of the localized title in open, so renaming a
        // subclass changes which string it shows.
        setName(getClass().getSimpleName());
    }

    /**
     * Brings what the screen shows up to date; called while it stays open.
     */
    public void refresh() {
    }

    /**
     * Called as the host's screen stack shows the screen. A screen with no content of its own shows
     * its title and a Close that takes it off the stack again.
     */
    public void open(ScreenHost host) {
        // Returning early when children exist keeps a second open from adding another title and
        // Close. It also skips the default for a subclass that filled itself earlier.
        if (hasChildren()) {
            return;
        }
        Skin skin = host.getAssets().getSkin();
        LocalizedStrings strings = new LocalizedStrings(host.getAssets(), "Screens");
        setBackground(skin.getDrawable("background"));
        String title = strings.get(getName());
        // For a chat channel named general and a title string Chat, the label reads Chat: general.
        // With no subject it shows only the title.
        Label titleLabel = new Label(subject() == null ? title : title + ": " + subject(), skin);
        titleLabel.setName("screenTitleLabel");
        add(titleLabel).pad(8).row();
        TextButton close = ButtonFactory.create(strings.get("close"), skin);
        close.setName("screenCloseButton");
        close.addListener(new ClickListener2() {
            @Override
            public void onClick() {
                // Screen.this is the outer screen; inside the listener, a plain this would be the
                // listener itself.
                host.getScreens().remove(Screen.this);
            }
        });
        add(close).pad(8);
    }

    /**
     * The name of what the screen was handed, shown beside its title; null where it holds none.
     */
    protected String subject() {
        return null;
    }
}
