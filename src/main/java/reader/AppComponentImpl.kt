/*
 * Gives the reader's ProviderContainer the name AppComponentImpl in this package.
 */
package reader

typealias AppComponentImpl = app.bible.reader.ProviderContainer
