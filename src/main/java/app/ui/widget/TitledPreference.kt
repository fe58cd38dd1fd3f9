/*
 * Adds an optional title to BasePreference. The title is read from the TitledPreference styleable
 * attributes and is included in equality, hashing and the string form.
 */
package app.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.navigation.NavDestination
import androidx.navigation.Navigator
import app.ui.base.BasePreference

class TitledPreference constructor(
    params: Navigator<out NavDestination>
) : BasePreference(params) {

    var title: String? = null
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TitledPreference) return false
        // Two instances are equal only when both the base state and the title match. hashCode
        // combines the same two parts, so equal objects hash alike.
        if (!super.equals(other)) return false

        return title == other.title
    }

    override fun readAttributes(context: Context, attrs: AttributeSet) {
        super.readAttributes(context, attrs)

        context.resources.obtainAttributes(
            attrs,
            R.styleable.TitledPreference
        ).run {
            // A missing attribute leaves the current title as it is.
            getString(0)?.let { title = it }
            // recycle hands the TypedArray back once the title is read, so it must not be touched
            // afterwards.
            recycle()
        }

    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // A null title adds 0, so a base hash h gives 31 * h.
        result = 31 * result + (title?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return buildString {
            append(super.toString())
            append(" class=")
            // The title is printed after the " class=" label, with null written out as the text
            // null.
            if (title == null) append("null")
            else append(title)
        }
    }
}
