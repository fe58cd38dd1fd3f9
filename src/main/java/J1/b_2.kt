package J1

import androidx.room.util.TableInfo
import androidx.sqlite.SQLiteConnection

// R8 name of TableInfo's companion: x = read.
object b_2 {
    fun x(connection: SQLiteConnection, tableName: String): TableInfo = TableInfo.read(connection, tableName)
}
