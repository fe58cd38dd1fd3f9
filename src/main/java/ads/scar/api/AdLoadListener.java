/*
 * A pair of callbacks for the outcome of one ad load attempt.
 */
package ads.scar.api;

/** Hears whether a SCAR ad loaded. */
public interface AdLoadListener {
    void onAdLoaded();

    void onAdFailedToLoad(int errorCode, String errorMessage);
}
