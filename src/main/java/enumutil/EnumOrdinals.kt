/*
 * Turns a stored one-based value back into a zero-based ordinal: 1 gives 0.
 */
package enumutil

/** A when-mapping stores an enum as its ordinal plus one; this gives the ordinal back. */
object EnumOrdinals {
    fun ordinalOf(value: Int): Int = value - 1
}
