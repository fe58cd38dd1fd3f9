package B0

import androidx.room.util.TableInfo

// R8 names of Room's TableInfo (n_2) and TableInfo.Column (k_2).
typealias n_2 = TableInfo
typealias k_2 = TableInfo.Column

/** TableInfo.Column with the arguments in the order the R8 build passes them. */
fun k_2(
    primaryKeyPosition: Int,
    name: String,
    type: String,
    defaultValue: String?,
    notNull: Boolean,
    createdFrom: Int,
): TableInfo.Column = TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom)
