/*
 * Builds a two-cell table: the currency's icon drawable from the skin, 2 units of padding, then a
 * label. amount only formats the number with String.valueOf, so 1500 shows as 1500 without
 * separators, and both methods build the table through text.
 */
package app.battle;

import app.assets.AssetStore;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * A currency icon followed by an amount or a text.
 */
public class CurrencyLabels {
    public enum Currency {
        GOLD("icon_gold"),
        SHOP_COINS("icon_shop_coins");

        private final String icon;

        Currency(String icon) {
            this.icon = icon;
        }
    }

    public static Table amount(long amount, AssetStore assets, Currency currency) {
        return text(String.valueOf(amount), assets, currency);
    }

    public static Table text(String text, AssetStore assets, Currency currency) {
        Table table = new Table();
        table.add(new Image(assets.getSkin().getDrawable(currency.icon))).padRight(2);
        table.add(new Label(text, assets.getSkin()));
        return table;
    }
}
