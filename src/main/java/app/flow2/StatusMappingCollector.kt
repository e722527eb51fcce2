/*
 * Adapts a downstream FlowCollector of Status so that it can collect UIState values, passing on
 * the state field of each value it receives.
 */
package app.flow2

import kotlinx.coroutines.flow.FlowCollector
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.models.base.UIState

// Forwards only the state of each emitted UIState.
class StatusMappingCollector<T>(
    val collector: FlowCollector<Status>,
    val evaluate: Int
) : FlowCollector<UIState<T>> {


    override suspend fun emit(value: UIState<T>) {
        // Every evaluate value, including negative or unlisted ones, reaches the same emit call.
        return when (evaluate) {
            0 -> {
                collector.emit(value.state)
            }
            1 -> {
                collector.emit(value.state)
            }

            else -> {
                collector.emit(value.state)
            }
        }
    }
}
