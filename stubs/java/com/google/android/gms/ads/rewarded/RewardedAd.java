// Stand-in for Google Mobile Ads' RewardedAd: loads a blank ad whose show hands over a reward of 10 coins.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public abstract class RewardedAd {
    /**
     * Ignores the unit ID and request and always succeeds on the main thread, while the real load
     * fetches over the network and can fail.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback loadCallback) {
        final RewardedAd ad = new BlankRewardedAd();
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(ad));
    }

    // Kotlin's `ad.fullScreenContentCallback = ...` needs the getter as well as the setter.
    public abstract FullScreenContentCallback getFullScreenContentCallback();

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity, OnUserEarnedRewardListener listener);

    private static final class BlankRewardedAd extends RewardedAd {
        private static final RewardItem REWARD = new RewardItem() {
            @Override
            public int getAmount() {
                return 10;
            }

            @Override
            public String getType() {
                return "coins";
            }
        };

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
         * Displays nothing and fires every callback at once with a fixed reward, unlike the real
         * full-screen ad.
         */
        @Override
        public void show(Activity activity, OnUserEarnedRewardListener listener) {
            FullScreenContentCallback current = callback;
            if (shown) {
                if (current != null) {
                    current.onAdFailedToShowFullScreenContent(
                            new AdError(1, "The ad has already been shown."));
                }
                return;
            }
            shown = true;
            if (current != null) {
                current.onAdShowedFullScreenContent();
                current.onAdImpression();
            }
            if (listener != null) {
                listener.onUserEarnedReward(REWARD);
            }
            if (current != null) {
                current.onAdDismissedFullScreenContent();
            }
        }
    }
}
