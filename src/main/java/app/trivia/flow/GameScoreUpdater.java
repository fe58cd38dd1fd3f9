/*
 * A suspend lambda that receives one UserRecord at a time and writes its coins and level into the
 * game screen's views. create stores the record in value, and invoke builds a new instance per
 * record and runs it. A null record still updates the views, using default text.
 */
package app.trivia.flow;

import android.widget.TextView;

import app.data.UserRecord;
import binding.TriviaFragmentGameBinding;

import com.obtarel.efikbible.trivia.ui.screens.GameFragment;

public final class GameScoreUpdater extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    /**
     * Holds the record given to create, which is read in invokeSuspend.
     */
    public Object value;
    public final GameFragment fragment;

    public GameScoreUpdater(GameFragment gameFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = gameFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        GameScoreUpdater gameScoreUpdater = new GameScoreUpdater(fragment, continuation);
        gameScoreUpdater.value = obj;
        return gameScoreUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a UserRecord or null, because the cast fails for any other
        // type.
        GameScoreUpdater gameScoreUpdater = (GameScoreUpdater) create((UserRecord) obj, (kotlin.coroutines.Continuation) obj2);
        return gameScoreUpdater.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        UserRecord stats = (UserRecord) this.value;
        TriviaFragmentGameBinding binding = fragment.getBinding();
        // With no binding (the view is not present), nothing is written and the call still returns
        // Unit.
        if (binding != null) {
            TextView gameScore = (TextView) binding.coinsView;
            // Null stats show "0" coins and "Level 1"; a record with coins 35 and level 4 shows
            // "35" and "Level 4".
            String score = stats != null ? new Integer(stats.coins).toString() : null;
            if (score == null) {
                score = "0";
            }
            gameScore.setText(score);
            ((TextView) binding.levelView)
                    .setText("Level " + (stats != null ? stats.level : 1));
        }
        return kotlin.Unit.INSTANCE;
    }
}
