package g1

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

// R8 name of androidx.sqlite's SQLite.kt: s = execSQL.
object a_2 {
    fun s(connection: SQLiteConnection, sql: String) = connection.execSQL(sql)
}
