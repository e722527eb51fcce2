/*
 * Adapts a java.io.OutputStream to the Sink interface: write drains the requested byte count from
 * the Buffer's segment chain into the stream, while close and flush go straight to the stream and
 * timeout returns the Timeout given at construction.
 */
package app.io

import java.io.OutputStream

class OutputStreamSink(private val out: OutputStream, private val timeout: Timeout) : Sink {
    override fun close() = out.close()

    override fun flush() = out.flush()

    override fun timeout(): Timeout = timeout

    override fun write(source: Buffer, byteCount: Long) {
        checkOffsetAndCount(source.size, 0, byteCount)
        var remaining = byteCount
        while (remaining > 0) {
            timeout.throwIfReached()
            // Copy at most the readable part of the head segment per iteration.
            val head = source.head!!
            val toCopy = minOf(remaining, head.limit - head.pos).toInt()
            out.write(head.data, head.pos, toCopy)
            head.pos += toCopy
            remaining -= toCopy
            source.size -= toCopy.toLong()
            // A fully read head segment is unlinked with pop and passed to recycle, so the next
            // pass of the loop reads from the following segment.
            if (head.pos == head.limit) {
                source.head = head.pop()
                recycle(head)
            }
        }
    }

    override fun toString(): String = "sink($out)"
}
