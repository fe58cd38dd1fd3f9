/*
 * Top-level names with no state of their own.
 */
package collections

// Library pieces under project names: the collection whose toString lambda checks for itself,
// the empty annotation list, and the last tag of a tag stack.
typealias CollectionMarker = AbstractCollection<*>

val EmptyItems: List<Annotation> = emptyList()

/**
 * Returns the last element; an empty stack throws NoSuchElementException.
 */
fun head(stack: List<Any?>): Any? = stack.last()
