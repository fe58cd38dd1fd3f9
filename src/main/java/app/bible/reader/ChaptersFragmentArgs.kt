/*
 * Holds the chapters screen's two navigation arguments and rebuilds them from a Bundle, throwing
 * IllegalArgumentException when either argument is absent.
 */
package app.bible.reader

import android.os.Bundle
import androidx.navigation.NavArgs

data class ChaptersFragmentArgs(
    val bookName: Int,
    val realName: String,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChaptersFragmentArgs {

            bundle.setClassLoader(ChaptersFragmentArgs::class.java.classLoader)

            // The key check comes first because getInt returns 0 for a missing key, so a missing
            // bookName would otherwise look like 0.
            if (!bundle.containsKey("bookName")) {
                throw IllegalArgumentException("Required argument \"bookName\" is missing and does not have an android:defaultValue")
            }
            val bookName = bundle.getInt("bookName")
            if (!bundle.containsKey("realName")) {
                throw IllegalArgumentException("Required argument \"realName\" is missing and does not have an android:defaultValue")
            }

            // realName can be present but null, and that case throws too.
            return ChaptersFragmentArgs(
                bookName,
                bundle.getString("realName")
                    ?: throw IllegalArgumentException("Argument \"realName\" is marked as non-null but was passed a null value."),)
        }

    }

}
