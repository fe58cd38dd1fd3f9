/*
 * Groups one interstitial ad's handler, owning ScarFullScreenAd, load callback and show listener;
 * ScarFullScreenAd.load casts adContext to this type to reach loadCallback.
 */
package ads.scar;

import ads.scar.base.InterstitialLoadCallback;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

import ads.scar.base.ScarCallback;

public final class ScarInterstitialContext extends ads.scar.base.ScarAdContext {

    public final ScarInterstitialAdHandler handler;
    public final ScarFullScreenAd adWrapper;
    /**
     * Built during field initialization, before the constructor assigns handler and adWrapper.
     */
    public final InterstitialLoadCallback loadCallback =
        new InterstitialLoadCallback(this, 2);
    public final ScarCallback showListener =
        new ScarCallback(this, 2);

    public ScarInterstitialContext(
            ScarInterstitialAdHandler handler,
            ScarFullScreenAd adWrapper) {

        this.handler = handler;
        this.adWrapper = adWrapper;
    }
}
