package app.quiz;

import B5.p0_2;

import androidx.lifecycle.j0_2;

import app.ads.FailedLoadResult;
import app.ads.LoadResult;
import app.ads.RewardEarned;
import app.ads.RewardedDismissed;
import app.ads.RewardedLoaded;
import app.ads.RewardedLoading;
import app.ads.RewardedShown;

import billing.PendingPurchase;
import app.billing.PurchaseCancelledEvent;
import app.billing.PurchaseCompletedEvent;
import app.billing.PurchaseErrorEvent;
import app.billing.PurchaseEvent;
import app.billing.PurchaseFailedEvent;

import app.data.UserRecord;

import y5.m0_2;

/**
 * One collector serves three flows, chosen by label. 0 passes a UserRecord to answerState, 1 maps
 * ad load results onto dialogState, and any other value maps purchase events onto uiState.
 */
public final class FlowEventCollector implements B5.i_2 {

    public final GameViewModel context;
    public final int label;

    public FlowEventCollector(GameViewModel context, int i) {
        this.label = i;
        this.context = context;
    }

    @Override
    public final Object emit(Object obj, c5.c_2 continuation) {
        switch (this.label) {
            case 0:
                // obj must be a UserRecord here, or the cast throws.
                this.context.answerState.update((UserRecord) obj);
                break;
            case 1:
                LoadResult loadResult = (LoadResult) obj;
                p0_2 mutableStateFlow = this.context.dialogState;

                final DialogState result;

                // Each known LoadResult subtype maps to exactly one DialogState, and any other
                // subtype throws I0.c_2.
                if (loadResult instanceof RewardedDismissed)
                    result = DialogVisibility.DISMISSED;
                else if (loadResult instanceof RewardedLoading)
                    result = DialogLoading.LOADING;
                else if (loadResult instanceof RewardedLoaded)
                    result = DialogLoaded.LOADED;
                else if (loadResult instanceof RewardedShown)
                    result = DialogVisibility.SHOWN;
                else if (loadResult instanceof RewardEarned) {

                    ((RewardEarned) loadResult).getClass();

                    // A new RewardEarnedUi is built for every reward event.
                    result = new RewardEarnedUi();
                } else if (loadResult instanceof FailedLoadResult)
                    result = new Failed(((FailedLoadResult) loadResult).message);
                else
                    throw new I0.c_2();

                // getClass() throws NullPointerException if the flow is null.
                mutableStateFlow.getClass();
                mutableStateFlow.i(null, result);
                break;
            default:
                PurchaseEvent purchaseEvent = (PurchaseEvent) obj;
                // FAILED is the default, so a PurchaseFailedEvent or any unmatched event type ends
                // up publishing FAILED.
                PurchaseState result2 = PurchaseCancelled.FAILED;
                GameViewModel gameViewModel = this.context;
                p0_2 mutableStateFlow2 = gameViewModel.uiState;
                if (purchaseEvent instanceof PurchaseCompletedEvent) {
                    int i = ((PurchaseCompletedEvent) purchaseEvent).coinsAwarded;
                    y5.B_2.v(j0_2.g(gameViewModel), null, null, new PageLoader(gameViewModel, i, null), 3);
                    // PurchaseSuccess carries the same coinsAwarded value that was passed to
                    // PageLoader.
                    PurchaseSuccess purchaseSuccess = new PurchaseSuccess(i);
                    mutableStateFlow2.getClass();
                    mutableStateFlow2.i(null, purchaseSuccess);
                } else if (purchaseEvent instanceof PendingPurchase) {
                    String str = ((PendingPurchase) purchaseEvent).purchaseToken;
                    // The token is stored on gameViewModel before Pending is published.
                    gameViewModel.purchaseToken = str;
                    Pending pending = new Pending(str);
                    mutableStateFlow2.getClass();
                    mutableStateFlow2.i(null, pending);
                    m0_2 job = gameViewModel.job;
                    if (job != null) {
                        job.c(null);
                    }
                    (gameViewModel.job = y5.B_2.v(j0_2.g(gameViewModel), null, null, new PurchasePoller(gameViewModel, null), 3)).c(null);
                    gameViewModel.job = y5.B_2.v(j0_2.g(gameViewModel), null, null, new PurchasePoller(gameViewModel, null), 3);
                }
                else {
                    if (!(purchaseEvent instanceof PurchaseFailedEvent)) {
                        if (purchaseEvent instanceof PurchaseCancelledEvent) {
                            result2 = PurchaseCancelled.CANCELLED;
                        } else if (purchaseEvent instanceof PurchaseErrorEvent) {
                            String str2 = ((PurchaseErrorEvent) purchaseEvent).message;
                            // A null error message falls back to "Purchase failed".
                            if (str2 == null) {
                                str2 = "Purchase failed";
                            }
                            result2 = new ErrorState(str2);
                        }
                    }
                    mutableStateFlow2.getClass();
                    mutableStateFlow2.i(null, result2);
                }
                break;
        }
        // Every path that doesn't throw returns X4.x_2.a.
        return X4.x_2.a;
    }
}
