/*
 * Keeps the icons and a row height. Whenever either changes, it sizes every icon square to the row
 * height and passes the list to setRows again.
 */
package app.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Array;
import components.ItemList;

/**
 * A list of texts, each after its icon; the icons are drawn at the row height.
 */
public class IconList<T> extends ItemList<T> {
    /**
     * 0 until setRowHeight is called, so icons set first are sized 0 until then; either setter may
     * come first.
     */
    private float rowHeight;
    private Array<WidgetGroup> icons = new Array<>();

    public IconList(Skin skin) {
        super(skin);
    }

    public void setIcons(Array<WidgetGroup> icons) {
        this.icons = icons;
        sizeIcons();
    }

    public void setRowHeight(float rowHeight) {
        this.rowHeight = rowHeight;
        sizeIcons();
    }

    private void sizeIcons() {
        for (WidgetGroup icon : icons) {
            // A row height of 20 makes each icon 20 × 20.
            icon.setSize(rowHeight, rowHeight);
        }
        setRows(icons);
    }
}
