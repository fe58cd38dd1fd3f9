/*
 * Keeps the suspended state of a FlowCollector.emit call, including a saved collector.
 */
package app.storage;

import kotlinx.coroutines.flow.FlowCollector;

public final class EmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl
{
    public Object result;
    public int label;

    public FlowCollector collector;

    public final FlowCollector flow;

    public EmitContinuation(FlowCollector flow, kotlin.coroutines.Continuation continuation)
    {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object object)
    {
        result = object;
        label |= Integer.MIN_VALUE;
        // Resumption re-enters emit with a null item and this object as the continuation, after
        // storing the result and setting label's sign bit.
        return flow.emit(null, this);
    }
}
