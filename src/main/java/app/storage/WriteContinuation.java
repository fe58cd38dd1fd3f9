/*
 * Keeps the suspended state of a StorageAccess.write call, with a saved boolean and StorageState.
 */
package app.storage;

public final class WriteContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl
{
    public boolean Z$0;
    public StorageAccess L$0;
    public StorageState L$1;
    public Object result;
    public int label;
    public final StorageAccess write4;

    public WriteContinuation(StorageAccess write4, kotlin.coroutines.Continuation continuation)
    {
        super(continuation);
        this.write4 = write4;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        this.result = obj;
        this.label |= 0x80000000;
        // Resuming stores the result, sets label's sign bit and re-enters write with false and
        // this object.
        return write4.write(false, this);
    }
}
