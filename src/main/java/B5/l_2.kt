package B5

import androidx.sqlite.SQLiteConnection
import com.obtarel.efikbible.VersesDao_Impl

/** R8-merged query lambdas; kind 18 reads every saved bookmark of sb_bookmarks. */
class l_2(kind: Int) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? = VersesDao_Impl.readBookmarks(connection)
}
