package app.db.query

/** The DAO implementation whose insert and delete adapters BookmarkWriteAction uses. */
typealias BibleDatabase = com.obtarel.efikbible.VersesDao_Impl
