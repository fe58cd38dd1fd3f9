package tracking

// Room's InvalidationTracker under a project name.
typealias TableChangeTracker = androidx.room.InvalidationTracker
