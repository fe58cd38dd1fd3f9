package app.trivia.flow

import com.obtarel.efikbible.trivia.ui.screens.LevelCompleteFragment

// Supplies the hosting activity's ViewModel store (kind 0), creation extras (kind 1)
// or ViewModel factory (any other kind) for LevelCompleteFragment's activity-scoped ViewModel.
class LevelCompleteStoreProvider(
    val fragment: LevelCompleteFragment,
    val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        // requireActivity throws if the fragment has no host activity, so call this only while the
        // fragment is attached.
        return when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
