package app.trivia.flow;

import bindings.HomeStatsBinding;
import data.UserRecord;

import com.obtarel.efikbible.trivia.ui.screens.HomeFragment;

public final class HomeStatsUpdater extends e5.i_2 implements m5.p_2 {

    public Object value;
    public final HomeFragment fragment;

    public HomeStatsUpdater(HomeFragment homeFragment, c5.c_2 continuation) {
        super(2, continuation);
        this.fragment = homeFragment;
    }

    @Override
    public final c5.c_2 create(Object obj, c5.c_2 continuation) {
        HomeStatsUpdater homeStatsUpdater = new HomeStatsUpdater(fragment, continuation);
        homeStatsUpdater.value = obj;
        return homeStatsUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HomeStatsUpdater) create((UserRecord) obj, (c5.c_2) obj2)).invokeSuspend(X4.x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        X4.a_2.e(obj);
        UserRecord stats = (UserRecord) value;
        // Unlike the game screen, a null record or missing binding leaves the old texts in place.
        if (stats != null) {
            HomeStatsBinding binding = fragment.binding;
            if (binding != null) {
                // Counts are shown as bare numbers, and only the level gets a prefix. For example,
                // level 3 shows as "Level 3".
                binding.coinsText.setText(String.valueOf(stats.coins));
                binding.levelText.setText("Level " + stats.level);
                binding.totalQuestionsText.setText(String.valueOf(stats.totalQuestions));
                binding.correctAnswersText.setText(String.valueOf(stats.correctAnswers));
                binding.pointsText.setText(String.valueOf(stats.points));
            }
        }
        return X4.x_2.a;
    }
}
