/*
 * Feeds each purchase state from the shop ViewModel's uiFlow into a ShopPurchaseCollector built
 * for the fragment.
 */
package app.trivia.flow

import app.quiz.PurchaseState
import com.obtarel.efikbible.trivia.ui.screens.ShopFragment
import kotlinx.coroutines.flow.collectLatest

// Collects the shop ViewModel's UI flow with ShopPurchaseCollector.
class ShopEventLauncher(
    val fragment: ShopFragment
) {
    suspend fun launch() {
        // collectLatest cancels an unfinished handler when a newer state arrives.
        fragment.shopViewModel.uiFlow
            .collectLatest(ShopPurchaseCollector(fragment, null) as suspend (PurchaseState) -> Unit)
    }
}
