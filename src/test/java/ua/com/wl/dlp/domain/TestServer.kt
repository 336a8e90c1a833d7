/*
 * Runs an HTTP server in the test process on the loopback address, at a port the system picks. It
 * records each request's path and query, and answers with the status and JSON body the
 * constructor's function returns for them.
 */
package ua.com.wl.dlp.domain

import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/** A loopback HTTP server answering every request with respond(path and query) = status to JSON body. */
class TestServer(private val respond: (String) -> Pair<Int, String>) : Closeable {

    val requests = CopyOnWriteArrayList<String>()

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            val path = exchange.requestURI.toString()
            requests += path
            val (status, body) = respond(path)
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // A length of -1 tells HttpExchange there is no body, while 0 would mean a chunked
            // one.
            exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
            exchange.close()
        }
        start()
    }

    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    override fun close() = server.stop(0)
}
