package app.trivia.flow;

import android.os.Bundle;

import com.obtarel.efikbible.trivia.ui.screens.GameFragment;

public final class GameResultNavigator implements m5.a_2 {

    public final GameFragment fragment;
    public final int action;

    public GameResultNavigator(GameFragment gameFragment, int action) {
        this.action = action;
        this.fragment = gameFragment;
    }

    @Override
    public final Object invoke() {
        // Both branches do the same thing. They read the current score when invoked and navigate
        // with it stored under "score".
        switch (action) {
            case 0: {
                GameFragment gameFragment = fragment;
                // The score value must be a Number. A null or non-numeric value throws here.
                int intValue = ((Number) gameFragment.getViewModel().score.n.getValue()).intValue();
                i0.A_2 navController = Y4.z_2.m(gameFragment);
                navController.getClass();
                Bundle args = new Bundle();
                args.putInt("score", intValue);
                navController.b(2131361871, args);
                return X4.x_2.a;
            }
            default: {
                GameFragment gameFragment2 = fragment;
                int intValue2 = ((Number) gameFragment2.getViewModel().score.n.getValue()).intValue();
                i0.A_2 navController2 = Y4.z_2.m(gameFragment2);
                navController2.getClass();
                Bundle args2 = new Bundle();
                args2.putInt("score", intValue2);
                navController2.b(2131361871, args2);
                return X4.x_2.a;
            }
        }
    }
}
