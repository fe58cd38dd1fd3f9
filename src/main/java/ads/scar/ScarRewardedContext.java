/*
 * Groups one rewarded ad's handler, owning ScarFullScreenAd, load callback, reward callback and
 * show listener; ScarFullScreenAd casts adContext to this type for loadCallback in load and
 * rewardCallback in show.
 */
package ads.scar;

import ads.scar.base.RewardedLoadCallback;

import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import delegates.PreferenceDelegate;

import ads.scar.base.ScarCallback;

public final class ScarRewardedContext extends ads.scar.base.ScarAdContext {

    public final ScarRewardedAdHandler handler;
    public final ScarFullScreenAd adWrapper;
    /**
     * Field initializers run before the constructor body, so these callbacks get this while
     * handler and adWrapper are still null.
     */
    public final RewardedLoadCallback loadCallback =
        new RewardedLoadCallback(this, 2);
    public final PreferenceDelegate rewardCallback =
        new PreferenceDelegate(this, 8);
    public final ScarCallback showListener =
        new ScarCallback(this, 3);

    public ScarRewardedContext(
            ScarRewardedAdHandler handler,
            ScarFullScreenAd adWrapper) {

        this.handler = handler;
        this.adWrapper = adWrapper;
    }
}
