/*
 * Handles two shop buttons by action code. Action 0 shows a rewarded ad when one is loaded and
 * otherwise posts a failure state to the ad manager. Any other code goes back as if the back
 * button were pressed.
 */
package app.trivia.flow;

import kotlinx.coroutines.flow.MutableStateFlow;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.ads.AdManager;
import app.ads.FailedLoadResult;
import app.quiz.GameViewModel;
import app.ui.handlers.ActionHandler;

import callbacks.BillingCallback;

import com.obtarel.efikbible.trivia.ui.screens.ShopFragment;
import com.google.android.gms.ads.rewarded.RewardedAd;

public final class ShopClickListener implements View.OnClickListener {

    public final ShopFragment fragment;
    public final int action;

    public ShopClickListener(ShopFragment shopFragment, int action) {
        this.action = action;
        this.fragment = shopFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ShopFragment shopFragment = fragment;
                FragmentActivity activity = shopFragment.getActivity();
                // With no activity (the fragment is not attached), the click does nothing, because
                // showing the ad needs an activity.
                if (activity != null) {
                    GameViewModel viewModel = shopFragment.getShopViewModel();
                    AdManager adManager = viewModel.adManager;
                    ActionHandler action = new ActionHandler(viewModel, 19);
                    RewardedAd ad = adManager.rewardedAd;
                    // The ad manager's rewardedAd is null until an ad has loaded, and that case is
                    // reported rather than shown.
                    if (ad != null) {
                        // The callback wraps the view-model action and the ad manager, so the
                        // outcome of the ad is handled outside this listener.
                        ad.show(activity, new BillingCallback(8, action, adManager));
                    } else {
                        MutableStateFlow rewardedState = adManager.rewardedState;
                        FailedLoadResult failedLoad = new FailedLoadResult("Ad not loaded");
                        // Observers of rewardedState receive a FailedLoadResult with the message
                        // "Ad not loaded".
                        rewardedState.setValue(failedLoad);
                    }
                }
                break;
            default:
                ShopFragment backFragment = fragment;
                // requireActivity throws if the fragment has no activity, so this branch expects
                // an attached fragment.
                backFragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                break;
        }
    }
}
