/*
 * Reads its sources one after another as a single stream. Each source is closed once it reports
 * end of input, index then moves to the next source, and read returns -1 after the last one.
 * Calling mark throws.
 */
package app.xml

import java.io.IOException
import java.io.Reader

class ConcatenatedReader(vararg val sources: Reader) : Reader() {
    override fun close() {
        sources.forEach { it.close() }
    }

    override fun mark(readAheadLimit: Int) {
        throw IOException("Mark not supported")
    }

    override fun read(cbuf: CharArray, off: Int, len: Int): Int {
        if (index >= sources.size) return -1
        val src = sources[index]
        val count = src.read(cbuf, off, len)
        return when {
            // Only a negative count moves to the next source; the recursive call lets one read
            // skip several exhausted sources.
            count < 0 -> {
                src.close()
                index++
                read(cbuf, off, len)
            }
            else -> count
        }
    }

    var index = 0

    override fun ready(): Boolean {
        if (index >= sources.size) return false
        return sources[index].ready()
    }

    override fun reset() {
        for (idx in index downTo 0) {
            sources[idx].reset()
            index = idx
        }
    }
}
