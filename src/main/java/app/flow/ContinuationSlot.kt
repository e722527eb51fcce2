/*
 * Slot for a StateFlowImpl collector. Its _slot is null when free, FlowSymbols.NONE when held, or
 * the continuation of a collector waiting in awaitSlot.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import api.AbstractSlot
import api.SlotResumes
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.StateFlowImpl
import kotlinx.coroutines.suspendCancellableCoroutine

class ContinuationSlot : AbstractSlot<StateFlowImpl<*>>() {

    val _slot = AtomicReference<Any?>(null)

    override fun tryAcquire(flow: StateFlowImpl<*>): Boolean {
        if (_slot.get() != null) {
            return false
        }
        _slot.set(FlowSymbols.NONE)
        return true
    }

    override fun takeAll(flow: StateFlowImpl<*>): Array<Continuation<Unit>?> {
        // Frees the slot and reports no continuations to resume.
        _slot.set(null)
        return SlotResumes.EMPTY
    }

    suspend fun awaitSlot() {
        suspendCancellableCoroutine<Unit> { continuation ->
            val none = FlowSymbols.NONE
            // Parks the continuation by swapping it in for NONE. If the slot holds anything else,
            // it resumes at once without suspending, and it retries while the slot still reads
            // NONE.
            while (!_slot.compareAndSet(none, continuation)) {
                if (_slot.get() !== none) {
                    continuation.resume(Unit)
                    break
                }
            }
        }
    }
}
