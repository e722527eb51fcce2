package tv.anypoint.flower.sdk.core.util

import kotlinx.coroutines.CoroutineDispatcher
import app.coroutines2.G_2

/**
 * The private constructor means only the companion is used. The platform flags are fixed for the
 * JVM.
 */
abstract class CoroutineDispatchers private constructor() {
  companion object PlatformInfo {

    private val ioDispatcher: CoroutineDispatcher = G_2.a
    private val defaultDispatcher: CoroutineDispatcher = F6.c.c

    fun getIoDispatcher(): CoroutineDispatcher = ioDispatcher

    fun getDefaultDispatcher(): CoroutineDispatcher = defaultDispatcher

    val isJvm: Boolean = true
    val isNative: Boolean = false
    val isJs: Boolean = false
  }
}
