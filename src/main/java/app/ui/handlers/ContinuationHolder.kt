/*
 * Holds a single-method completion callback and an empty marker interface.
 */
package app.ui.handlers

/** Something that is completed with a value. */
fun interface ContinuationHolder {
    fun complete(value: Any?)
}

/** Where a ContinuationHolder's value comes from. */
interface ContinuationSource
