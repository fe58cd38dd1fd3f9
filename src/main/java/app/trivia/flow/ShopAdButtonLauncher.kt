package app.trivia.flow

import com.obtarel.efikbible.trivia.ui.screens.ShopFragment
import kotlinx.coroutines.flow.collectLatest

// Collects the ad state into the ad button.
class ShopAdButtonLauncher(
    val fragment: ShopFragment
) {
    suspend fun launch() {
        // ShopStateLauncher collects this same dialogFlow separately.
        fragment.shopViewModel.dialogFlow.collectLatest(
            ShopAdButtonCollector(fragment)::emit
        )
    }
}
