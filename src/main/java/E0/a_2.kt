package E0

// R8 name of androidx.sqlite's SQLiteConnection.
typealias a_2 = androidx.sqlite.SQLiteConnection
