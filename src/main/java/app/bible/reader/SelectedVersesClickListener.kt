package app.bible.reader

/** The copy and share buttons of the verse selection bar. */
typealias SelectedVersesClickListener = VerseShareClickListener
