package app.network

import app.watcher.Watcher
import kotlinx.coroutines.cancel
import kotlin.reflect.KProperty

class WatcherProperty<T>(
    initialValue: T,
    kind: Int,
) : ObservableChangeProperty<T>(initialValue, kind) {
    /**
     * An oldValue that is not a Watcher cancels nothing, and neither does a Watcher whose job is null.
     */
    override fun onChange(
        property: KProperty<*>,
        oldValue: T,
        newValue: T,
    ) {
        // the replaced watcher's job is cancelled
        (oldValue as? Watcher)?.job?.cancel("watcher replaced")
    }
}
