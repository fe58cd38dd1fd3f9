// Stand-in for Unity Ads' ScarRewardedAdHandler: receives the rewarded ad's events and forwards none.
package com.unity3d.services.ads.gmascar.handlers;

public class ScarRewardedAdHandler {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode, String errorMessage) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToShow(int errorCode, String errorMessage) {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }

    public void onUserEarnedReward() {
    }
}
