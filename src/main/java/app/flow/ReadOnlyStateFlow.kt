package app.flow

import kotlinx.coroutines.flow.StateFlow

/**
 * A read-only view of a ViewModel's mutable state: observers can collect and read the value, only
 * the ViewModel holding the mutable flow pushes new states.
 */
class ReadOnlyStateFlow<T>(private val flow: StateFlow<T>) : StateFlow<T> by flow
