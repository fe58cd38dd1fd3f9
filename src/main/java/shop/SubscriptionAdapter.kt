/*
 * Shows a list of plans fixed at construction; the adapter has no way to replace that list or tell
 * the view about changes.
 */
package shop

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obtarel.efikbible.R

/** The remove-ads plans; tapping a row hands its plan to onClick. */
class SubscriptionAdapter(
    private val plans: List<SubscriptionPlan>,
    private val onClick: (SubscriptionPlan) -> Unit
) : RecyclerView.Adapter<SubscriptionAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.plan_name)
        val price: TextView = view.findViewById(R.id.plan_price)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_subscription_plan, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Each bind reads the plan at its position and replaces the click listener, so a recycled
        // row reports the plan it now shows.
        val plan = plans[position]
        holder.name.text = plan.name
        holder.price.text = plan.price
        holder.itemView.setOnClickListener { onClick(plan) }
    }

    override fun getItemCount() = plans.size
}
