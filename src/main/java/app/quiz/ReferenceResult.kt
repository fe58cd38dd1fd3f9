/*
 * UI event carrying a reference with its coin cost, 10 by default, plus the book number, book
 * name, chapter and verse it points to.
 */
package app.quiz

data class ReferenceResult(val reference: String, val coinsSpent: Int = 10,
                           val bookNumber: Int,
                           val chapter: Int,
                           val verse: Int,
                           val bookName: String) : UiEvent() {
    override fun toString(): String =
        "Reference(reference=$reference, coinsSpent=$coinsSpent, bookNumber=$bookNumber, chapter=$chapter, verse=$verse, bookName=$bookName)"
}
