package b1

import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection

// R8 name of Room's DBUtil: S = dropFtsSyncTriggers.
object f_2 {
    fun S(connection: SQLiteConnection) = dropFtsSyncTriggers(connection)
}
