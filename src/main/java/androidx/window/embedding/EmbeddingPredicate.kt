package androidx.window.embedding

import android.app.Activity
import android.content.Intent
import R.CallbackDispatcher
import java.util.function.Predicate

// Shared predicate; kind selects which check is applied to the tested object.
class EmbeddingPredicate(val target: Any, val kind: Int) : Predicate<Any?> {
    /**
     * Kind 0 expects obj to be an Intent and kind 1 an Activity, both checked against the Set in
     * target. An obj of another type throws ClassCastException.
     */
    override fun test(obj: Any?): Boolean {
        return when (kind) {
            0 -> {
                // intent predicate
                val rules = target as Set<*>
                val intent = obj as Intent
                EmbeddingAdapter.c(rules, intent)
            }
            1 -> {
                // activity predicate
                val rules = target as Set<*>
                val activity = obj as Activity
                EmbeddingAdapter.b(rules, activity)
            }
            else -> {
                // delegates to the wrapped callback
                val filters = target as CallbackDispatcher
                // For any other kind, the callback's result is cast to Boolean, so it must return
                // one.
                filters.invoke(obj) as Boolean
            }
        }
    }
}
