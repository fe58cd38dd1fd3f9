/*
 * A suspend lambda that receives one UserRecord at a time and copies its five statistics into the
 * home screen's stats views. create stores the record, and invoke builds a new instance per record
 * and runs it.
 */
package app.trivia.flow;

import bindings.HomeStatsBinding;
import app.data.UserRecord;

import com.obtarel.efikbible.trivia.ui.screens.HomeFragment;

public final class HomeStatsUpdater extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public Object value;
    public final HomeFragment fragment;

    public HomeStatsUpdater(HomeFragment homeFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = homeFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        HomeStatsUpdater homeStatsUpdater = new HomeStatsUpdater(fragment, continuation);
        homeStatsUpdater.value = obj;
        return homeStatsUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HomeStatsUpdater) create((UserRecord) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        UserRecord stats = (UserRecord) value;
        // A null record leaves every text unchanged, unlike the game screen, which falls back to
        // defaults.
        if (stats != null) {
            HomeStatsBinding binding = fragment.getHomeBinding();
            // The binding can be absent when no view is present, and then the update is skipped.
            if (binding != null) {
                // Numbers become plain decimal text, so coins 120 show as "120", and level 3 shows
                // as "Level 3".
                binding.coinsText.setText(String.valueOf(stats.coins));
                binding.levelText.setText("Level " + stats.level);
                binding.totalQuestionsText.setText(String.valueOf(stats.totalQuestions));
                binding.correctAnswersText.setText(String.valueOf(stats.correctAnswers));
                binding.pointsText.setText(String.valueOf(stats.points));
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
