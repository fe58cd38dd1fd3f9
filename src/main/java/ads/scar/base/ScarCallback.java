package ads.scar.base;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import ads.scar.ScarInterstitialContext;
import ads.scar.ScarRewardedContext;

/** The show listener of a SCAR ad: kind 2 reports to the interstitial handler, 3 to the rewarded one. */
public final class ScarCallback extends FullScreenContentCallback {
    private final ScarAdContext adContext;
    private final int kind;

    public ScarCallback(ScarAdContext adContext, int kind) {
        this.adContext = adContext;
        this.kind = kind;
    }

    @Override
    public void onAdClicked() {
        if (kind == 2) {
            ((ScarInterstitialContext) adContext).handler.onAdClicked();
        } else {
            ((ScarRewardedContext) adContext).handler.onAdClicked();
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        if (kind == 2) {
            ((ScarInterstitialContext) adContext).handler.onAdClosed();
        } else {
            ((ScarRewardedContext) adContext).handler.onAdClosed();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        if (kind == 2) {
            ((ScarInterstitialContext) adContext).handler.onAdFailedToShow(adError.getCode(), adError.getMessage());
        } else {
            ((ScarRewardedContext) adContext).handler.onAdFailedToShow(adError.getCode(), adError.getMessage());
        }
    }

    @Override
    public void onAdImpression() {
        if (kind == 2) {
            ((ScarInterstitialContext) adContext).handler.onAdImpression();
        } else {
            ((ScarRewardedContext) adContext).handler.onAdImpression();
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        if (kind == 2) {
            ((ScarInterstitialContext) adContext).handler.onAdOpened();
        } else {
            ((ScarRewardedContext) adContext).handler.onAdOpened();
        }
    }
}
