/*
 * Serves local HTTP requests through a subclass's serve method. start binds a socket and runs an
 * accept loop; each connection's request line and headers are parsed into a Session, and the
 * Response that serve returns is written back. The shared state is the server socket and the
 * accept thread. stop closes the socket, which makes the blocked accept throw and ends the loop.
 * start must come first, and listeningPort reports -1 before start and after stop.
 */
package tv.anypoint.flower.android.sdk.proxy

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.SocketTimeoutException

/**
 * The small embedded HTTP/1.1 server the local proxy runs on: one thread accepts connections on
 * [hostname]:[port] (port 0 takes a free port), each request is read on its own thread, handed to
 * [serve] and answered with a fixed-length body; every connection is closed after its answer.
 */
abstract class DefaultPlayerAdapter(private val hostname: String, private val port: Int) {

    private var serverSocket: ServerSocket? = null
    private var acceptThread: Thread? = null

    val listeningPort: Int
        get() = serverSocket?.localPort ?: -1

    abstract fun serve(session: Session): Response

    /** Starts listening; [timeout] is the read timeout of each connection in milliseconds. */
    @Throws(IOException::class)
    fun start(timeout: Int, daemon: Boolean) {
        val socket = ServerSocket()
        // reuseAddress only takes effect when set before bind; it lets a restart bind a port still
        // held by recently closed connections.
        socket.reuseAddress = true
        socket.bind(InetSocketAddress(hostname, port))
        serverSocket = socket
        acceptThread = Thread({
            while (!socket.isClosed) {
                val client = try {
                    socket.accept()
                } catch (e: IOException) {
                    // accept throws once stop closes the socket, which ends the loop. Any other
                    // accept error ends it too.
                    break
                }
                Thread({ handle(client, timeout) }, "LocalProxy-request").apply {
                    // Request threads are always daemons, so open connections never keep the
                    // process alive. Only the accept thread follows the daemon argument.
                    isDaemon = true
                    start()
                }
            }
        }, "LocalProxy-accept").apply {
            isDaemon = daemon
            start()
        }
    }

    fun stop() {
        try {
            serverSocket?.close()
        } catch (_: IOException) {
        }
        // Clearing the socket field makes listeningPort return -1. The accept thread is not
        // joined; it ends by itself when accept throws.
        serverSocket = null
        acceptThread = null
    }

    private fun handle(client: Socket, timeout: Int) {
        client.use { socket ->
            try {
                socket.soTimeout = timeout
                val input = BufferedInputStream(socket.getInputStream())
                val requestLine = readLine(input) ?: return
                val parts = requestLine.split(" ")
                // An empty stream, or a request line with fewer than two space-separated parts,
                // closes the connection without any answer.
                if (parts.size < 2) return
                val headers = LinkedHashMap<String, String>()
                while (true) {
                    val line = readLine(input) ?: break
                    if (line.isEmpty()) break
                    val colon = line.indexOf(':')
                    // Header names are trimmed and lower-cased, so lookups must use lower case. A
                    // repeated header keeps its last value, and lines with no colon or a leading
                    // colon are dropped.
                    if (colon > 0) headers[line.substring(0, colon).trim().lowercase()] = line.substring(colon + 1).trim()
                }
                val target = parts[1]
                // For a target of /seg.ts?a=1, uri is /seg.ts and the query string is a=1; with no
                // ?, the query string is empty.
                val session = Session(
                    method = parts[0],
                    uri = target.substringBefore('?'),
                    queryParameterString = if (target.contains('?')) target.substringAfter('?') else "",
                    headers = headers,
                )
                // A HEAD request gets the same status line and headers, Content-Length included,
                // but no body.
                serve(session).send(socket, session.method != "HEAD")
            } catch (_: SocketTimeoutException) {
            } catch (e: IOException) {
            }
        }
    }

    private fun readLine(input: InputStream): String? {
        val line = StringBuilder()
        while (true) {
            val c = input.read()
            // Reads one byte at a time, each taken as one character. End of stream gives null only
            // when nothing was read; otherwise the partial line is returned.
            if (c == -1) return if (line.isEmpty()) null else line.toString()
            if (c == '\n'.code) return line.toString().trimEnd('\r')
            line.append(c.toChar())
        }
    }

    /** A fixed-length answer: [data] is copied for at most [totalBytes] bytes. */
    fun newFixedLengthResponse(
        status: Response.Status,
        mimeType: String,
        data: InputStream,
        totalBytes: Long,
        resource: String,
    ): Response = Response(status, mimeType, data, totalBytes, resource)

    class Session(
        val method: String,
        val uri: String,
        val queryParameterString: String,
        val headers: Map<String, String>,
    )

    class Response(
        val status: Status,
        val mimeType: String,
        private val data: InputStream,
        private val totalBytes: Long,
        val resource: String,
    ) {
        enum class Status(val code: Int, val description: String) {
            OK(200, "OK"),
            NOT_MODIFIED(304, "Not Modified"),
            SERVICE_UNAVAILABLE(503, "Service Unavailable"),
        }

        private var errorListener: ProxyErrorListener? = null

        fun setErrorListener(listener: ProxyErrorListener) {
            errorListener = listener
        }

        internal fun send(socket: Socket, withBody: Boolean) {
            try {
                val out = BufferedOutputStream(socket.getOutputStream())
                // Content-Length announces totalBytes as given. The copy loop below stops early if
                // data ends first.
                val head = "HTTP/1.1 ${status.code} ${status.description}\r\n" +
                    "Content-Type: $mimeType\r\n" +
                    "Content-Length: $totalBytes\r\n" +
                    "Connection: close\r\n\r\n"
                out.write(head.toByteArray(Charsets.ISO_8859_1))
                if (withBody) {
                    val buffer = ByteArray(16 * 1024)
                    var left = totalBytes
                    while (left > 0) {
                        // Each read asks for at most the bytes still owed: totalBytes 20000 reads
                        // 16384 bytes, then 3616.
                        val read = data.read(buffer, 0, minOf(buffer.size.toLong(), left).toInt())
                        if (read == -1) break
                        out.write(buffer, 0, read)
                        left -= read
                    }
                }
                out.flush()
            } catch (e: Exception) {
                // Write failures go to the listener if one was set and are otherwise dropped. The
                // finally block closes data either way.
                errorListener?.onException(e)
            } finally {
                try {
                    data.close()
                } catch (_: IOException) {
                }
            }
        }
    }
}
