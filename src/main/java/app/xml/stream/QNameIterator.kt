/*
 * Walks all the owner's namespace slots in order, stepping through each slot's map with an inner
 * iterator. When that iterator runs dry, it moves to the next slot. Each entry is passed with its
 * slot index and namespace to the transform. remove deletes through the inner iterator, lowers the
 * owner's size and closes the gap when a slot becomes empty.
 */
package app.xml.stream

import app.function.Function3

internal class QNameIterator(
    private val owner: CacheIndex,
    private val transform: Function3<Int, String, MutableMap.MutableEntry<String, Any?>, Any?>
) : MutableIterator<Any?> {

    private var index: Int = 0
    private var innerIterator: MutableIterator<MutableMap.MutableEntry<String, Any?>>? =
        CacheIndex.innerIterator(owner, index)

    override fun hasNext(): Boolean {
        do {
            if (index >= owner.count) return false
            // A missing inner iterator ends the iteration.
            val iterator = innerIterator ?: return false
            if (iterator.hasNext()) return true
            index++
            innerIterator = CacheIndex.innerIterator(owner, index)
        } while (true)
    }

    override fun next(): Any? {
        do {
            if (index >= owner.count) throw NoSuchElementException()
            if (innerIterator!!.hasNext()) {
                return transform(
                    index, owner.namespaces[index]!!,
                    innerIterator!!.next()
                )
            }
            index++
            innerIterator = CacheIndex.innerIterator(owner, index)
        } while (true)
    }

    override fun remove() {
        innerIterator!!.remove()
        owner.size--
        val map = owner.maps[index]!!
        if (map.isEmpty()) {
            // Shifts the later slots left by one, so slots 0 to count-1 stay contiguous. For
            // example, with count 3, an empty slot 1 takes slot 2's contents and count becomes 2.
            // The index then already points at the following slot.
            owner.maps.copyInto(owner.maps, index, index + 1, owner.count)
            owner.namespaces.copyInto(owner.namespaces, index, index + 1, owner.count)
            owner.count--
            innerIterator = CacheIndex.innerIterator(owner, index)
        }
    }

}
