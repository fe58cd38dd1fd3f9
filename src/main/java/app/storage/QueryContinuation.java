/*
 * Keeps the suspended state of a StorageAccess.query call between steps, including sql and a
 * StorageState.
 */
package app.storage;

import kotlin.jvm.functions.Function1;

public final class QueryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl
{
    public StorageAccess L$0;
    public Function1 L$1;
    public Object result;
    public int label;
    public final StorageAccess owner;
    public String sql;
    public StorageState storage;

    public QueryContinuation(StorageAccess owner, kotlin.coroutines.Continuation completion)
    {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        this.result = obj;
        this.label |= 0x80000000;
        // Resuming stores the result, sets label's sign bit and re-enters query with null sql and
        // block and this object.
        return owner.query(null, null, this);
    }
}
