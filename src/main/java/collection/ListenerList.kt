package collection

import java.util.concurrent.CopyOnWriteArrayList

/**
 * A list of listeners or jobs that may change while it is iterated: each iteration sees the
 * elements present when it started.
 */
class ListenerList<T> : Iterable<T> {
    private val items = CopyOnWriteArrayList<T>()

    fun add(item: T): Boolean = items.add(item)

    fun remove(item: T): Boolean = items.remove(item)

    fun clear() = items.clear()

    val size: Int
        get() = items.size

    fun isEmpty(): Boolean = items.isEmpty()

    override fun iterator(): Iterator<T> = items.iterator()
}
