/*
 * Returns one part of the host activity's view-model setup, chosen by mode: 0 and 3 return the
 * store, 1 and 4 return the creation extras, and 2 or any other value returns the factory.
 */
package app.trivia.flow

import com.obtarel.efikbible.trivia.ui.screens.HomeFragment

class HomeActivityViewModelProvider(
    private val fragment: HomeFragment,
    private val mode: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        return when (mode) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().defaultViewModelProviderFactory
            3 -> fragment.requireActivity().viewModelStore
            4 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
