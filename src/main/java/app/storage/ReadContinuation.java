/*
 * Keeps the suspended state of a StorageAccess.read call, including a saved SQLiteTransactionType
 * and StorageState.
 */
package app.storage;

import androidx.room.Transactor.SQLiteTransactionType;

public final class ReadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public StorageAccess L$0;
    public SQLiteTransactionType L$1;
    public StorageState L$2;
    public Object result;
    public int label;
    public final StorageAccess read4;

    public ReadContinuation(StorageAccess read4, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.read4 = read4;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Resuming stores the result, sets label's sign bit and re-enters read with a null first
        // argument and this object.
        return this.read4.read(null, this);
    }
}
