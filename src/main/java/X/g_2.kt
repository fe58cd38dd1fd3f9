package X

import androidx.room.RoomOpenDelegate
import androidx.sqlite.SQLiteConnection

/**
 * Room's [RoomOpenDelegate] under its R8 name: subclasses override a..g, and the real callbacks
 * hand on to them (a = createAllTables, b = dropAllTables, c = onCreate, d = onOpen,
 * e = onPostMigrate, f = onPreMigrate, g = onValidateSchema).
 */
abstract class g_2(version: Int, identityHash: String, legacyIdentityHash: String) :
    RoomOpenDelegate(version, identityHash, legacyIdentityHash) {

    abstract fun a(connection: SQLiteConnection)
    abstract fun b(connection: SQLiteConnection)
    abstract fun c(connection: SQLiteConnection)
    abstract fun d(connection: SQLiteConnection)
    abstract fun e(connection: SQLiteConnection)
    abstract fun f(connection: SQLiteConnection)
    abstract fun g(connection: SQLiteConnection): ValidationResult

    override fun createAllTables(connection: SQLiteConnection) = a(connection)
    override fun dropAllTables(connection: SQLiteConnection) = b(connection)
    override fun onCreate(connection: SQLiteConnection) = c(connection)
    override fun onOpen(connection: SQLiteConnection) = d(connection)
    override fun onPostMigrate(connection: SQLiteConnection) = e(connection)
    override fun onPreMigrate(connection: SQLiteConnection) = f(connection)
    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult = g(connection)
}
