/*
 * A suspend lambda run for each purchase state the shop observes. On a success or error state, it
 * writes idle back into the billing manager's purchase state. create stores the state in value,
 * and invoke builds a fresh instance per state and runs it.
 */
package app.trivia.flow;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.MutableStateFlow;

import billing.PurchaseIdle;

import app.quiz.ErrorState;
import app.quiz.PurchaseState;
import app.quiz.PurchaseSuccess;

import com.obtarel.efikbible.trivia.ui.screens.ShopFragment;

public final class ShopPurchaseCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public Object value;
    public final ShopFragment fragment;

    public ShopPurchaseCollector(ShopFragment shopFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = shopFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ShopPurchaseCollector shopPurchaseCollector = new ShopPurchaseCollector(fragment, continuation);
        shopPurchaseCollector.value = obj;
        return shopPurchaseCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a PurchaseState or null, because the cast fails for any other
        // type.
        return ((ShopPurchaseCollector) create((PurchaseState) obj, (Continuation) obj2))
                .invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // A finished purchase (success or error) puts the purchase state back to idle.
        if (value instanceof PurchaseSuccess || value instanceof ErrorState) {
            // Writing idle ends the chain: PurchaseIdle is neither success nor error, so seeing it
            // again changes nothing.
            MutableStateFlow purchaseState = fragment.getShopViewModel().billingManager.purchaseState;
            PurchaseIdle idle = PurchaseIdle.INSTANCE;
            purchaseState.setValue(idle);
        }
        return kotlin.Unit.INSTANCE;
    }
}
