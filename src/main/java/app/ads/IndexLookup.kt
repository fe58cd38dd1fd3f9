/*
 * It has a single method, so a Kotlin lambda can implement it directly.
 */
package app.ads

/** Gives the item at an index. */
fun interface IndexLookup {
    fun lookup(index: Int): Any?
}
