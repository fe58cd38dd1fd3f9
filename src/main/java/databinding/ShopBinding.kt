/*
 * Inflates the shop layout and finds its views once, then passes them to a private constructor, so
 * inflate is the only way to get a binding. The ad card's button is looked up inside the card view
 * rather than the whole root. adSection and adButton return the same objects as adCard and button.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.obtarel.efikbible.R

/** The views of the shop screen (layout shop). */
class ShopBinding private constructor(
    val root: View,
    val toolbar: Toolbar,
    val coinsText: TextView,
    val coinsList: RecyclerView,
    val adCard: ShopAdCardBinding,
    val subscriptionsList: RecyclerView
) {
    /** The ad card under its other name. */
    val adSection: ShopAdCardBinding
        get() = adCard

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ShopBinding {
            // The layout is always inflated unattached and the root is added by hand below, so
            // attachToParent with a null parent leaves the view detached instead of attaching it.
            val root = inflater.inflate(R.layout.shop, parent, false)
            if (attachToParent) parent?.addView(root)
            val card = root.findViewById<View>(R.id.ad_card)
            return ShopBinding(
                root,
                root.findViewById(R.id.toolbar),
                root.findViewById(R.id.coins_text),
                root.findViewById(R.id.coins_list),
                ShopAdCardBinding(card, card.findViewById(R.id.button)),
                root.findViewById(R.id.subscriptions_list)
            )
        }
    }
}

/** The rewarded-ad card of the shop (layout shop_ad_card). */
class ShopAdCardBinding(val root: View, val button: Button) {
    val adButton: Button
        get() = button
}
