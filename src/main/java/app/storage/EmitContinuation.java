package app.storage;

import B5.D_2;

/**
 * Holds suspension state for flow.emit, and resuming re-enters emit with this object.
 */
public final class EmitContinuation extends e5.c_2
{
    public Object result;
    public int label;

    public B5.i_2 collector;

    public final D_2 flow;

    public EmitContinuation(D_2 flow, c5.c_2 continuation)
    {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object object)
    {
        result = object;
        // The top bit of label marks this call as a resumption, not a fresh call.
        label |= Integer.MIN_VALUE;
        return flow.emit(null, this);
    }
}
