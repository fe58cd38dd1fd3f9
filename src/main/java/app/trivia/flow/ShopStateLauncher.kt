/*
 * Feeds the shop ViewModel's ad state flow into a ShopStateCollector; ShopAdButtonLauncher
 * collects the same flow separately.
 */
package app.trivia.flow

import app.quiz.AdState
import com.obtarel.efikbible.trivia.ui.screens.ShopFragment
import kotlinx.coroutines.flow.collectLatest

// Collects the ad state with ShopStateCollector.
class ShopStateLauncher(
    val fragment: ShopFragment
) {
    suspend fun launch() {
        fragment.shopViewModel.dialogFlow
            .collectLatest(ShopStateCollector(fragment, null) as suspend (AdState) -> Unit)
    }
}
