package app.bible.reader

/** A search result: a row of the verses table. */
typealias SearchEntry = HolyBible
