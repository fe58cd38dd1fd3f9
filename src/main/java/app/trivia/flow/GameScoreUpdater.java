package app.trivia.flow;

import android.widget.TextView;

import data.UserRecord;
import views.ToSearchFragmentBinding;

import com.obtarel.efikbible.trivia.ui.screens.GameFragment;

public final class GameScoreUpdater extends e5.i_2 implements m5.p_2 {

    public Object value;
    public final GameFragment fragment;

    public GameScoreUpdater(GameFragment gameFragment, c5.c_2 continuation) {
        super(2, continuation);
        this.fragment = gameFragment;
    }

    @Override
    public final c5.c_2 create(Object obj, c5.c_2 continuation) {
        GameScoreUpdater gameScoreUpdater = new GameScoreUpdater(fragment, continuation);
        gameScoreUpdater.value = obj;
        return gameScoreUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        GameScoreUpdater gameScoreUpdater = (GameScoreUpdater) create((UserRecord) obj, (c5.c_2) obj2);
        return gameScoreUpdater.invokeSuspend(X4.x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        X4.a_2.e(obj);
        UserRecord stats = (UserRecord) this.value;
        ToSearchFragmentBinding binding = fragment.binding;
        // Without a binding, nothing is updated.
        if (binding != null) {
            TextView gameScore = (TextView) binding.coinsView;
            // A null record shows "0" coins and "Level 1" instead of leaving old text. For
            // example, 250 coins show as "250".
            String score = stats != null ? new Integer(stats.coins).toString() : null;
            if (score == null) {
                score = "0";
            }
            gameScore.setText(score);
            ((TextView) binding.levelView)
                    .setText("Level " + (stats != null ? stats.level : 1));
        }
        return X4.x_2.a;
    }
}
