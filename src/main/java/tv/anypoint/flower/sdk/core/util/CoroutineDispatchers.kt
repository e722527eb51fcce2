package tv.anypoint.flower.sdk.core.util

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The private constructor means only the companion is used. The platform flags are fixed for the
 * JVM.
 */
abstract class CoroutineDispatchers private constructor() {
  companion object PlatformInfo {

    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default

    fun getIoDispatcher(): CoroutineDispatcher = ioDispatcher

    fun getDefaultDispatcher(): CoroutineDispatcher = defaultDispatcher

    fun ioDispatcher(): CoroutineDispatcher = ioDispatcher

    val io: CoroutineDispatcher
      get() = ioDispatcher

    /** The main thread: player calls and the app's listener callbacks run there. */
    val main: CoroutineDispatcher
      get() = Dispatchers.Main

    fun mainDispatcher(): CoroutineDispatcher = Dispatchers.Main

    /** Where ad events are handed to the app's listeners. */
    fun dispatcher(): CoroutineDispatcher = Dispatchers.Main

    val isJvm: Boolean = true
    val isNative: Boolean = false
    val isJs: Boolean = false
  }
}
