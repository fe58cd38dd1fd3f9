/*
 * Returns one of the host activity's ViewModelStore, default creation extras or default factory,
 * chosen by kind: 0, 1, or any other value.
 */
package app.trivia.flow

import com.obtarel.efikbible.trivia.ui.screens.StatsFragment

class ActivityViewModelSource(private val fragment: StatsFragment, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
}
