/*
 * Turns each Preferences snapshot into one key's value before emitting it downstream: kind 0 reads
 * a Boolean, defaulting to false, and any other kind reads a String that may be null.
 */
package app.datastore.mapping

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class PreferenceMapCollector(
    val upstream: FlowCollector<Any?>,
    val key: Preferences.Key<*>,
    val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val preferences = (value as Preferences)[key as Preferences.Key<Boolean>] ?: false
                upstream.emit(preferences)
            }
            else -> {
                val preferences = (value as Preferences)[key as Preferences.Key<String>]
                upstream.emit(preferences)
            }
        }

    }
}
