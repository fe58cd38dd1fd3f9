package util

import android.view.View
import androidx.viewbinding.ViewBindings

/** ViewBindings.findChildViewById under a project name, with the id first. */
object ViewBindingUtils {
    fun findChildViewById(id: Int, rootView: View): View? = ViewBindings.findChildViewById(rootView, id)
}
