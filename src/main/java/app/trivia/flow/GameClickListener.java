package app.trivia.flow;

import android.view.View;

import androidx.lifecycle.j0_2;

import app.quiz.GameViewModel2;
import app.quiz.ViewReferenceRoutine;

import com.obtarel.efikbible.trivia.ui.screens.GameFragment;

public final class GameClickListener implements View.OnClickListener {

    public final GameFragment fragment;
    public final int action;

    public GameClickListener(GameFragment gameFragment, int action) {
        this.action = action;
        this.fragment = gameFragment;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 and every value other than 0 or 1 start a routine in a scope taken from the
        // fragment. Action 1 uses the view model's scope.
        switch (action) {
            case 0: {
                GameFragment gameFragment = fragment;
                y5.B_2
                        .v(
                                j0_2.e(gameFragment),
                                null,
                                null,
                                new GameFirstClickRoutine(gameFragment, null),
                                3);
                // Each case returns, so cases never fall through.
                return;
            }
            case 1: {
                GameViewModel2 gameViewModel2 = fragment.getViewModel();
                y5.B_2
                        .v(
                                j0_2.g(gameViewModel2),
                                null,
                                null,
                                new ViewReferenceRoutine(gameViewModel2, null),
                                3);
                return;
            }
            default: {
                GameFragment gameFragment2 = fragment;
                y5.B_2
                        .v(j0_2.e(gameFragment2), null, null, new GameThirdClickRoutine(gameFragment2, null), 3);
                return;
            }
        }
    }
}
