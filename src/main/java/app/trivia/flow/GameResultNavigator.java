/*
 * Navigates from the game screen to the level-complete screen, passing the view model's current
 * score under the argument key "score". Every action value follows the same steps, so the action
 * code does not change the outcome.
 */
package app.trivia.flow;

import android.os.Bundle;

import com.obtarel.efikbible.R;
import com.obtarel.efikbible.trivia.ui.screens.GameFragment;

public final class GameResultNavigator implements kotlin.jvm.functions.Function0 {

    public final GameFragment fragment;
    public final int action;

    public GameResultNavigator(GameFragment gameFragment, int action) {
        this.action = action;
        this.fragment = gameFragment;
    }

    @Override
    public final Object invoke() {
        switch (action) {
            case 0: {
                GameFragment gameFragment = fragment;
                // The score's current value must be a non-null Number here, because it is unboxed
                // with intValue.
                int intValue = ((Number) gameFragment.getViewModel().getScore().getValue()).intValue();
                androidx.navigation.NavController navController = androidx.navigation.fragment.NavHostFragment.findNavController(gameFragment);
                // A fresh Bundle is built for each call, so a score of 12 reaches the destination
                // as score=12 from that moment's value and not from an earlier one.
                Bundle args = new Bundle();
                args.putInt("score", intValue);
                navController.navigate(R.id.action_gameFragment_to_levelCompleteFragment, args);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                GameFragment gameFragment2 = fragment;
                int intValue2 = ((Number) gameFragment2.getViewModel().getScore().getValue()).intValue();
                androidx.navigation.NavController navController2 = androidx.navigation.fragment.NavHostFragment.findNavController(gameFragment2);
                Bundle args2 = new Bundle();
                args2.putInt("score", intValue2);
                navController2.navigate(R.id.action_gameFragment_to_levelCompleteFragment, args2);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
