/*
 * Turns one user record into the full achievements list and publishes it to the owner's
 * achievementsFlow. invoke builds a fresh instance through create, which stores the record in L$0,
 * then runs invokeSuspend at once with Unit and returns Unit. invokeSuspend reads five counters
 * from the record, falling back to defaults when it is null, and replaces the flow's value with a
 * new list of eleven achievements on every run.
 */
package app.quiz;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.data.UserRecord;
import app.trivia.flow.Achievement;
import app.trivia.flow.FontStyle;

import java.util.List;

public final class AchievementsBuilderCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object L$0;
    public final GameController owner;

    public AchievementsBuilderCoroutine(GameController owner, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        AchievementsBuilderCoroutine achievementsBuilderCoroutine = new AchievementsBuilderCoroutine(this.owner, completion);
        achievementsBuilderCoroutine.L$0 = value;
        return achievementsBuilderCoroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The new instance, not this one, carries the record, so the same lambda object can be
        // invoked repeatedly for different records.
        AchievementsBuilderCoroutine coroutine = (AchievementsBuilderCoroutine) create((UserRecord) p1, (kotlin.coroutines.Continuation) p2);
        kotlin.Unit unitResult = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        UserRecord userRecord = (UserRecord) this.L$0;
        MutableStateFlow mutableStateFlow = this.owner.achievementsFlow;
        int totalAttempts;
        // A null record means no saved progress: the counters default to 0 except level, which
        // starts at 1.
        if (userRecord != null) {
            totalAttempts = userRecord.totalAttempts;
        }
        else {
            totalAttempts = 0;
        }
        int totalCorrect;
        if (userRecord != null) {
            totalCorrect = userRecord.totalCorrect;
        }
        else {
            totalCorrect = 0;
        }
        int level;
        if (userRecord != null) {
            level = userRecord.level;
        }
        else {
            level = 1;
        }
        int coins;
        if (userRecord != null) {
            coins = userRecord.coins;
        }
        else {
            coins = 0;
        }
        int streak;
        if (userRecord != null) {
            streak = userRecord.streak;
        }
        else {
            streak = 0;
        }

        // Each entry is unlocked when its counter reaches the threshold with >=, so exactly 50
        // correct answers unlocks Scholar, and it carries a progress string only while locked. For
        // example, totalCorrect 37 gives Scholar locked with "37 / 50", while at 50 the string is
        // null. Level entries prefix "Level ", so a null record shows "Level 1 / 5". First Steps
        // never has a progress string.
        List achievementList = kotlin.collections.CollectionsKt.listOf(new Achievement[]{
            new Achievement("First Steps", "Answer your first question", FontStyle.BUTTON, totalCorrect >= 1, null),
            new Achievement("Scholar", "Answer 50 questions correctly", FontStyle.MONO, totalCorrect >= 50, totalCorrect < 50 ? totalCorrect + " / 50" : null),
            new Achievement("Level Up", "Reach level 5", FontStyle.HEADING, level >= 5, level < 5 ? "Level " + level + " / 5" : null),
            new Achievement("Expert", "Answer 100 questions correctly", FontStyle.LABEL, totalCorrect >= 100, totalCorrect < 100 ? totalCorrect + " / 100" : null),
            new Achievement("Coin Collector", "Collect 500 coins", FontStyle.TITLE, coins >= 500, coins < 500 ? coins + " / 500" : null),
            new Achievement("Master Scholar", "Answer 500 questions correctly", FontStyle.SUBTITLE, totalCorrect >= 500, totalCorrect < 500 ? totalCorrect + " / 500" : null),
            new Achievement("Elite", "Reach level 100", FontStyle.CAPTION, level >= 100, level < 100 ? "Level " + level + " / 100" : null),
            new Achievement("Curious Mind", "Attempt 1000 questions", FontStyle.BODY, totalAttempts >= 1000, totalAttempts < 1000 ? totalAttempts + " / 1000" : null),
            new Achievement("Persistent", "Attempt 2000 questions", FontStyle.CAPTION_BOLD, totalAttempts >= 2000, totalAttempts < 2000 ? totalAttempts + " / 2000" : null),
            new Achievement("Wealthy", "Collect 2500 coins", FontStyle.ITALIC, coins >= 2500, coins < 2500 ? coins + " / 2500" : null),
            new Achievement("Win Streak", "Get 10 correct answers in a row", FontStyle.SMALL, streak >= 10, streak < 10 ? streak + " / 10" : null)});
        // setValue replaces the previous list as a whole.
        mutableStateFlow.setValue(achievementList);
        return kotlin.Unit.INSTANCE;
    }
}
