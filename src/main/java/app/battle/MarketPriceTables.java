/*
 * Builds the price row shown for a market item and queues a price request for items whose price is
 * not yet known. Both read the prices map in the battle state's MarketState, keyed by item id.
 */
package app.battle;

import app.assets.AssetStore;
import app.client.MarketState;
import app.protocol.MarketMessages.Requests.PriceRequest;
import app.protocol.MarketMessages.Responses.ItemPrice;
import app.state.BattleState;

import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class MarketPriceTables {
    
    public static Table createPriceTable(int itemId, BattleState battleState,
                                         AssetStore context) {
        // Items with no price fall back to the default instance, whose zero gold shows "?".
        ItemPrice prices =
            battleState.getMarketState().getPrices().get(itemId, ItemPrice.getDefaultInstance());
        
        Table result = new Table();
        result.setName("marketPriceTable");
        result.defaults().padLeft(4);
        // An empty growing cell fills the space on the left, which pushes the currency labels to
        // the right edge.
        result.add().growX();
        
        // Gold is always shown, as an amount or as "?". Shop coins appear only when their price is
        // positive.
        if (prices.getGold() > 0) {
            result.add(CurrencyLabels.amount(
                prices.getGold(), context, CurrencyLabels.Currency.GOLD));
        } else {
            result.add(CurrencyLabels.text(
                "?", context, CurrencyLabels.Currency.GOLD));
        }
        if (prices.getShopCoins() > 0) {
            result.add(CurrencyLabels.amount(
                prices.getShopCoins(), context, CurrencyLabels.Currency.SHOP_COINS));
        }
        return result;
    }
    
    public static void requestItemIfMissing(int itemId,
                                            BattleState battleState) {
        MarketState marketState = battleState.getMarketState();
        // Any cached entry, even one with zero prices, stops a new request from being queued.
        if (marketState.getPrices().containsKey(itemId)) {
            return;
        }
        PriceRequest request = PriceRequest.newBuilder()
            .setItemId(itemId)
            .build();
        // The request is added at the end of the pending queue, so requests keep the order in
        // which they were made.
        marketState.getPendingRequests().addLast(request);
    }
}
