package v0

import androidx.room.PooledConnection
import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate

// R8 names of Room classes: x_2 = RoomDatabase, z_2 = RoomOpenDelegate.ValidationResult,
// v_2 = RoomDatabase.Builder, r_2 = PooledConnection.
typealias x_2 = RoomDatabase
typealias z_2 = RoomOpenDelegate.ValidationResult
typealias v_2<T> = RoomDatabase.Builder<T>
typealias r_2 = PooledConnection
