package a

import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * R8-merged class: its static t is ViewBindings.findChildViewById with the arguments swapped;
 * subclasses pass their arity to the constructor.
 */
open class a_2(@JvmField val arity: Int) {
    companion object {
        @JvmStatic
        fun <T : View> t(id: Int, rootView: View): T? = ViewBindings.findChildViewById(rootView, id)
    }
}
