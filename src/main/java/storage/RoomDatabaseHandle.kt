package storage

// Room's RoomDatabase under a project name.
typealias RoomDatabaseHandle = androidx.room.RoomDatabase
