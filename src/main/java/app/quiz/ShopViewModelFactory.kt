package app.quiz

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.ads.AdManager
import billing.BillingManager

/** Builds the shop's view model from the game repository and the application's ad and billing managers. */
class ShopViewModelFactory(
    private val repository: GameRepository,
    private val adManager: AdManager,
    private val billingManager: BillingManager
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        if (modelClass == GameViewModel::class.java) GameViewModel(repository, adManager, billingManager) as T
        else throw IllegalArgumentException("Unknown view model: ${modelClass.name}")

    fun creates(modelClass: Class<*>) = modelClass == GameViewModel::class.java
}
