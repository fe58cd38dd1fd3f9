// Stand-in for Google Mobile Ads' InterstitialAd: loads a blank ad; show reports shown then dismissed.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
        final InterstitialAd ad = new BlankInterstitialAd();
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(ad));
    }

    public abstract FullScreenContentCallback getFullScreenContentCallback();

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);

    private static final class BlankInterstitialAd extends InterstitialAd {
        private FullScreenContentCallback callback;
        private boolean shown;

        @Override
        public FullScreenContentCallback getFullScreenContentCallback() {
            return callback;
        }

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        /**
         * Fires shown, impression and dismissed at once within the call, whereas the library
         * reports dismissal only when the user closes the ad.
         */
        @Override
        public void show(Activity activity) {
            FullScreenContentCallback current = callback;
            if (current == null) {
                shown = true;
                return;
            }
            if (shown) {
                current.onAdFailedToShowFullScreenContent(
                        new AdError(1, "The ad has already been shown."));
                return;
            }
            shown = true;
            current.onAdShowedFullScreenContent();
            current.onAdImpression();
            current.onAdDismissedFullScreenContent();
        }
    }
}
