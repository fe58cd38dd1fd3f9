/*
 * Keeps the state of a suspended QuizViewModel.loadQuestion call between resumptions: the step
 * label, the last result and two saved view model references.
 */
package app.quiz;

/**
 * Holds suspension state for QuizViewModel.loadQuestion, and resuming re-enters loadQuestion with
 * this object.
 */
public final class SaveContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl
{

    public final QuizViewModel owner;
    public QuizViewModel viewModel;

    public QuizViewModel savedViewModel;
    public int label;
    public Object result;
    public SaveContinuation(QuizViewModel owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion)
    {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        this.result = result;
        // OR with Integer.MIN_VALUE sets the sign bit but keeps the low 31 bits, so the step
        // number in label survives the resume.
        this.label |= Integer.MIN_VALUE;
        return owner.loadQuestion(this);
    }
}
