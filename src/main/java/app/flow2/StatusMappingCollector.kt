package app.flow2

import kotlinx.coroutines.flow.FlowCollector as ValueCollector
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.models.base.UIState

// Forwards only the state of each emitted UIState.
class StatusMappingCollector<T>(
    val collector: ValueCollector<Status>,
    val evaluate: Int
) : ValueCollector<UIState<T>> {


    override suspend fun emit(value: UIState<T>) {
        // Every evaluate value forwards value.state unchanged, so the branch choice never alters
        // output.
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
