package app.trivia.flow

import com.obtarel.efikbible.trivia.ui.screens.SettingsFragment

// Supplies the hosting activity's ViewModel store (kind 0), creation extras (kind 1)
// or ViewModel factory (any other kind) for SettingsFragment's activity-scoped ViewModel.
class SettingsStoreProvider(
    val fragment: SettingsFragment,
    val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        // requireActivity throws when the fragment is detached, so invoke only while it has a host
        // activity.
        return when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
