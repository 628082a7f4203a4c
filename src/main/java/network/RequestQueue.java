/*
 * Walks through the requests in order. send makes one attempt, and every non-2xx answer, failure
 * or cancel goes through retry, which either resends the same request or records its URL and moves
 * on to the next. Each chain ends in exactly one of the two callbacks.
 */
package network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.utils.Array;

/**
 * Sends HTTP requests one after another through libGDX's Net until one answers with success
 * (status 2xx). Each request is tried up to the given number of times. The callback hears of
 * the answer with the URLs that failed before it, or that all failed.
 */
public class RequestQueue {
    public interface Callback {
        void onResponse(Net.HttpResponse response, Array<String> failedRequests);

        void onFailed(Array<String> failedRequests);
    }

    private final Array<Net.HttpRequest> requests;
    private final Callback callback;
    private final int attempts;
    /**
     * Collects failed URLs in order across the whole run; both callbacks receive this same array.
     */
    private final Array<String> failed = new Array<>();

    public RequestQueue(Array<Net.HttpRequest> requests, Callback callback, int attempts) {
        this.requests = requests;
        this.callback = callback;
        this.attempts = attempts;
    }

    public void start() {
        send(0, 1);
    }

    private void send(int index, int attempt) {
        // Reached after the last request, or at once when the list is empty, in which case failed
        // is empty too.
        if (index >= requests.size) {
            callback.onFailed(failed);
            return;
        }
        Net.HttpRequest request = requests.get(index);
        Gdx.net.sendHttpRequest(request, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse response) {
                int status = response.getStatus().getStatusCode();
                if (status >= 200 && status < 300) {
                    callback.onResponse(response, failed);
                } else {
                    retry();
                }
            }

            @Override
            public void failed(Throwable t) {
                retry();
            }

            @Override
            public void cancelled() {
                retry();
            }

            private void retry() {
                // attempt starts at 1, so every request is sent at least once. For example, with
                // attempts = 2 and URLs A and B, if A fails twice and B succeeds, the callback
                // gets B's response with failed = [A].
                if (attempt < attempts) {
                    send(index, attempt + 1);
                } else {
                    failed.add(request.getUrl());
                    send(index + 1, 1);
                }
            }
        });
    }
}
