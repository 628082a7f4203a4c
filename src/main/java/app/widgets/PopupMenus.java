/*
 * On each click, builds a new List of the items, places it above the button and adds it to the
 * button's stage. A change of selection removes the list and reports the chosen text and its
 * index.
 */
package app.widgets;

import app.ui.ClickListener2;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Array;

/**
 * A menu of texts that opens above a button; picking one closes it.
 */
public class PopupMenus {
    public interface SelectionListener {
        void selected(String item, int index);
    }

    /**
     * Makes the button open the menu; returns the button.
     */
    public static Actor attach(Actor button, Array<String> items, Skin skin, SelectionListener listener) {
        button.addListener(new ClickListener2() {
            @Override
            public void onClick() {
                List<String> menu = new List<>(skin);
                menu.setName("popupMenu");
                menu.setItems(items);
                // Clears any selection left by setItems, so that no item starts out chosen and
                // choosing the first one still fires a change.
                menu.setSelectedIndex(-1);
                menu.addListener(new ChangeListener() {
                    @Override
                    public void changed(ChangeEvent event, Actor actor) {
                        int index = menu.getSelectedIndex();
                        menu.remove();
                        // A change that leaves nothing selected closes the menu without calling
                        // the listener.
                        if (index >= 0) {
                            listener.selected(items.get(index), index);
                        }
                    }
                });
                menu.pack();
                // The button's top-left corner in stage coordinates becomes the menu's bottom-left
                // corner.
                Vector2 above = button.localToStageCoordinates(new Vector2(0, button.getHeight()));
                menu.setPosition(above.x, above.y);
                button.getStage().addActor(menu);
            }
        });
        // Returned so that the call can wrap the button where it is added.
        return button;
    }
}
