package app.coroutines2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.cancellation.CancellationException

/** The coroutine builders the app's helpers and screens start their work with. */
object CoroutineBuilders {

    /**
     * Starts [block] with no owner to cancel it (a helper's own background read): it runs on the
     * default dispatcher and lives as long as the process.
     */
    @JvmStatic
    fun launch(block: suspend CoroutineScope.() -> Unit): Job =
        CoroutineScope(SupervisorJob() + Dispatchers.Default).launchIn(block)

    /** Starts [block] in the caller's scope (a screen's lifecycle scope), cancelled with it. */
    @JvmStatic
    fun launch(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job =
        scope.launchIn(block)

    /** A long-running collection (a stored setting's flow) that no owner cancels. */
    @JvmStatic
    fun launchCoroutine(block: suspend CoroutineScope.() -> Unit): Job = launch(block)

    /** Runs [block] to its end on the calling thread and returns its result. */
    @JvmStatic
    fun <T> runBlocking(block: suspend CoroutineScope.() -> T): T =
        kotlinx.coroutines.runBlocking(block = block)

    /** A scope over [context], with a Job of its own when the context has none. */
    @JvmStatic
    fun createScope(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    /** The cancellation that fails a job because of [cause]. */
    @JvmStatic
    fun cancellationExceptionFrom(message: String, cause: Throwable?): CancellationException =
        CancellationException(message).apply { initCause(cause) }

    private fun CoroutineScope.launchIn(block: suspend CoroutineScope.() -> Unit): Job =
        launch(block = block)
}
