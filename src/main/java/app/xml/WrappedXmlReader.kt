/*
 * Wraps another XML reader and forwards almost every read to it unchanged. next() hides document
 * starts, processing instructions, doctype declarations and start and end tags in the wrapper
 * namespace, so callers only see the wrapped content. Every other start tag pushes a
 * ChainedNamespaceContext level built from that tag's declarations, and its end tag pops one
 * level. C() exposes the current level. close() does nothing, so the delegate stays open.
 */
package app.xml

import d7.e_2
import d7.h_2
import d7.x_2
import nl.adaptivity.xmlutil.EventType
import nl.adaptivity.xmlutil.core.b
import javax.xml.namespace.QName
import xml.namespace.ChainedNamespaceContext

/**
 * Reader that skips the elements of the "http://wrapperns" namespace and keeps
 * track of the namespace declarations of all other elements.
 */
class WrappedXmlReader(val delegate: b) : x_2 {
    /**
     * The innermost namespace level. It is null until the first start tag outside the wrapper
     * namespace, and each level links to its parent.
     */
    var namespaces: ChainedNamespaceContext? = null

    override val name: QName?
        get() {
            return delegate.name
        }

    override val localName: String?
        get() = delegate.localName

    override val namespaceURI: String?
        get() {
            return delegate.namespaceURI
        }

    override val prefix: String?
        get() {
            return delegate.prefix
        }

    override val version: String?
        get() = delegate.o
    override val isStarted: Boolean
        get() = delegate.isStarted

    override fun hasNext(): Boolean {
        return delegate.hasNext()
    }


    override fun C(): e_2? {
        return namespaces
    }

    /**
     * A skipped event is replaced by a recursive call, one stack frame per skipped event, until a
     * visible event is returned.
     */
    override fun next(): EventType {
        var peeked = delegate.next()
        when (peeked) {
            EventType.START_DOCUMENT -> peeked = next()

            EventType.START_ELEMENT -> {
                if ("http://wrapperns".contentEquals(delegate.namespaceURI)) {
                    peeked = next()
                } else {
                    pushNamespaces()
                }
            }

            EventType.END_ELEMENT -> {
                if ("http://wrapperns".contentEquals(delegate.namespaceURI)) {
                    peeked = next()
                } else {
                    // Pops one level. The outermost level has no parent and is kept, so after the
                    // first push the context never goes back to null.
                    namespaces = namespaces!!.parent ?: namespaces
                }
            }

            EventType.PROCESSING_INSTRUCTION -> peeked = next()
            EventType.DOCDECL -> peeked = next()

            else -> {}
        }
        return peeked
    }

    override fun B(): Int {
        return delegate.v.e
    }

    override fun E0(): Int {
        return delegate.k
    }

    override fun H(index: Int): String? {
        return delegate.H(index)
    }

    override fun i0(index: Int): String? {
        return delegate.i0(index)
    }

    override fun I(index: Int): String? {
        return delegate.I(index)
    }

    override fun U(index: Int): String? {
        return delegate.U(index)
    }

    override fun X(namespaceUri: String?, localName: String): String? {
        return delegate.X(namespaceUri, localName)
    }

    override fun o0(): String? {
        return delegate.o0()
    }

    override fun Q(): String? {
        return delegate.n
    }

    override fun O(): List<h_2> {
        return delegate.O()
    }

    override fun L(): String? {
        return delegate.L()
    }

    override fun P(): EventType {
        return delegate.P()
    }

    /**
     * Builds a level from the delegate's current declarations as parallel prefix and URI arrays,
     * with the previous level as its parent. A tag with no declarations still adds an empty level,
     * which keeps the pop on its end tag balanced.
     */
    fun pushNamespaces() {
        delegate.O().let { ns ->
            namespaces = ChainedNamespaceContext(
                namespaces,
                Array(ns.size) { ns[it].prefix },
                Array(ns.size) { ns[it].namespaceURI },
            )
        }
    }

    override fun K(): Boolean? {
        return delegate.p
    }

    override fun Y(): String? {
        return delegate.Y()
    }

    override fun A0(): R3.h_2? {
        return delegate.A0()
    }

    override fun q0(type: EventType, namespaceUri: String?, localName: String?) {
        delegate.q0(type, namespaceUri, localName)
    }

    /**
     * Leaves the delegate open, so whoever owns it must close it.
     */
    override fun close() = Unit
}
