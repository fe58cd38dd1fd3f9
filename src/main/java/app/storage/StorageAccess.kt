/*
 * Runs SQL on one StorageState: query prepares a statement and closes it after the block, and
 * transaction brackets a block between read (a BEGIN of the chosen type) and write (commit or
 * rollback). Calls must come in that order on the same connection, since an SQLite transaction
 * belongs to the connection that began it.
 */
package app.storage

import androidx.room.Transactor.SQLiteTransactionType
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.execSQL

/**
 * A pooled connection (Room's PooledConnectionImpl): prepared queries and transactions on
 * [statement].
 */
class StorageAccess(@JvmField val statement: StorageState) {

    suspend fun <R> query(sql: String, block: (SQLiteStatement) -> R): R = statement.prepare(sql).use(block)

    // Begins a transaction of the given type.
    suspend fun read(type: SQLiteTransactionType) {
        when (type) {
            SQLiteTransactionType.DEFERRED -> statement.execSQL("BEGIN DEFERRED TRANSACTION")
            SQLiteTransactionType.IMMEDIATE -> statement.execSQL("BEGIN IMMEDIATE TRANSACTION")
            SQLiteTransactionType.EXCLUSIVE -> statement.execSQL("BEGIN EXCLUSIVE TRANSACTION")
        }
    }

    // Ends the transaction: commits on success, else rolls back.
    suspend fun write(success: Boolean) {
        if (success) statement.execSQL("END TRANSACTION") else statement.execSQL("ROLLBACK TRANSACTION")
    }

    /**
     * A block that throws rolls back and rethrows the same throwable, cancellation included; only
     * a normal return commits.
     */
    suspend fun <R> transaction(type: SQLiteTransactionType, block: suspend () -> R): R {
        read(type)
        val result = try {
            block()
        } catch (t: Throwable) {
            write(false)
            throw t
        }
        write(true)
        return result
    }
}
