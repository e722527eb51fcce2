/*
 * Presents a CacheIndex's contents as a set of QName-keyed entries. The owner keeps parallel
 * arrays, namespaces and maps, filled up to count, each map holding local-name keys. It also keeps
 * a size counter, which every mutating method here must adjust by hand.
 */
package app.xml.stream

import app.platform.KeyValueEntry
import javax.xml.namespace.QName

internal class QNameEntrySet(private val owner: CacheIndex) : MutableSet<MutableMap.MutableEntry<QName, Any?>> {
    override val size: Int get() = owner.size

    override fun clear() = owner.clear()

    override fun isEmpty(): Boolean = owner.isEmpty()

    override fun addAll(elements: Collection<MutableMap.MutableEntry<QName, Any?>>): Boolean {
        var modified = false
        for (element in elements) {
            if (!addEntry(element)) continue
            modified = true
        }
        return modified
    }

    override fun add(element: MutableMap.MutableEntry<QName, Any?>): Boolean = addEntry(element)

    override fun containsAll(elements: Collection<MutableMap.MutableEntry<QName, Any?>>): Boolean {
        for (element in elements) {
            if (owner[element.key] != element.value) return false
        }
        return true
    }

    override fun contains(element: MutableMap.MutableEntry<QName, Any?>): Boolean =
        owner[element.key] == element.value

    /**
     * Uses the owner's entry function as the transform. The element type therefore depends on that
     * function, and the cast is unchecked.
     */
    override fun iterator(): MutableIterator<MutableMap.MutableEntry<QName, Any?>> =
        QNameIterator(owner, owner::entry) as MutableIterator<MutableMap.MutableEntry<QName, Any?>>

    override fun retainAll(elements: Collection<MutableMap.MutableEntry<QName, Any?>>): Boolean {
        // Regroups the given entries by namespace as local-name entries, the same form the slot
        // maps hold, so the maps' own retainAll can compare them.
        val byNamespace = elements.groupBy(
            { (key) -> key.namespaceURI },
            { (key, value) -> KeyValueEntry(key.localPart, value) }
        )
        var modified = false
        // The size is recomputed as the sum of all slot map sizes, as removeAll does.
        var newSize = 0
        for (i in 0 until owner.count) {
            // Slots whose namespace matches none of the elements keep nothing.
            val set = byNamespace[owner.namespaces[i]] ?: emptyList()
            if (owner.maps[i]!!.entries.retainAll(set)) modified = true
            newSize += owner.maps[i]!!.size
        }
        owner.size = newSize
        return modified
    }


    /**
     * Reports a change only by comparing the old size with the recomputed total. For example, with
     * a size of 5 and two entries removed, the new size is 3, so it returns true.
     */
    override fun removeAll(elements: Collection<MutableMap.MutableEntry<QName, Any?>>): Boolean {

        var modified = false
        var newSize = 0
        for (i in 0 until owner.count) {
            val namespace = owner.namespaces[i]!!
            val items = elements.asSequence()
                .filter { it.key.namespaceURI == namespace }
                .map { KeyValueEntry(it.key.localPart, it.value) }
                .toList()
            owner.maps[i]!!.entries.removeAll(items)
            newSize += owner.maps[i]!!.size
        }
        if (owner.size != newSize) modified = true
        owner.size = newSize
        return modified
    }

    /**
     * Stops at the first slot whose namespace matches. If the pair is not found there, no later
     * slot is searched.
     */
    override fun remove(element: MutableMap.MutableEntry<QName, Any?>): Boolean {
        val namespace = element.key.namespaceURI
        for (i in 0 until owner.count) {
            if (owner.namespaces[i] != namespace) continue
            if (owner.maps[i]!!.entries.remove(KeyValueEntry<String, Any?>(element.key.localPart, element.value))) {
                // The size is kept by hand, so a successful removal must lower it here.
                owner.size--
                return true
            }
            break
        }
        return false
    }

    /**
     * A null from putEntry is taken to mean a new key was added, so size grows and true is
     * returned. Any other result means an existing value was replaced.
     */
    fun addEntry(element: MutableMap.MutableEntry<QName, Any?>): Boolean {
        val value = element.value
        val key = element.key
        if (owner.putEntry(key, value) == null) {
            owner.size++
            return true
        }
        return false
    }
}
