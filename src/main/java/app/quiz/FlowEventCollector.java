/*
 * Routes collected values into GameViewModel state according to a label fixed at construction.
 * Label 0 copies each UserRecord into answerState, and label 1 maps ad LoadResult events onto
 * dialogState. Every other label treats values as PurchaseEvent and updates uiState, also
 * launching coroutines in viewModelScope for completed and pending purchases. Each route casts its
 * value, so a value of a different type than its label expects throws ClassCastException.
 */
package app.quiz;

import kotlinx.coroutines.flow.MutableStateFlow;

import androidx.lifecycle.ViewModelKt;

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

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlin.coroutines.EmptyCoroutineContext;

public final class FlowEventCollector implements kotlinx.coroutines.flow.FlowCollector<Object> {

    public final GameViewModel context;
    public final int label;

    public FlowEventCollector(GameViewModel context, int i) {
        this.label = i;
        this.context = context;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        switch (this.label) {
            case 0:
                // The record is stored as it arrives, including null.
                this.context.answerState.setValue((UserRecord) obj);
                break;
            case 1:
                LoadResult loadResult = (LoadResult) obj;
                MutableStateFlow mutableStateFlow = this.context.dialogState;

                final DialogState result;

                // Each known LoadResult subtype maps to exactly one DialogState, and any other
                // subtype throws NoWhenBranchMatchedException.
                if (loadResult instanceof RewardedDismissed)
                    result = DialogVisibility.DISMISSED;
                else if (loadResult instanceof RewardedLoading)
                    result = DialogLoading.LOADING;
                else if (loadResult instanceof RewardedLoaded)
                    result = DialogLoaded.LOADED;
                else if (loadResult instanceof RewardedShown)
                    result = DialogVisibility.SHOWN;
                else if (loadResult instanceof RewardEarned) {


                    // A new RewardEarnedUi object is created for each RewardEarned event, while
                    // the other fixed states come from shared static fields.
                    result = new RewardEarnedUi();
                } else if (loadResult instanceof FailedLoadResult)
                    result = new Failed(((FailedLoadResult) loadResult).message);
                else
                    throw new kotlin.NoWhenBranchMatchedException();

                mutableStateFlow.setValue(result);
                break;
            default:
                PurchaseEvent purchaseEvent = (PurchaseEvent) obj;
                // FAILED is the fallback: it stays for PurchaseFailedEvent and for any event type
                // not matched below.
                PurchaseState result2 = PurchaseCancelled.FAILED;
                GameViewModel gameViewModel = this.context;
                MutableStateFlow mutableStateFlow2 = gameViewModel.uiState;
                if (purchaseEvent instanceof PurchaseCompletedEvent) {
                    int i = ((PurchaseCompletedEvent) purchaseEvent).coinsAwarded;
                    // The PageLoader coroutine gets the awarded coin count; uiState is set
                    // afterwards without joining that job.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(gameViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PageLoader(gameViewModel, i, null));
                    PurchaseSuccess purchaseSuccess = new PurchaseSuccess(i);
                    mutableStateFlow2.setValue(purchaseSuccess);
                } else if (purchaseEvent instanceof PendingPurchase) {
                    // The pending token is saved on the view model before uiState changes to
                    // Pending.
                    String str = ((PendingPurchase) purchaseEvent).purchaseToken;
                    gameViewModel.setPendingPurchaseToken(str);
                    Pending pending = new Pending(str);
                    mutableStateFlow2.setValue(pending);
                    // Any earlier poller job is cancelled before a new PurchasePoller replaces it
                    // in gameViewModel.job, so repeated pending events do not leave the previous
                    // job running.
                    Job job = gameViewModel.job;
                    if (job != null) {
                        job.cancel(null);
                    }
                    (gameViewModel.job = BuildersKt.launch(ViewModelKt.getViewModelScope(gameViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PurchasePoller(gameViewModel, null))).cancel(null);
                    // gameViewModel.job keeps the poller launched here, which is the one the next
                    // pending event cancels.
                    gameViewModel.job = BuildersKt.launch(ViewModelKt.getViewModelScope(gameViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PurchasePoller(gameViewModel, null));
                }
                else {
                    if (!(purchaseEvent instanceof PurchaseFailedEvent)) {
                        if (purchaseEvent instanceof PurchaseCancelledEvent) {
                            result2 = PurchaseCancelled.CANCELLED;
                        } else if (purchaseEvent instanceof PurchaseErrorEvent) {
                            String str2 = ((PurchaseErrorEvent) purchaseEvent).message;
                            // A null error message falls back to the fixed text "Purchase failed".
                            if (str2 == null) {
                                str2 = "Purchase failed";
                            }
                            result2 = new ErrorState(str2);
                        }
                    }
                    // Completed and pending purchases set uiState in their own branches; every
                    // other event ends here with FAILED, CANCELLED or an ErrorState.
                    mutableStateFlow2.setValue(result2);
                }
                break;
        }
        // Every path that doesn't throw returns Unit.
        return kotlin.Unit.INSTANCE;
    }
}
