/*
 * Follows the same flow as the interstitial load callback, for rewarded ads. On success the ad
 * gets the context's show listener and is stored on the wrapper, and then the handler and the
 * optional load listener hear the result.
 */
package ads.scar.base;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import ads.scar.ScarRewardedContext;

/** Keeps a loaded SCAR rewarded ad on its ad, with the context's show listener, and reports the load. */
public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    private final ScarRewardedContext adContext;

    /** kind is not read. */
    public RewardedLoadCallback(ScarRewardedContext adContext, int kind) {
        this.adContext = adContext;
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        ad.setFullScreenContentCallback(adContext.showListener);
        adContext.adWrapper.ad = ad;
        // The handler is told before the wrapper's listener, and both are told after the ad is
        // stored.
        adContext.handler.onAdLoaded();
        if (adContext.adWrapper.loadListener != null) {
            adContext.adWrapper.loadListener.onAdLoaded();
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        // On failure nothing is stored, and both receive the same error code and message.
        adContext.handler.onAdFailedToLoad(adError.getCode(), adError.getMessage());
        if (adContext.adWrapper.loadListener != null) {
            adContext.adWrapper.loadListener.onAdFailedToLoad(adError.getCode(), adError.getMessage());
        }
    }
}
