/*
 * Removes a suspended emitter's entry from a SharedFlowImpl buffer when that emitter is disposed,
 * working under the flow's lock.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import app.coroutines2.Disposable2
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.flow.SharedFlowImpl

class SlotDisposable(
    val flow: SharedFlowImpl<*>,
    val sequence: Long,
    val element: Any?,
    val callerInfo: CancellableContinuationImpl<Unit>
) : Disposable2 {
    override fun dispose() {
        val flow = this.flow
        synchronized(flow) {
            // Sequences below head have already left the buffer, so there is nothing to clear.
            if (sequence >= flow.head) {
                val buffer = flow.buffer!!
                // the slot is released only while it still holds this emitter
                if (FlowSymbols.getBufferAt(buffer, sequence) === this) {
                    FlowSymbols.setBufferAt(buffer, sequence, FlowSymbols.NO_VALUE)
                    flow.cleanupTailLocked()
                }
            }
        }
    }
}
