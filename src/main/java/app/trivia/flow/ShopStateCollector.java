package app.trivia.flow;

import B5.p0_2;

import app.ads.RewardedDismissed;
import app.quiz.RewardAdFinished;
import app.quiz.RewardAdState;

import com.obtarel.efikbible.trivia.ui.screens.ShopFragment;

/**
 * Collects rewarded-ad states, one instance per emitted value.
 */
public final class ShopStateCollector extends e5.i_2 implements m5.p_2 {

    public Object value;
    public final ShopFragment fragment;

    public ShopStateCollector(ShopFragment shopFragment, c5.c_2 continuation) {
        super(2, continuation);
        this.fragment = shopFragment;
    }

    @Override
    public final c5.c_2 create(Object obj, c5.c_2 continuation) {
        ShopStateCollector shopStateCollector = new ShopStateCollector(fragment, continuation);
        shopStateCollector.value = obj;
        return shopStateCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShopStateCollector) create((RewardAdState) obj, (c5.c_2) obj2)).invokeSuspend(X4.x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        X4.a_2.e(obj);
        // Only a finished ad moves the rewarded state to dismissed. Every other state, including
        // dismissed, leaves it untouched.
        if (value instanceof RewardAdFinished) {
            p0_2 rewardedState = fragment.getShopViewModel().adManager.rewardedState;
            RewardedDismissed dismissed = RewardedDismissed.INSTANCE;
            rewardedState.getClass();
            rewardedState.i(null, dismissed);
        }
        return X4.x_2.a;
    }
}
