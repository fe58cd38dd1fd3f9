/*
 * Forwards full-screen show events of a SCAR ad to the handler held by its context, choosing the
 * interstitial or the rewarded handler by kind. Each event maps to one handler method: a dismissal
 * calls onAdClosed, a shown ad calls onAdOpened, and a failed show passes the AdError's code and
 * message.
 */
package ads.scar.base;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import java.util.function.Consumer;

import ads.scar.ScarInterstitialContext;
import ads.scar.ScarRewardedContext;

/** The show listener of a SCAR ad: kind 2 reports to the interstitial handler, 3 to the rewarded one. */
public final class ScarCallback extends FullScreenContentCallback {
    private final ScarAdContext adContext;
    /**
     * kind must match the context's class: 2 needs a ScarInterstitialContext, and any other value
     * needs a ScarRewardedContext, or the cast in tell throws ClassCastException.
     */
    private final int kind;

    public ScarCallback(ScarAdContext adContext, int kind) {
        this.adContext = adContext;
        this.kind = kind;
    }

    /** Tells the handler of this kind's ad: the interstitial one for kind 2, else the rewarded one. */
    private void tell(Consumer<ScarInterstitialAdHandler> interstitial, Consumer<ScarRewardedAdHandler> rewarded) {
        // Only the consumer for the chosen kind runs; the other lambda is created but not called.
        if (kind == 2) {
            interstitial.accept(((ScarInterstitialContext) adContext).handler);
        } else {
            rewarded.accept(((ScarRewardedContext) adContext).handler);
        }
    }

    @Override
    public void onAdClicked() {
        tell(ScarInterstitialAdHandler::onAdClicked, ScarRewardedAdHandler::onAdClicked);
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        tell(ScarInterstitialAdHandler::onAdClosed, ScarRewardedAdHandler::onAdClosed);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Both lambdas read the same AdError, so the code and message reach either handler
        // unchanged.
        tell(handler -> handler.onAdFailedToShow(adError.getCode(), adError.getMessage()),
                handler -> handler.onAdFailedToShow(adError.getCode(), adError.getMessage()));
    }

    @Override
    public void onAdImpression() {
        tell(ScarInterstitialAdHandler::onAdImpression, ScarRewardedAdHandler::onAdImpression);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        tell(ScarInterstitialAdHandler::onAdOpened, ScarRewardedAdHandler::onAdOpened);
    }
}
