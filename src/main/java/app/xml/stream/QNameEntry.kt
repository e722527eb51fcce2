/*
 * Presents one entry of a namespace's local-name map as an entry keyed by QName. The key is
 * rebuilt on each read from the owner's namespace at index and the entry's local name. setValue
 * writes through the owner's map for that namespace and returns the previous value.
 */
package app.xml.stream

import javax.xml.namespace.QName

internal class QNameEntry(private val owner: CacheIndex, private val index: Int,
                          private val subEntry: MutableMap.MutableEntry<String, Any?>) : MutableMap.MutableEntry<QName, Any?> {
    override val key: QName
        get() = QName(owner.namespaces[index]!!, subEntry.key)

    override val value: Any?
        get() = subEntry.value

    override fun setValue(newValue: Any?): Any? {
        val previous = subEntry.value
        val namespace = key.namespaceURI
        for (i in 0 until owner.count) {
            if (owner.namespaces[i] != namespace) continue
            owner.maps[i]!![key.localPart] = newValue
            break
        }
        return previous
    }
}
