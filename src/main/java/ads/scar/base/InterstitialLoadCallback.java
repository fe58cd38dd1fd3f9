/*
 * Receives the interstitial load result for a ScarInterstitialContext and passes it on, first to
 * the context's handler and then to the wrapper's optional load listener.
 */
package ads.scar.base;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import ads.scar.ScarInterstitialContext;

/** Keeps a loaded SCAR interstitial on its ad, with the context's show listener, and reports the load. */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    private final ScarInterstitialContext adContext;

    /** kind is not read. */
    public InterstitialLoadCallback(ScarInterstitialContext adContext, int kind) {
        this.adContext = adContext;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        // The show listener is attached before the ad is stored, so any later show of this ad
        // reports to the context's callbacks.
        ad.setFullScreenContentCallback(adContext.showListener);
        // The ad is stored only on success; a failed load leaves the field as it was.
        adContext.adWrapper.ad = ad;
        adContext.handler.onAdLoaded();
        // loadListener may be null, while the handler is always told.
        if (adContext.adWrapper.loadListener != null) {
            adContext.adWrapper.loadListener.onAdLoaded();
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        adContext.handler.onAdFailedToLoad(adError.getCode(), adError.getMessage());
        if (adContext.adWrapper.loadListener != null) {
            adContext.adWrapper.loadListener.onAdFailedToLoad(adError.getCode(), adError.getMessage());
        }
    }
}
