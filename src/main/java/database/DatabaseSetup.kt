package database

import storage.RoomDatabaseHandle

// Room's DatabaseConfiguration under a project name.
typealias AppConfig = androidx.room.DatabaseConfiguration

/** Holds the database once it is built. */
interface AppDatabaseHolder {
    var database: RoomDatabaseHandle
}

/** Gives the result for a database configuration. */
fun interface ConfigResolver {
    fun resolve(config: AppConfig): Any?
}
