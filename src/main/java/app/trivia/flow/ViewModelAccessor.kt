/*
 * Reads view-model parts from an owner held in a Lazy, chosen by mode: 0 and 2 return its store,
 * and every other mode returns its creation extras, so no mode returns a factory.
 */
package app.trivia.flow

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelAccessor(
    private val viewModelLazy: Lazy<ViewModelStoreOwner>,
    private val mode: Int,
) : Function0<Any> {
    /**
     * The Lazy's value is read on each call, so the owner is needed only when invoke runs.
     */
    override fun invoke(): Any {
        // Owners without a default factory get empty creation extras.
        return when (mode) {
            0 -> viewModelLazy.value.viewModelStore
            1 -> (viewModelLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
            // Mode 2 returns the same store as mode 0.
            2 -> viewModelLazy.value.viewModelStore
            else -> {
                (viewModelLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            }
        }
    }
}
