package app.storage;

import app.db.ReadCursor;

/**
 * Keeps the locals of a suspended StorageAccess.read in the L$ fields across suspension.
 */
public final class ReadContinuation extends e5.c_2 {
    public StorageAccess L$0;
    public ReadCursor L$1;
    public StorageState L$2;
    public Object result;
    public int label;
    public final StorageAccess read4;

    public ReadContinuation(StorageAccess read4, e5.c_2 continuation) {
        super(continuation);
        this.read4 = read4;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit tells read that it is being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.read4.read(null, this);
    }
}
