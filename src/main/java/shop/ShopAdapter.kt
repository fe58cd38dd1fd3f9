/*
 * Shows coin packs through ListAdapter: callers pass a new list to submitList, and DiffUtil works
 * out the row changes off the main thread.
 */
package shop

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obtarel.efikbible.R

/** The coin packs; tapping a row hands its pack to onClick. */
class ShopAdapter(private val onClick: (CoinPackage) -> Unit) :
    ListAdapter<CoinPackage, ShopAdapter.ViewHolder>(Diff) {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val coins: TextView = view.findViewById(R.id.coin_amount)
        val bonus: TextView = view.findViewById(R.id.coin_bonus)
        val price: TextView = view.findViewById(R.id.coin_price)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_coin_package, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.coins.text = "${item.coins} Coins"
        // The bonus label is filled and shown only for a positive bonus. A pack with 0 gets empty
        // text and GONE, so a recycled row never keeps an earlier pack's bonus.
        holder.bonus.text = if (item.bonus > 0) "+${item.bonus} bonus" else ""
        holder.bonus.visibility = if (item.bonus > 0) View.VISIBLE else View.GONE
        holder.price.text = item.price
        // A new listener is set on every bind and captures this row's current pack, so a recycled
        // row reports what it now shows.
        holder.itemView.setOnClickListener { onClick(item) }
    }

    private object Diff : DiffUtil.ItemCallback<CoinPackage>() {
        /**
         * Rows are matched by product id, so a pack whose coins, bonus or price changed under the
         * same id is redrawn in place.
         */
        override fun areItemsTheSame(oldItem: CoinPackage, newItem: CoinPackage) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: CoinPackage, newItem: CoinPackage) = oldItem == newItem
    }
}
