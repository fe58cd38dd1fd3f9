/*
 * It is Serializable, so a fragment's argument bundle can carry the chosen list.
 */
package app.book

/** Which book list a BookListFragment shows (argument "book_type"). */
enum class BookType : java.io.Serializable {
    ALL_BOOKS,
    FAVORITE_BOOKS,
    RECENT_BOOKS,
}
