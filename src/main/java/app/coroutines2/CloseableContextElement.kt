/*
 * Base for coroutine dispatchers that can be closed; its Key finds the context's dispatcher only
 * when it is this type, otherwise null.
 */
package app.coroutines2

import java.io.Closeable
import kotlin.coroutines.AbstractCoroutineContextKey
import kotlinx.coroutines.CoroutineDispatcher

abstract class CloseableContextElement: CoroutineDispatcher(), Closeable, AutoCloseable {
    @OptIn(ExperimentalStdlibApi::class)
    companion object Key : AbstractCoroutineContextKey<CoroutineDispatcher, CloseableContextElement>(
        CoroutineDispatcher.Key,
        { it as? CloseableContextElement }
    )
}
