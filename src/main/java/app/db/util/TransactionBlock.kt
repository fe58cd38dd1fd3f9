/*
 * invoke makes exactly one step call on the statement, whatever kind holds, and returns its
 * Boolean.
 */
package app.db.util

import androidx.sqlite.SQLiteStatement

/**
 * Statement block handed to PooledConnection.usePrepared; kind 2 runs the statement once, as
 * Room's execSQL does.
 */
class TransactionBlock(val kind: Int) : (SQLiteStatement) -> Boolean {
    override fun invoke(statement: SQLiteStatement): Boolean = statement.step()
}
