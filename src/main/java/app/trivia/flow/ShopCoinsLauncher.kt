package app.trivia.flow

import com.obtarel.efikbible.trivia.ui.screens.ShopFragment
import kotlinx.coroutines.flow.collectLatest

// Collects the shop ViewModel's user flow into the coins label.
class ShopCoinsLauncher(
    val fragment: ShopFragment
) {
    suspend fun launch() {
        // Each new user record cancels a label update that is still suspended.
        fragment.shopViewModel.answerFlow
            .collectLatest(ShopCoinsCollector(fragment)::emit)
    }
}
