/*
 * Keeps a volatile reference to a map keyed by AdsCallback. lookup reads whichever map the field
 * holds at that moment, and the companion's field updater targets that same field.
 */
package state

import ads.AdsCallback
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class StateMap {

    @Volatile
    private var current: Any = emptyMap<AdsCallback, Any>()

    fun lookup(key: AdsCallback): Any?  {
        return (current as Map<*, *>)[key]
    }

    companion object {
        private val updater = AtomicReferenceFieldUpdater.newUpdater(StateMap::class.java, Any::class.java, "current")
    }
}
