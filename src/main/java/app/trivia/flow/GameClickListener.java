/*
 * Serves three click targets of the game screen from one listener class, picking among them by the
 * action code given at construction. Each click only launches a coroutine and returns at once, so
 * the work runs outside onClick. Actions 0 and default run routines on the fragment's lifecycle
 * scope, while action 1 runs a routine on the view model's scope.
 */
package app.trivia.flow;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.quiz.QuizViewModel;
import app.quiz.ViewReferenceRoutine;

import com.obtarel.efikbible.trivia.ui.screens.GameFragment;

public final class GameClickListener implements View.OnClickListener {

    public final GameFragment fragment;
    /**
     * Chooses the branch in onClick: 0 and 1 are matched exactly, and every other value, for
     * example 2 or 7, falls to the default branch.
     */
    public final int action;

    public GameClickListener(GameFragment gameFragment, int action) {
        this.action = action;
        this.fragment = gameFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                GameFragment gameFragment = fragment;
                // The lifecycle scope ties this routine to the fragment, so it is cancelled when
                // the fragment's lifecycle is destroyed.
                BuildersKt
                        .launch(
                                LifecycleOwnerKt.getLifecycleScope(gameFragment),
                                EmptyCoroutineContext.INSTANCE,
                                CoroutineStart.DEFAULT,
                                new GameFirstClickRoutine(gameFragment, null)
                                );
                return;
            }
            case 1: {
                QuizViewModel quizViewModel = fragment.getViewModel();
                // The view-model scope lets this routine keep running across fragment recreation,
                // until the view model is cleared.
                BuildersKt
                        .launch(
                                ViewModelKt.getViewModelScope(quizViewModel),
                                EmptyCoroutineContext.INSTANCE,
                                CoroutineStart.DEFAULT,
                                new ViewReferenceRoutine(quizViewModel, null)
                                );
                return;
            }
            default: {
                GameFragment gameFragment2 = fragment;
                BuildersKt
                        .launch(LifecycleOwnerKt.getLifecycleScope(gameFragment2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GameThirdClickRoutine(gameFragment2, null));
                return;
            }
        }
    }
}
