/*
 * Zero-argument function that returns the host activity's ViewModelStore for action 0 and its
 * default creation extras for any other action, scoping welcome view models to the activity.
 */
package app.bible.reader

import com.obtarel.efikbible.WelcomeFragment
import kotlin.jvm.internal.Lambda

class WelcomeStoreProvider   internal constructor(
        private val fragment: WelcomeFragment,
        private val action: Int
    ) : Lambda<Any>(0), Function0<Any> {
        public override fun invoke(): Any {
            return when (action) {
                0 -> fragment.requireActivity().viewModelStore
                else -> fragment.requireActivity().defaultViewModelCreationExtras
            }
        }
    }
