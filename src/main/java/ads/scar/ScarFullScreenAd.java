/*
 * Loads and shows one Google Mobile Ads full-screen ad, interstitial when adFormat is 0 and
 * rewarded otherwise. load passes the ad unit id from metadata and the request to the SDK's static
 * load method, together with the load callback from adContext. That means adContext must be the
 * context type that matches adFormat, or the cast throws. show reads the ad field, which load does
 * not set here; while it is still null, show reports an AdNotLoadedError through handler instead
 * of displaying anything.
 */
package ads.scar;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

public final class ScarFullScreenAd extends ads.scar.base.ScarAdBase
    implements ads.scar.api.ScarFullScreenAdApi {

    /**
     * Any value other than 0 takes the rewarded branch in both load and show, so 2 behaves like 1.
     */
    public final int adFormat;   // 0 = interstitial, 1 = rewarded

    public ScarFullScreenAd(
            Context context,
            ads.scar.api.AdLoadListener loadListener,
            ads.scar.metadata.AdMetadata metadata,
            com.unity3d.scar.adapter.common.IAdsErrorHandler dispatcher,
            int adFormat) {

        super(context, loadListener, metadata, dispatcher, 1);

        this.adFormat = adFormat;
    }

    @Override
    public final void load(AdRequest adRequest) {

        switch (adFormat) {

            case 0:
                InterstitialAd.load(
                        context,
                        metadata.adUnitId,
                        adRequest,
                        ((ScarInterstitialContext) adContext).loadCallback);
                break;
            default:

                RewardedAd.load(
                        context,
                        metadata.adUnitId,
                        adRequest,
                        ((ScarRewardedContext) adContext).loadCallback);
                break;
        }
    }

    @Override
    public final void show(final Activity activity) {

        switch (adFormat) {

            case 0:

                if (ad != null) {
                    ((InterstitialAd) ad).show(activity);

                } else {

                    com.unity3d.scar.adapter.common.GMAAdsError error =
                        com.unity3d.scar.adapter.common.GMAAdsError.AdNotLoadedError(metadata);

                    handler.handleError(error);
                }
                break;
            default:

                // Rewarded ads also need the rewardCallback from the same rewarded context as the
                // second show argument.
                if (ad != null) {

                    ((RewardedAd) ad).show(
                            activity, ((ScarRewardedContext) adContext).rewardCallback);

                } else {

                    com.unity3d.scar.adapter.common.GMAAdsError error =
                        com.unity3d.scar.adapter.common.GMAAdsError.AdNotLoadedError(metadata);

                    handler.handleError(error);
                }

                break;
        }
    }
}
