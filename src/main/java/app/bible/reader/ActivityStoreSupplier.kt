/*
 * Lazily returns the host activity's ViewModelStore when t is 0 and its default CreationExtras for
 * any other t; requireActivity throws if the fragment is detached.
 */
package app.bible.reader

import com.obtarel.efikbible.SearchFragment

internal class ActivityStoreSupplier(
    val sf: SearchFragment,
    val t: Int,
) : ()-> Any {

    override   fun invoke(): Any {
        val sf1 = sf
        return when (t) {
            0 -> {
                sf1.requireActivity().viewModelStore
            }

            else -> {
                sf1.requireActivity().defaultViewModelCreationExtras
            }
        }
    }
}
