/*
 * Keeps the suspended state of a StorageAccess.transaction call, with an int, a Serializable and
 * an Object saved between steps.
 */
package app.storage;

import java.io.Serializable;

public final class TransactionContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl
{
    public int I$0;
    public Serializable L$0;
    public Object L$1;
    public Object result;
    public int label;
    public final StorageAccess transaction4;

    public TransactionContinuation(StorageAccess transaction4, kotlin.coroutines.Continuation continuation)
    {
        super(continuation);
        this.transaction4 = transaction4;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        this.result = obj;
        this.label |= 0x80000000;
        // Resuming stores the result, sets label's sign bit and re-enters transaction with two
        // null arguments and this object.
        return transaction4.transaction(null, null, this);
    }
}
