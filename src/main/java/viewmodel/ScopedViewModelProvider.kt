package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/** Gets a view model from a store under a given key, creating it with the factory. */
class ScopedViewModelProvider(
    store: ViewModelStore,
    factory: ViewModelProvider.Factory,
    extras: CreationExtras,
) {
    private val provider = ViewModelProvider(store, factory, extras)

    fun <T : ViewModel> obtain(modelClass: KClass<T>, key: String): T = provider[key, modelClass.java]
}
