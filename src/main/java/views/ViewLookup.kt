package views

import android.view.View
import androidx.viewbinding.ViewBindings

/** ViewBindings.findChildViewById under a project name, with the id first. */
object ViewLookup {
    fun <T : View> findChild(id: Int, rootView: View): T? = ViewBindings.findChildViewById(rootView, id)

    fun findChildById(id: Int, rootView: View): View? = ViewBindings.findChildViewById(rootView, id)
}
