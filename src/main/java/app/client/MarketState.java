/*
 * Holds two mutable containers that are handed out directly, a price map keyed by item type and a
 * FIFO request queue, so callers change them in place.
 */
package app.client;

import app.protocol.MarketMessages.Requests.PriceRequest;
import app.protocol.MarketMessages.Responses.ItemPrice;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.Queue;

/**
 * Market prices by item type, and the price requests waiting to be sent.
 */
public class MarketState {
    private final IntMap<ItemPrice> prices = new IntMap<>();
    private final Queue<PriceRequest> pendingRequests = new Queue<>();

    public IntMap<ItemPrice> getPrices() {
        return prices;
    }

    public Queue<PriceRequest> getPendingRequests() {
        return pendingRequests;
    }
}
