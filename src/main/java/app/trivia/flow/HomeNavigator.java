/*
 * Navigates from the home screen along one of four destinations selected by the action code given
 * at construction. Each call passes no arguments and returns Unit.
 */
package app.trivia.flow;

import com.obtarel.efikbible.R;
import com.obtarel.efikbible.trivia.ui.screens.HomeFragment;

public final class HomeNavigator implements kotlin.jvm.functions.Function0 {

    public final HomeFragment fragment;
    public final int action;

    public HomeNavigator(HomeFragment homeFragment, int action) {
        this.action = action;
        this.fragment = homeFragment;
    }

    @Override
    public final Object invoke() {
        switch (action) {
            case 0:
                androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate(R.id.action_homeFragment_to_gameFragment, null);
                break;
            case 1:
                androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate(R.id.action_homeFragment_to_shopFragment, null);
                break;
            case 2:
                androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate(R.id.action_homeFragment_to_statsFragment, null);
                break;
            // Any code other than 0, 1 or 2, for example 3 or -1, goes to the settings screen.
            default:
                androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate(R.id.action_homeFragment_to_settingsFragment, null);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
