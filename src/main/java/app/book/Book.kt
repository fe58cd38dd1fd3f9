/*
 * Wraps a single book number, and number just returns id.
 */
package app.book

/** A book of the Bible by its number (1 Genesis to 66 Revelation); the id is the number. */
data class Book(val id: Int) {
    val number: Int get() = id
}
