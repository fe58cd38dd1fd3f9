/*
 * A suspend lambda run for each rewarded-ad state the shop observes. When the state is
 * RewardAdFinished, it sets the ad manager's rewardedState to RewardedDismissed. create stores the
 * state, and invoke builds a fresh instance per state and runs it.
 */
package app.trivia.flow;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.MutableStateFlow;

import app.ads.RewardedDismissed;
import app.quiz.RewardAdFinished;
import app.quiz.RewardAdState;

import com.obtarel.efikbible.trivia.ui.screens.ShopFragment;

public final class ShopStateCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public Object value;
    public final ShopFragment fragment;

    public ShopStateCollector(ShopFragment shopFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = shopFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ShopStateCollector shopStateCollector = new ShopStateCollector(fragment, continuation);
        shopStateCollector.value = obj;
        return shopStateCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShopStateCollector) create((RewardAdState) obj, (Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // Every other state, including null, leaves rewardedState as it is.
        if (value instanceof RewardAdFinished) {
            MutableStateFlow rewardedState = fragment.getShopViewModel().adManager.rewardedState;
            RewardedDismissed dismissed = RewardedDismissed.INSTANCE;
            // RewardedDismissed is a single shared instance, so repeated finishes always write the
            // same object.
            rewardedState.setValue(dismissed);
        }
        return kotlin.Unit.INSTANCE;
    }
}
