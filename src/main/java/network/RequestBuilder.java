/*
 * Turns URLs into GET requests in the same order, and RequestQueue then tries them from first to
 * last.
 */
package network;

import com.badlogic.gdx.Net;
import com.badlogic.gdx.utils.Array;

public class RequestBuilder {
    /**
     * A GET request for each URL.
     */
    public static Array<Net.HttpRequest> fromUrls(Array<String> urls) {
        Array<Net.HttpRequest> requests = new Array<>();
        for (String url : urls) {
            // Each request gets only a method and a URL; no headers, body or timeout are set.
            Net.HttpRequest request = new Net.HttpRequest(Net.HttpMethods.GET);
            request.setUrl(url);
            requests.add(request);
        }
        return requests;
    }
}
