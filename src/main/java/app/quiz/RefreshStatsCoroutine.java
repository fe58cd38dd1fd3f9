/*
 * Publishes an AnswerResult for the view model's current question and advances its round counter.
 * invoke makes a fresh instance through create, which ignores its value argument, then runs
 * invokeSuspend at once with Unit and returns Unit.
 */
package app.quiz;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.data.Question;

public final class RefreshStatsCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final QuizViewModel viewModel;

    public RefreshStatsCoroutine(QuizViewModel viewModel, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new RefreshStatsCoroutine(viewModel, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        RefreshStatsCoroutine coroutine = (RefreshStatsCoroutine) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2);
        kotlin.Unit unitResult = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.Unit unitResult = kotlin.Unit.INSTANCE;
        kotlin.ResultKt.throwOnFailure(result);
        QuizViewModel viewModel = this.viewModel;
        Question question = viewModel.currentQuestion;
        // With no current question, nothing is published and round stays unchanged.
        if (question == null) {
            return unitResult;
        }
        MutableStateFlow mutableStateFlow = viewModel.eventsFlow;
        // The result is built from false, the question's correctAnswer and two zeros; it is
        // published before round is incremented.
        AnswerResult answerResult = new AnswerResult(false, question.correctAnswer, 0, 0);
        mutableStateFlow.setValue(answerResult);
        this.viewModel.round++;
        return unitResult;
    }
}
