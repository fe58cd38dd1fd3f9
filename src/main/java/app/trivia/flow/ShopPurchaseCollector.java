package app.trivia.flow;

import B5.p0_2;

import billing.PurchaseIdle;

import app.quiz.ErrorState;
import app.quiz.PurchaseState;
import app.quiz.PurchaseSuccess;

import com.obtarel.efikbible.trivia.ui.screens.ShopFragment;

/**
 * Collects purchase states, one instance per emitted value.
 */
public final class ShopPurchaseCollector extends e5.i_2 implements m5.p_2 {

    public Object value;
    public final ShopFragment fragment;

    public ShopPurchaseCollector(ShopFragment shopFragment, c5.c_2 continuation) {
        super(2, continuation);
        this.fragment = shopFragment;
    }

    @Override
    public final c5.c_2 create(Object obj, c5.c_2 continuation) {
        ShopPurchaseCollector shopPurchaseCollector = new ShopPurchaseCollector(fragment, continuation);
        shopPurchaseCollector.value = obj;
        return shopPurchaseCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShopPurchaseCollector) create((PurchaseState) obj, (c5.c_2) obj2))
                .invokeSuspend(X4.x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        X4.a_2.e(obj);
        // A finished purchase (success or error) puts the purchase state back to idle.
        if (value instanceof PurchaseSuccess || value instanceof ErrorState) {
            // The state is reset only after success or error. Idle itself is ignored, so writing
            // idle here never causes another reset.
            p0_2 purchaseState = fragment.getShopViewModel().billingManager.purchaseState;
            PurchaseIdle idle = PurchaseIdle.INSTANCE;
            purchaseState.getClass();
            purchaseState.i(null, idle);
        }
        return X4.x_2.a;
    }
}
