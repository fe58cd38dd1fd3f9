package database

// Room's RoomOpenDelegateMarker under a project name.
typealias BibleDatabase = androidx.room.RoomOpenDelegateMarker
