/*
 * Closable runner of transaction blocks; runTransaction takes a readOnly flag, the block and a
 * continuation.
 */
package app.storage;

public interface TransactionRunner extends AutoCloseable
{
    Object runTransaction(
        boolean readOnly,
        kotlin.jvm.functions.Function2 block,
            kotlin.coroutines.Continuation continuation);
}
