/*
 * Two small contracts: a mutable holder for a built RoomDatabase, and a single-method resolver for
 * a DatabaseConfiguration that can be written as a lambda.
 */
package database

import androidx.room.DatabaseConfiguration
import androidx.room.RoomDatabase

/** Holds the database once it is built. */
interface AppDatabaseHolder {
    var database: RoomDatabase
}

/** Gives the result for a database configuration. */
fun interface ConfigResolver {
    fun resolve(config: DatabaseConfiguration): Any?
}
