package enumutil

/** R8 stores an enum as its ordinal plus one; this gives the ordinal back. */
object EnumOrdinals {
    fun ordinalOf(value: Int): Int = value - 1
}
