/*
 * A suspend lambda that, when started in a coroutine scope, launches three collector coroutines
 * for the game fragment into that same scope and then finishes. create makes a fresh instance that
 * keeps the fragment and stores the scope argument, and invoke runs that instance's invokeSuspend.
 * Because the collectors are children of the received scope, they run concurrently and are
 * cancelled together with it.
 */
package app.trivia.flow;

import com.obtarel.efikbible.trivia.ui.screens.GameFragment;

public final class GameCollectorStarter extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public Object scope;
    public final GameFragment fragment;

    public GameCollectorStarter(GameFragment gameFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = gameFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        GameCollectorStarter gameCollectorStarter =
                new GameCollectorStarter(fragment, continuation);
        // invokeSuspend reads the scope from this field, so it must be set here before the body
        // runs.
        gameCollectorStarter.scope = obj;
        return gameCollectorStarter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        GameCollectorStarter gameCollectorStarter =
                (GameCollectorStarter) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        return gameCollectorStarter.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure if the coroutine was resumed with one; on the first start the value
        // is Unit and the body proceeds.
        kotlin.ResultKt.throwOnFailure(obj);
        kotlinx.coroutines.CoroutineScope scope;
        scope = (kotlinx.coroutines.CoroutineScope) this.scope;
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new GameFirstCollector(fragment, null));
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new GameSecondCollector(fragment, null));
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new GameThirdCollector(fragment, null));
        // Returns without waiting for the three children, which keep running inside the scope
        // after this body ends.
        return kotlin.Unit.INSTANCE;
    }
}
