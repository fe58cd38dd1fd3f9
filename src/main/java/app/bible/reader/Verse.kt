package app.bible.reader

/** A row of the verses table; the same thing as the entity HolyBible. */
typealias Verse = HolyBible
