package app.storage;

/**
 * Runs a block inside one transaction and is AutoCloseable.
 */
public interface TransactionRunner extends AutoCloseable
{
    /**
     * readOnly selects whether block runs read-only.
     */
    Object runTransaction(
        boolean readOnly,
        m5.p_2 block,
            e5.c_2 continuation);
}
