package androidx.window.embedding

import R.CallbackDispatcher
import java.util.function.Predicate

// Shared predicate; kind selects which check is applied to the tested object.
class EmbeddingPredicate(val target: Any, val kind: Int) : Predicate<Any?> {
    override fun test(obj: Any?): Boolean {
        return when (kind) {
            else -> {
                // delegates to the wrapped callback
                val filters = target as CallbackDispatcher
                // The callback's result is cast to Boolean, so it must return one.
                filters.invoke(obj) as Boolean
            }
        }
    }
}
