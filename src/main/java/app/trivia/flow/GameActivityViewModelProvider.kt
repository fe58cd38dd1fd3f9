/*
 * Returns one part of the host activity's view-model setup, chosen by mode: 0 gives the store, 1
 * gives the creation extras, and any other value gives the factory.
 */
package app.trivia.flow

import com.obtarel.efikbible.trivia.ui.screens.GameFragment

class GameActivityViewModelProvider(
    private val fragment: GameFragment,
    private val mode: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        return when (mode) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
