/*
 * Routes NavDestination inflation through one overridable hook.
 */
package app.ui.base

import android.content.Context
import android.util.AttributeSet
import androidx.navigation.NavDestination
import androidx.navigation.Navigator

/**
 * androidx.navigation's NavDestination under a project name: onInflate hands on to
 * readAttributes, whose base reads the destination's own attributes.
 */
open class BasePreference(params: Navigator<out NavDestination>) : NavDestination(params) {
    open fun readAttributes(context: Context, attrs: AttributeSet) {
        super.onInflate(context, attrs)
    }

    /**
     * A subclass that overrides readAttributes without calling super skips the destination's own
     * attribute parsing, because onInflate goes nowhere else.
     */
    override fun onInflate(context: Context, attrs: AttributeSet) = readAttributes(context, attrs)
}
