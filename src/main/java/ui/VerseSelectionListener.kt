/*
 * Names the UI package's VerseSelectionListener in this package as well.
 */
package ui

typealias VerseSelectionListener = app.bible.ui.VerseSelectionListener
