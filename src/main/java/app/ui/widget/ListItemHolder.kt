package app.ui.widget

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list row's holder. */
open class ListItemHolder(view: View) : RecyclerView.ViewHolder(view)
