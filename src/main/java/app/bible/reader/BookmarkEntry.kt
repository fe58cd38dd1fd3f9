package app.bible.reader

/** A row of sb_bookmarks; the same thing as VerseEntry. */
typealias BookmarkEntry = VerseEntry
