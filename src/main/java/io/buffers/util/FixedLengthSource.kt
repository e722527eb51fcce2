package io.buffers.util

import buffers.Buffer
import buffers.ForwardingSource
import app.io.Source2
import java.io.IOException

/**
 * A source that makes sure users can't read more bytes than the [expectedBytes] param. Similarly, it
 * ensures the full number of expected bytes are read.
 */
class FixedLengthSource(
    source: Source2,
    val expectedBytes: Long,
    val exact: Boolean,
) : ForwardingSource(source) {

    var bytesRead = 0L

    override fun read(sink: Buffer, byteCount: Long): Long {
        val adjustedByteCount: Long = when {
            // After an overrun, later reads request zero bytes and throw again below.
            bytesRead > expectedBytes -> 0L
            exact -> {
                // Reads are capped at what remains: 10 expected and 8 read turns a request of 100
                // into 2.
                val remainingBytes = expectedBytes - bytesRead
                // nothing left to read
                if (remainingBytes == 0L) return -1L
                // read only the required amount
                minOf(byteCount, remainingBytes)
            }

            else -> byteCount
        }

        val read: Long = super.read(sink, adjustedByteCount)
        if (read != -1L) {
            bytesRead += read
        }

        // Throws when the stream ends early or when more than expectedBytes arrived.
        if ((bytesRead < expectedBytes && read == -1L) || bytesRead > expectedBytes) {
            // if the read was successful but went past the expected bytes
            if (read > 0L && bytesRead > expectedBytes) {
                // The excess is the last (bytesRead - expectedBytes) bytes of sink; with 2 excess
                // in 12 bytes, the first 10 are kept before throwing.
                val offendedSegmentStart = sink.size - (bytesRead - expectedBytes)
                // remove all bytes starting from where the offending excess starts
                val tempBuffer = Buffer()
                tempBuffer.writeAll(sink)
                sink.write(tempBuffer, offendedSegmentStart)
                tempBuffer.clear()
            }
            throw IOException("expected $expectedBytes bytes but got $bytesRead")
        }
        return read
    }

}
