/*
 * Kotlin's use closes the statement even when block throws, and query returns whatever the block
 * returns.
 */
package app.db.pool

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * Connection handed straight through (Room's PassthroughConnection): each query prepares its
 * statement on [statement] and closes it afterwards.
 */
class ProviderImpl(@JvmField val statement: SQLiteConnection) {
    suspend fun <R> query(sql: String, block: (SQLiteStatement) -> R): R = statement.prepare(sql).use(block)
}
