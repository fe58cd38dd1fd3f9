package app.storage

import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.sync.Mutex

/** A connection together with the lock that guards it (Room's ConnectionWithLock). */
class StorageState(delegate: SQLiteConnection, lock: Mutex = Mutex()) : SQLiteConnection by delegate, Mutex by lock
