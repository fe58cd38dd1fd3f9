/*
 * Each parallel array gets one slot per argument plus the unused slot 0, so argument n sits at
 * index n in every array. An argCount of 0 gives arrays of length 1.
 */
package statement

/**
 * A query with its bound arguments, as Room's RoomSQLiteQuery keeps them: index 0 is unused and
 * bindingTypes holds 1 long, 2 double, 3 string, 4 blob, 5 null.
 */
class BindingStatement(val sql: String, val argCount: Int) {
    val bindingTypes = IntArray(argCount + 1)
    val longBindings = LongArray(argCount + 1)
    val doubleBindings = DoubleArray(argCount + 1)
    val stringBindings = arrayOfNulls<String>(argCount + 1)
    val blobBindings = arrayOfNulls<ByteArray>(argCount + 1)
}
