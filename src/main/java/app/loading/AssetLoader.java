/*
 * Declares only the callback that receives an asset once it has loaded.
 */
package app.loading;

/**
 * Loading of assets that arrive later than they are asked for.
 */
public class AssetLoader {
    public interface Callback<T> {
        void loaded(T asset);
    }
}
