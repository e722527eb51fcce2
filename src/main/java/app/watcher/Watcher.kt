package app.watcher

import kotlinx.coroutines.Job

/**
 * Holds the job of a running watch; replacing the watcher cancels that job.
 */
class Watcher(var job: Job? = null)
