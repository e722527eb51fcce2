/*
 * Wraps a suspend lambda as a Flow: each collection runs the lambda with the collector as
 * receiver, and AbstractFlow checks that emissions keep the collector's context.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.flow.AbstractFlow
import kotlinx.coroutines.flow.FlowCollector

class SuspendingFlow(
    function: Function2<*, *, *>
) : AbstractFlow<Any?>() {
    /**
     * Casting here makes a non-suspend function fail at construction rather than at collection.
     */
    private val block: SuspendLambda = function as SuspendLambda

    override suspend fun collectSafely(collector: FlowCollector<Any?>) {
        @Suppress("UNCHECKED_CAST")
        (block as suspend FlowCollector<Any?>.() -> Unit).invoke(collector)
    }
}
