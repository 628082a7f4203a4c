/*
 * Draws an optional widget row before each list item's text. Rows pair with items by index, and
 * items past the last row are drawn as plain text.
 */
package components;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Array;

/**
 * A list whose items may each have a row of pictures before their text (rows by item index).
 */
public class ItemList<T> extends List<T> {
    private Array<WidgetGroup> rows = new Array<>();

    public ItemList(Skin skin) {
        super(skin);
    }

    public void setRows(Array<WidgetGroup> rows) {
        this.rows = rows;
        for (WidgetGroup row : rows) {
            // Packing gives each row its preferred size, which drawItem then reads.
            row.pack();
        }
    }

    @Override
    protected GlyphLayout drawItem(Batch batch, BitmapFont font, int index, T item, float x, float y, float width) {
        if (index < rows.size) {
            WidgetGroup row = rows.get(index);
            // With an item height of 30 and a row height of 20, the row's bottom sits at y - 25,
            // which leaves 5 free above and 5 below within the item.
            row.setPosition(x, y - getItemHeight() + (getItemHeight() - row.getHeight()) / 2);
            row.draw(batch, 1f);
            x += row.getWidth();
            width -= row.getWidth();
        }
        return super.drawItem(batch, font, index, item, x, y, width);
    }
}
