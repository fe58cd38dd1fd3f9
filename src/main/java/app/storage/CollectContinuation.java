/*
 * Keeps the suspended state of CollectState.collect; on resume it stores the result, sets label's
 * sign bit and re-enters collect with this object.
 */
package app.storage;

public final class CollectContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl
{
    public final CollectState collect;

    public CollectContinuation(CollectState collect, kotlin.coroutines.Continuation continuation)
    {
        super(continuation);
        this.collect = collect;
    }

    public CollectState collectState;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object o)
    {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        return collect.collect(this);
    }
}
