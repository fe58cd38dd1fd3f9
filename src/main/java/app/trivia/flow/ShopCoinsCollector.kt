package app.trivia.flow

import android.widget.TextView
import com.obtarel.efikbible.trivia.ui.screens.ShopFragment
import data.UserRecord

// Shows the user's coin count in the shop header.
class ShopCoinsCollector(
    val fragment: ShopFragment
) {
    suspend fun emit(value: UserRecord?) {
        // The binding must still exist when a value arrives, or this throws.
        val binding = fragment.binding!!
        val coinsText = binding.coinsText as TextView
        // A null user makes the label read "null", because toString runs on the null coins value.
        coinsText.setText(value?.coins.toString())
    }
}
