/*
 * Exposes a page's state holder, which may be null and has no fixed type.
 */
package host

/** Hosts a page and its state holder. */
interface PageHost {
    val holder: Any?
}
