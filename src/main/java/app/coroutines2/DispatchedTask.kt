package app.coroutines2

import app.coroutines.context.DispatchedContinuation
import app.coroutines.context.noThreadElements
import app.coroutines.context.restoreThreadContext
import app.coroutines.context.updateThreadContext
import app.coroutines.continuation.Continuation2
import app.coroutines.scheduling.SchedulerTask
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutinesInternalError

/**
 * Task that resumes its [delegate] continuation with the state returned by [takeState],
 * checking the [Job] of the context first when [resumeMode] is cancellable.
 */
@PublishedApi
internal abstract class DispatchedTask<T>(

    /**
     * Defines resume behavior; cancellable modes make [run] check the job before resuming.
     */
    @JvmField
    public var resumeMode: Int
) : SchedulerTask(0L, false) {

    internal abstract val delegate : Continuation2<T>

    /**
     * Called when the job of the context was found cancelled before resuming.
     */
    internal open fun onCancellation(cause : CancellationException?) {}

    /**
     * Returns the state to resume the continuation with.
     */
    internal abstract fun takeState(): Any?

    internal open fun getExceptionalResult(state: Any?): Throwable? =
        (state as? CompletedExceptionally)?.cause

    /**
     * Unchecked cast: a state of the wrong type fails only where the value is used.
     */
    internal open fun getSuccessfulResult(state: Any?): T =
        @Suppress("UNCHECKED_CAST")
        state as T

    public fun handleFatalException(exception: Throwable) {
        // Wraps any failure from run as CoroutinesInternalError, then reports it to the delegate's
        // context.
        val reason = CoroutinesInternalError("Fatal exception in coroutines machinery for $this. " +
            "Please read KDoc to 'handleFatalException' method and report this incident to maintainers", exception)
        handleCoroutineException(delegate.context, reason)
    }

    public override fun run() {
        try {
            // A delegate of any other type throws here and ends in handleFatalException.
            val delegate = delegate as DispatchedContinuation<T>
            val continuation = delegate.continuation
            val context = continuation.context
            // Installs the context's thread elements; the finally block restores oldValue.
            val oldValue = updateThreadContext(context, delegate.value)
            // When elements were installed, the returned completion decides below whether they are
            // restored here.
            val undispatchedCompletedResult = if (oldValue !== noThreadElements) continuation.updateUndispatched(context, oldValue) else null
            try {
                var job: Job? = null
                // do/while(false) lets the cancelled path break out before the normal resume.
                do {
                    val context = continuation.context
                    val state = takeState() // NOTE: Must take state in any case, even if cancelled
                    val exception = getExceptionalResult(state)
                    /*
                     * Check whether continuation was originally resumed with an exception.
                     * If so, it dominates cancellation, otherwise the original exception
                     * will be silently lost.
                     */
                    job = if (exception == null && isCancellableMode(resumeMode)) context[Job] else null

                    // An inactive job resumes with its cancellation exception instead of the taken
                    // state, after onCancellation runs.
                    if (job != null && !job.isActive) {
                        val cause = job.getCancellationException()
                        onCancellation(cause)
                        continuation.resumeWith(Result.failure(cause))
                        break
                    }
                    if (exception != null) continuation.resumeWith(Result.failure(exception))
                    else continuation.resumeWith(Result.success(getSuccessfulResult(state)))
                    break
                } while(false)
            } finally {
                // Restores when nothing was installed or when the completion asks for it.
                if (undispatchedCompletedResult == null || undispatchedCompletedResult.shouldThreadContextBeRestored()) {
                    restoreThreadContext(context, oldValue)
                }
            }
        } catch (e: Throwable) {
            handleFatalException(e)
        }
    }
}
