package app.flow

import kotlinx.coroutines.flow.MutableStateFlow

/** Creates the ViewModels' mutable state holders with their first value. */
object StateFlowFactory {
    fun <T> MutableStateFlow(value: T): MutableStateFlow<T> = kotlinx.coroutines.flow.MutableStateFlow(value)

    fun <T> b(value: T): MutableStateFlow<T> = MutableStateFlow(value)
}
