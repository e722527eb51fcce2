/*
 * Suspends the caller, then resumes it with the given exception from a task sent to
 * DispatcherHolder's dispatcher, so the exception surfaces after a dispatch rather than inline.
 */
package retrofit2

import app.coroutines2.DispatcherHolder
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

abstract class SuspendAndThrow {
    companion object {
        suspend fun suspendAndThrow(e: Exception): Any {
            return suspendCoroutine {
                val context = it.context
                DispatcherHolder.dispatcher.dispatch(context) {
                    it.resumeWithException(e)
                }
            }
        }
    }
}
