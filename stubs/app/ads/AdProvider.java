// Stand-in for the rewarded-ad network the client shows ads from. It never loads an ad by
// itself: no ad is ready unless a caller (a test) sets one.
package app.ads;

public class AdProvider {
    private boolean adReady;

    public void setAdReady(boolean adReady) {
        this.adReady = adReady;
    }

    public boolean isAdReady() {
        return adReady;
    }

    /**
     * Shows the ready ad; when it has been watched the reward callback runs. Without an ad ready
     * nothing happens.
     */
    public void show(Runnable onWatched) {
        if (!adReady) {
            return;
        }
        adReady = false;
        onWatched.run();
    }
}
