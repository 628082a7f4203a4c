/*
 * Looks up a drawable in the skin and sizes the widget from its preferred size, so a scale of 2
 * turns a 16 by 16 icon into 32 by 32.
 */
package ui;

import app.assets.AssetStore;
import widget.IconWidget;

public class IconFactory {
    /**
     * The skin icon of that name, drawn at the scale.
     */
    public static IconWidget create(AssetStore assets, String name, float scale) {
        IconWidget icon = new IconWidget(assets.getSkin().getDrawable(name));
        icon.setSize(icon.getPrefWidth() * scale, icon.getPrefHeight() * scale);
        return icon;
    }
}
