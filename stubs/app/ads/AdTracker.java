// Stand-in for the ad service's tracker, which hands out the ad provider in use.
package app.ads;

public class AdTracker {
    private final AdProvider provider = new AdProvider();

    public AdProvider getProvider() {
        return provider;
    }
}
