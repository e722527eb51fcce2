/*
 * Wraps an XmlReader so a caller can see the next event type without consuming it. peek advances
 * the wrapped reader and sets the peeking flag. The next call to next then returns the wrapped
 * reader's current event instead of advancing again. While the flag is set, the wrapped reader
 * already sits on the peeked event, so the accessors for event state throw rather than describe
 * the wrong event. locationInfo and namespaceContext still pass through, and depth and isStarted
 * are adjusted, so the expected order is peek, then next, then read state.
 */
package app.xml.stream

import d7.NamespaceContext
import d7.XmlReader
import nl.adaptivity.xmlutil.EventType
import range.Span

internal class PeekingXmlReader(private val delegate: XmlReader): XmlReader {
    /**
     * Whether we are in the process of peeking
     */
    var peeking: Boolean = false

    override val encoding: String
        get() {
            // The same guard appears on every state accessor: while peeking, the wrapped reader's
            // values belong to the event the caller has not yet consumed.
            if(peeking) throw IllegalStateException("Attempting to read state in peeking mode")

            return delegate.encoding
        }

    /**
     * When peeking, the wrapped reader has already moved to the peeked event. Clearing the flag
     * and returning its current type hands that event over without skipping one.
     */
    override fun next(): EventType {
        if (peeking) {
            peeking = false
            return delegate.eventType
        }
        return delegate.next()
    }

    override val namespaceURI: String
        get() {
            if (peeking) throw IllegalStateException("Attempting to read state in peeking mode")
            return delegate.namespaceURI
        }

    override val localName: String
        get() {
            if (peeking) throw IllegalStateException("Attempting to read state in peeking mode")
            return delegate.localName
        }

    override val prefix: String
        get() {
            if (peeking) throw IllegalStateException("Attempting to read state in peeking mode")
            return delegate.prefix
        }

    /**
     * Not guarded, so while peeking it reports the position of the peeked event.
     */
    override val locationInfo: Span?
        get() = delegate.locationInfo

    override val standalone: Boolean?
        get() {
            if (peeking) throw IllegalStateException("Attempting to read state in peeking mode")
            return delegate.standalone
        }

    override val version: String
        get() {
            if (peeking) throw IllegalStateException("Attempting to read state in peeking mode")
            return delegate.version
        }

    override fun close() {
        delegate.close()
    }

    /**
     * A peeked event counts as pending even when the wrapped reader has nothing more after it.
     */
    override fun hasNext(): Boolean = peeking || delegate.hasNext()

    /**
     * Switch to peeking mode. While peeking, the state reading functions throw until [next] is called.
     *
     * @throws IllegalStateException if the reader is already peeking
     */
    fun startPeeking() {
        // Sets the flag without advancing the wrapped reader. The next call to next therefore
        // returns the event the reader is already on, instead of moving to the following one.
        if (peeking) throw IllegalStateException("Attempting to read state in peeking mode")
        peeking = true
    }

    /**
     * Peek the next event. When already peeking this returns the peeked event again, otherwise it advances
     * the underlying reader and enters peeking mode.
     *
     * @return the next event, or `null` if there is none
     */
    fun peek(): EventType? {
        // Repeated peeks return the same event without moving the wrapped reader.
        return if (peeking) {
            return delegate.eventType
        } else {
            // At the end of input this returns null and leaves peeking off, so state accessors
            // keep working on the last consumed event.
            return if(delegate.hasNext()) delegate.next().also { peeking = true } else null
        }
    }


    override fun namespaceUri(index: Int): String {
        if (peeking) throw IllegalStateException("Attempting to read state in peeking mode")
        return delegate.namespaceUri(index)
    }

    /**
     * While a START_ELEMENT is peeked, the wrapped reader's depth already counts the new element.
     * Subtracting one reports the depth from before it: for example, 3 in the wrapped reader is
     * reported as 2.
     */
    override val depth: Int
        get() = if (peeking) {
            when (delegate.eventType) {
                EventType.START_ELEMENT -> delegate.depth - 1

                else -> delegate.depth
            }
        } else delegate.depth

    override val attributeCount: Int
        get() {
            if (peeking) throw IllegalStateException("Attempting to read state in peeking mode")
            return delegate.attributeCount
        }

    /**
     * While peeking, the document counts as started unless the peeked event is START_DOCUMENT
     * itself.
     */
    override val isStarted: Boolean
        get() {
            return if (peeking) delegate.eventType != EventType.START_DOCUMENT
            else delegate.isStarted
        }

    override fun getAttributeNamespace(index: Int): String {
        if (peeking) throw IllegalStateException("Attempting to read state in peeking mode")
        return delegate.getAttributeNamespace(index)
    }

    /**
     * Left unguarded, so while peeking it returns the wrapped reader's context at the peeked
     * event.
     */
    override val namespaceContext: NamespaceContext
        get() = delegate.namespaceContext

    override val text: String
        get() {
            if (peeking) throw IllegalStateException("Attempting to read state in peeking mode")
            return delegate.text
        }

    override val namespaceDeclarations: List<*>
        get() {
            if (peeking) throw IllegalStateException("Attempting to read state in peeking mode")
            return delegate.namespaceDeclarations
        }

    override val eventType: EventType
        get() {
            if (peeking) throw IllegalStateException("Attempting to read state in peeking mode")
            return delegate.eventType
        }

    override val piTarget: String
        get() {
            if (peeking) throw IllegalStateException("Attempting to read state in peeking mode")
            return delegate.piTarget
        }

    override fun getAttributeType(index: Int): String {
        if (peeking) throw IllegalStateException("Attempting to read state in peeking mode")
        return delegate.getAttributeType(index)
    }

    override fun getAttributeValue(index: Int): String {
        if (peeking) throw IllegalStateException("Attempting to read state in peeking mode")
        return delegate.getAttributeValue(index)
    }

    override fun getAttributeValue(namespace: String?, localName: String): String? {
        if (peeking) throw IllegalStateException("Attempting to read state in peeking mode")
        return delegate.getAttributeValue(namespace, localName)
    }

    override val piData: String
        get() {
            if (peeking) throw IllegalStateException("Attempting to read state in peeking mode")
            return delegate.piData
        }

    /**
     * The prefix shows whether a peeked event is pending.
     */
    override fun toString(): String {
        return if (peeking) "PEEKING[$delegate]"
        else "DIRECT[$delegate]"
    }

}
