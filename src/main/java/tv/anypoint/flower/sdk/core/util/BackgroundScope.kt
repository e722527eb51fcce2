package tv.anypoint.flower.sdk.core.util

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * Where the SDK runs its background work (caching, prefetching, callbacks): the IO dispatcher on
 * the JVM, where background work is always enabled.
 */
object BackgroundScope {
    private val backgroundScope: CoroutineScope by lazy { CoroutineScope(SupervisorJob() + dispatcher()) }

    fun dispatcher(): CoroutineDispatcher = CoroutineDispatchers.getIoDispatcher()

    fun getScope(): CoroutineScope = backgroundScope

    fun isEnabled(): Boolean = CoroutineDispatchers.isJvm

    fun isDisabled(): Boolean = !isEnabled()

    fun isIos(): Boolean = CoroutineDispatchers.isNative

    /** Android's log cuts long lines, so long messages are split there. */
    val canLogLongMessages: Boolean = false
}
