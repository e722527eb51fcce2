package app.coroutines2

import java.io.Closeable
import kotlin.coroutines.AbstractCoroutineContextKey
import kotlinx.coroutines.CoroutineDispatcher as CoroutineContextElement

abstract class CloseableContextElement: CoroutineContextElement(), Closeable, AutoCloseable {
    /**
     * Polymorphic key: lookup by Key returns the element only when it is a
     * CloseableContextElement.
     */
    @OptIn(ExperimentalStdlibApi::class)
    companion object Key : AbstractCoroutineContextKey<CoroutineContextElement, CloseableContextElement>(
        CoroutineContextElement.Key,
        { it as? CloseableContextElement }
    )
}
