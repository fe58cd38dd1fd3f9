package app.quiz;

import B5.p0_2;

import app.data.Question;

public final class RefreshStatsCoroutine extends e5.i_2 implements m5.p_2 {
    public final GameViewModel2 viewModel;

    public RefreshStatsCoroutine(GameViewModel2 viewModel, c5.c_2 completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final c5.c_2 create(Object value, c5.c_2 completion) {
        return new RefreshStatsCoroutine(viewModel, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        RefreshStatsCoroutine coroutine = (RefreshStatsCoroutine) create((y5.z_2) p1, (c5.c_2) p2);
        X4.x_2 unitResult = X4.x_2.a;
        coroutine.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        X4.x_2 unitResult = X4.x_2.a;
        X4.a_2.e(result);
        GameViewModel2 viewModel = this.viewModel;
        Question question = viewModel.currentQuestion;
        // With no current question, nothing is emitted and round is left unchanged.
        if (question == null) {
            return unitResult;
        }
        p0_2 mutableStateFlow = viewModel.eventsFlow;
        // Publishes an incorrect AnswerResult that carries the correct answer, and only then
        // advances round by one.
        AnswerResult answerResult = new AnswerResult(false, question.correctAnswer, 0, 0);
        mutableStateFlow.getClass();
        mutableStateFlow.i(null, answerResult);
        this.viewModel.round++;
        return unitResult;
    }
}
