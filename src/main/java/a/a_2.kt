package a

import android.view.View
import androidx.viewbinding.ViewBindings

/** R8-merged class: its static t is ViewBindings.findChildViewById with the arguments swapped. */
class a_2 {
    companion object {
        @JvmStatic
        fun <T : View> t(id: Int, rootView: View): T? = ViewBindings.findChildViewById(rootView, id)
    }
}
