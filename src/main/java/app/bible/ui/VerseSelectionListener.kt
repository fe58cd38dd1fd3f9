package app.bible.ui

/** Marks the screen (VersesFragment) whose verse pages report selection changes to it. */
interface VerseSelectionListener
