/*
 * Runs queued suspend jobs one at a time, in order, on one coroutine started on the IO dispatcher
 * at construction; a failing job is logged and the next one runs.
 */
package tv.anypoint.flower.sdk.core.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class ConcurrentQueue {
  companion object : FLogging()

  private val channel = Channel<suspend () -> Unit>(Channel.UNLIMITED)

  init {
    CoroutineScope(Dispatchers.IO).launch {
      for (job in channel) {
        try {
          job.invoke()
        } catch (exception: Throwable) {
          logger.warn(exception) {
            "ConcurrentQueue: Job error"
          }
        }
      }
    }
  }

  fun addJob(job: suspend () -> Unit) {
    logger.verbose { "ConcurrentQueue: Add job" }
    // Unlimited capacity means this never suspends; after close the send fails and the job is
    // dropped.
    channel.trySend(job)
  }

  fun close() {
    channel.close()
    logger.verbose { "ConcurrentQueue: Close" }
  }
}
