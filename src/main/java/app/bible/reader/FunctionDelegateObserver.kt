package app.bible.reader

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that also exposes its delegate as a FunctionAdapter, so that
 * two adapters around the same function compare equal.
 */
internal class FunctionDelegateObserver<T>(
    private val delegate: Function1<T, Unit>
) : Observer<T>, FunctionAdapter {

    /** The form the reader uses: [kind] 0 hands each value to [handler]. */
    constructor(kind: Int, handler: (Any?) -> Any?) : this({ value: T -> handler(value); Unit })

    override fun onChanged(value: T) {
        delegate.invoke(value)
    }

    /**
     * This is equal to any observer that is also a FunctionAdapter wrapping the same delegate, so
     * a fresh wrapper matches a registered one.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter
            && delegate == other.getFunctionDelegate()
    }

    /**
     * Hashes by the delegate, consistent with equals.
     */
    override fun hashCode(): Int = delegate.hashCode()

    override fun getFunctionDelegate(): Function<*> = delegate
}
