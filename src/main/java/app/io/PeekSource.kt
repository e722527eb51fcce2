/*
 * Reads ahead of an upstream BufferedSource without consuming it: each read copies bytes out of
 * the upstream buffer starting at a private position that only this source advances. The head
 * segment and its pos are captured at creation, or at the first read that finds data, and must be
 * unchanged on every later read, or read throws.
 */
package app.io

class PeekSource(private val upstream: BufferedSource) : Source2 {

    private val buffer: Buffer = upstream.buffer()
    private var segment: AdPlaybackLogMessage? = buffer.head
    private var offset: Int = segment?.pos ?: -1
    private var closed: Boolean = false
    private var position: Long = 0

    override fun read(sink: Buffer, byteCount: Long): Long {
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
        check(!closed) { "closed" }

        // The upstream buffer must still start where it did when this source captured its head.
        val s = segment
        if (s != null && (s !== buffer.head || offset != buffer.head!!.pos)) {
            throw IllegalStateException(
                "Peek source is invalid because upstream source was used")
        }
        if (byteCount == 0L) return 0L
        // A false result from request means the upstream is exhausted, which read reports as -1.
        if (!upstream.request(position + 1L)) return -1L

        if (segment == null && buffer.head != null) {
            segment = buffer.head
            offset = buffer.head!!.pos
        }

        val toCopy: Long = minOf(byteCount, buffer.size - position)
        buffer.copyTo(position, sink, toCopy)
        position += toCopy
        return toCopy
    }

    override fun timeout(): Timeout = upstream.timeout()

    override fun close() {
        closed = true
    }
}
