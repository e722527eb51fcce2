/*
 * Collects into a Ref.ObjectRef or into an EventPageViewModel's ready state, chosen by refType.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import com.zalvara.connect.presentation.player.base.eventPage.viewModel.EventPageViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

class ValueCollector(
    val obj: Any?,
    val refType: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (refType == 0) {
            @Suppress("UNCHECKED_CAST")
            val ref = obj as Ref.ObjectRef<Any?>
            ref.element = value
            // Aborting right after the store keeps only the first value, as first() does.
            throw AbortFlowException(this)
        } else {
            // Any refType other than 0 expects Boolean values; any other value throws
            // ClassCastException.
            val flag = value as Boolean
            (obj as EventPageViewModel).isReadyState.value = flag
        }
    }
}
