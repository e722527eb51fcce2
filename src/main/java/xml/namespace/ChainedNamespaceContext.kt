/*
 * Resolves XML namespace prefixes through a chain of contexts. Each level holds its own
 * NamespaceMap built from parallel prefix and namespace arrays and asks its parent only when that
 * map has no answer. A local binding shadows a parent binding of the same prefix, so lookups by
 * namespace skip parent prefixes this level rebinds. getPrefix ends at DEFAULT_NS_PREFIX, and
 * getNamespaceURI maps a null parent answer to NULL_NS_URI.
 */
package xml.namespace

import javax.xml.XMLConstants
import xml.NamespaceContext
import xml.NamespaceMap

class ChainedNamespaceContext(parent: ChainedNamespaceContext?, prefixes: Array<String>, namespaces: Array<String>) : NamespaceContext {
    override fun getNamespaceURI(prefix: String): String? {
        var result: String? = namespaces.getNamespaceURI(prefix)
        // NULL_NS_URI from the local map marks the prefix as unbound here, which is the only case
        // that defers to the parent.
        if (result == XMLConstants.NULL_NS_URI) {
            if (parent != null) {
                result = parent.getNamespaceURI(prefix)
                if (result == null) {
                    result = XMLConstants.NULL_NS_URI
                }
            }
        }
        return result
    }

    override fun getPrefix(namespaceURI: String): String? {
        var result: String? = namespaces.getPrefix(namespaceURI)
        if (result == null) {
            if (parent != null) {
                // Example: the parent binds a to U and this level binds a to V; for U the parent
                // offers a, the filter drops it, and DEFAULT_NS_PREFIX is returned.
                result = parent.getPrefixes(namespaceURI).asSequence().map { it as String }
                    .firstOrNull { namespaces.getNamespaceURI(it) == XMLConstants.NULL_NS_URI }
                if (result == null) {
                    result = XMLConstants.DEFAULT_NS_PREFIX
                }
            } else {
                result = XMLConstants.DEFAULT_NS_PREFIX
            }
        }
        return result
    }

    override fun getPrefixes(namespaceURI: String): Iterator<*> {
        if (parent == null) {
            return namespaces.getPrefixes(namespaceURI)
        } else {
            // A set merges both sources without duplicates, so the order of returned prefixes is
            // unspecified.
            val names = HashSet<String>()
            namespaces.getPrefixes(namespaceURI).forEach { names.add(it as String) }
            // Only parent prefixes that are not bound in this context
            parent.getPrefixes(namespaceURI).asSequence()
                .filter { namespaces.getNamespaceURI(it as String) == XMLConstants.NULL_NS_URI }
                .forEach { names.add(it as String) }
            return names.iterator()
        }
    }

    override operator fun iterator(): Iterator<*> {
        // Parent entries come first, followed by local ones.
        return if (parent != null && parent.iterator().hasNext()) {
            if (namespaces.size() == 0) {
                parent.iterator()
            } else (parent.iterator().asSequence() + namespaces.iterator().asSequence()).iterator()
        } else {
            namespaces.iterator()
        }
    }

    @JvmField
    val parent: ChainedNamespaceContext?
    @JvmField
    val namespaces: NamespaceMap

    init {
        this.parent = parent
        this.namespaces = NamespaceMap(prefixes, namespaces)
    }
}
