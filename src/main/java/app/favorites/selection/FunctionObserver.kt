/*
 * Adapts a Kotlin function to a LiveData Observer: onChanged invokes the wrapped function with the
 * new value and discards its result. Equality and hashing both go through the wrapped function, so
 * two wrappers around equal functions compare equal and hash alike.
 */
package app.favorites.selection

import androidx.lifecycle.Observer
import tv.anypoint.flower.sdk.core.manifest.proxy.FunctionDispatcher
import kotlin.jvm.internal.FunctionAdapter

// Wraps a function as an Observer; kind tells which constructor was used.
class FunctionObserver private constructor(
    @JvmField val kind: Int,
    @JvmField val function: Function1<Any?, Any?>,
) : Observer<Any?>, FunctionAdapter {

    constructor(function: (Any?) -> Any?) : this(0, function)

    /**
     * The marker is never read; picking this overload just sets kind to 1.
     */
    constructor(function: (Any?) -> Any?, marker: Byte) : this(1, function)

    @Suppress("UNCHECKED_CAST")
    internal constructor(function: FunctionDispatcher) : this(3, function as Function1<Any?, Any?>)

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // Only objects that are both Observer and FunctionAdapter can match, so a plain Observer
        // lambda never equals this wrapper.
        return if (other is Observer<*> && other is FunctionAdapter)
            function == other.getFunctionDelegate()
        else false
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
