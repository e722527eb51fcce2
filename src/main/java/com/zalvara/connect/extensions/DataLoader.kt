/*
 * Runs suspend loaders that produce State values and publishes their results through StateFlows.
 * load writes into the shared stateFlow and keeps the launched Job, and shouldStart checks that
 * Job against the JobType policy before any start. The send overloads instead return a new flow
 * for each call, and sendWithUIState runs the block inline and converts its State into a UIState.
 * setValue lets callers overwrite the shared state directly and optionally record a page number.
 */
package com.zalvara.connect.extensions

import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.base.State.ErrorState
import com.zalvara.connect.domain.models.base.State.ExceptionState
import com.zalvara.connect.domain.models.base.State.IdleState
import com.zalvara.connect.domain.models.base.State.LoadingState
import com.zalvara.connect.domain.models.base.State.SuccessState
import com.zalvara.connect.domain.models.base.UIState
import com.zalvara.connect.domain.models.base.exception
import com.zalvara.connect.domain.models.base.failed
import com.zalvara.connect.domain.models.base.loading
import com.zalvara.connect.domain.models.base.success
import java.util.Collections
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class DataLoader<T>(
    initialValue: State<T> = State.IdleState,
    private val jobType: JobType = JobType.IgnoreIfRunning,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
) {

    /**
     * Declared read-only but created as a MutableStateFlow, which is why load and setValue can
     * cast it back and write to it.
     */
    val stateFlow: StateFlow<State<T>> = MutableStateFlow(initialValue)

    /**
     * Only load assigns this, so shouldStart's running check sees only the most recent load job.
     */
    private var job: Job? = null

    private var lastPage: Int = 0

    private var canLoadMore: Boolean = true

    /**
     * The returned flow starts Idle, then becomes Loading, then either the block's result or an
     * ExceptionState; if shouldStart refuses, it stays Idle.
     */
    fun send(scope: CoroutineScope, block: suspend () -> State<T>): StateFlow<State<T>> {
        val ld = MutableStateFlow<State<T>>(IdleState)
        if (!shouldStart()) return ld
        scope.launchOnIO {
            try {
                ld.value = LoadingState
                ld.value = block()
            } catch (e: Exception) {
                ld.value = ExceptionState(e)
            }
        }
        return ld
    }

    fun send(block: suspend () -> State<T>): StateFlow<State<T>> {
        val ld = MutableStateFlow<State<T>>(IdleState)
        if (!shouldStart()) return ld
        // A new scope with its own Job means this work is bound to no caller scope and is not
        // stored in job.
        CoroutineScope(defaultDispatcher + Job()).launch {
            try {
                ld.value = LoadingState
                ld.value = block()
            } catch (e: Exception) {
                ld.value = ExceptionState(e)
            }
        }
        return ld
    }

    fun load(scope: CoroutineScope, block: suspend () -> State<T>) {
        if (!shouldStart()) return

        val mutableStateFlow = stateFlow as MutableStateFlow<State<T>>
        try {
            job = scope.launchOnIO {
                try {
                    (stateFlow as MutableStateFlow<State<T>>).value = LoadingState
                    val st = block()
                    (stateFlow as MutableStateFlow<State<T>>).value = st
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    mutableStateFlow.value = ExceptionState(e)
                }
            }
        } catch (e: Exception) {
            mutableStateFlow.value = ExceptionState(e)
        }
    }

    suspend fun sendWithUIState(block: suspend () -> State<T>): UIState<out T> {
        // A refused start yields an Exception status carrying AlreadyRunningException with an
        // empty map, unlike the null map on the other failure paths.
        if (!shouldStart()) return UIState(Status.Exception, null, null, AlreadyRunningException(), Collections.emptyMap())
        val state = try {
            block()
        } catch (e: Exception) {
            return UIState(Status.Exception, null, null, e, null)
        }

        return try {
            when (state) {
                is LoadingState -> state.loading()
                is SuccessState -> state.success()
                is ErrorState -> state.failed()
                is ExceptionState -> {
                    return state.exception()
                }
                else -> UIState(Status.Loading)
            }
        } catch (e: Exception) {
            UIState(Status.Exception, null, null, e, null)
        }
    }

    fun setValue(dataHolder: State<T>, page: Int? = null){
        (stateFlow as MutableStateFlow<State<T>>).value = dataHolder
        val lp = page
        // A null page leaves the last recorded page unchanged.
        if (lp != null) lastPage = lp
    }


    /**
     * Applies the job policy: with IgnoreIfRunning a running job blocks a new start,
     * with CancelAndRestart the running job is cancelled first.
     */
    fun shouldStart(): Boolean {
        if (jobType == JobType.IgnoreIfRunning) {
            if (job?.isActive == true) {
                return false
            }
        }

        if (jobType == JobType.CancelAndRestart) {
            // Returning true right after the cancel lets the caller start at once; load's
            // cancellation catch keeps the old job from writing an error afterwards.
            job?.cancel()
        }

        return true
    }
    class AlreadyRunningException : Exception()


    enum class JobType {
        CancelAndRestart,
        IgnoreIfRunning
    }
}
