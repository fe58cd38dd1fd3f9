/*
 * Wraps a Kotlin function as a LiveData Observer whose equality and hash follow the wrapped
 * function, so two wrappers around the same function count as the same observer.
 */
package app.bible.reader

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Adapts a Kotlin function to an Observer; equality follows the wrapped function.
class FunctionObserver<T>(private val functionDelegate: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        functionDelegate.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // Only observers that are also FunctionAdapters can match, so a plain Observer is never
        // equal.
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        val thisFunction = functionDelegate
        val thatFunction = other.getFunctionDelegate()
        return thisFunction == thatFunction
    }

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun getFunctionDelegate(): Function<*> = functionDelegate
}
