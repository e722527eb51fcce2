/*
 * Runs a suspend action on each value of a StateFlow, mostly tied to a LifecycleOwner. The
 * owner-bound variants launch in lifecycleScope, so collection ends when the owner is destroyed.
 * flowWithLifecycle also stops collection whenever the lifecycle drops below the given state and
 * restarts it on return. Because the source is a StateFlow, each restart first delivers the
 * current value again. The top-level functions that take the flow as first argument only forward
 * to the extensions.
 */
package com.zalvara.connect.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

fun <T> StateFlow<T>.listen(lifecycleOwner: LifecycleOwner, action: suspend (T) -> Unit) {
    lifecycleOwner.lifecycleScope.launch {
        this@listen.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect(action)
    }
}

/**
 * Collecting a StateFlow never completes, so this suspends until the calling coroutine is
 * cancelled.
 */
suspend fun <T> StateFlow<T>.listen(action: suspend (T) -> Unit) {
    collect(action)
}

fun <T> StateFlow<T>.collectWhenCreated(lifecycleOwner: LifecycleOwner, action: suspend (T) -> Unit) {
    lifecycleOwner.lifecycleScope.launch {
        this@collectWhenCreated.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.CREATED).collect(action)
    }
}

fun <T> StateFlow<T>.collectWhenIsResume(lifecycleOwner: LifecycleOwner, action: suspend (T) -> Unit) {
    lifecycleOwner.lifecycleScope.launch {
        this@collectWhenIsResume.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.RESUMED).collect(action)
    }
}
/**
 * This is gated on STARTED, the same state as listen; only collectWhenIsResume waits for RESUMED.
 */
fun <T> StateFlow<T>.collectWhenResumed(lifecycleOwner: LifecycleOwner, action: suspend (T) -> Unit) {
    lifecycleOwner.lifecycleScope.launch {
        this@collectWhenResumed.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect(action)
    }
}

// The screens' call form with the flow as first argument.
@JvmName("collectFlowWhenCreated")
fun <T> collectWhenCreated(flow: StateFlow<T>, lifecycleOwner: LifecycleOwner, action: suspend (T) -> Unit) =
    flow.collectWhenCreated(lifecycleOwner, action)

@JvmName("collectFlowWhenResumed")
fun <T> collectWhenResumed(flow: StateFlow<T>, lifecycleOwner: LifecycleOwner, action: suspend (T) -> Unit) =
    flow.collectWhenResumed(lifecycleOwner, action)

@JvmName("listenFlow")
fun <T> listen(flow: StateFlow<T>, lifecycleOwner: LifecycleOwner, action: suspend (T) -> Unit) =
    flow.listen(lifecycleOwner, action)
