/*
 * Presents three targets as one three-argument function chosen by kind; only kind 1 returns a
 * value, a QNameEntry built from the first and third arguments, while the others return Unit.
 */
package app.functional

import app.network.callbacks.ChainedCallback
import app.xml.stream.CacheIndex
import app.xml.stream.QNameEntry
import kotlinx.coroutines.sync.b

class FunctionAdapter2(private val target: Any, private val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) = when (kind) {
        0 -> { (target as b).b(); Unit }
        1 -> QNameEntry(target as CacheIndex, p1 as Int, p3 as Map.Entry<String, Any?>)
        else -> { (target as ChainedCallback<Any?>).invoke(p1 as Throwable?); Unit }
    }
}
