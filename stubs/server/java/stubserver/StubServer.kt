// Part of the stand-in of the app's backend: the server itself, started in-process or from the command line.
package stubserver

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.Executors

/**
 * A small HTTP server answering the app's API (ua.com.wl.dlp.data.api) from a catalogue seeded
 * from seed.json and from what it learns while running: accounts, sessions, codes, favourites,
 * orders, pre-orders, bookings, ratings, feedback and balance changes.
 */
class StubServer private constructor(val state: State, port: Int) {

    private val http: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val router = Router().apply {
        authRoutes()
        catalogueRoutes()
        orderRoutes()
        miscRoutes()
    }
    private val executor = Executors.newFixedThreadPool(4) { r -> Thread(r, "stub-server").apply { isDaemon = true } }

    val url: String get() = "http://127.0.0.1:${http.address.port}/"

    init {
        http.createContext("/") { router.handle(this, it) }
        http.executor = executor
        http.start()
    }

    /** The last one-time code "sent by SMS" to the phone, or null. */
    fun lastCode(phone: String): String? = synchronized(state) { state.sms[phoneKey(phone)] }

    fun stop() {
        http.stop(0)
        executor.shutdownNow()
    }

    /** Sends the code as an SMS gateway would: here, on the console. */
    internal fun sendSms(phone: String, code: String) {
        state.sms[phoneKey(phone)] = code
        println("SMS to $phone: $code")
    }

    companion object {
        /** Starts on 127.0.0.1:port (0: a free port) with the catalogue of seed.json. */
        fun start(port: Int = 0, seed: File = seedFile()): StubServer = StubServer(State.load(seed), port)

        /** The system property stubserver.seed, else stubs/server/seed.json under the working directory or the build's. */
        fun seedFile(): File {
            System.getProperty("stubserver.seed")?.let { return File(it) }
            val relative = "stubs/server/seed.json"
            val fromClasses = File(StubServer::class.java.protectionDomain.codeSource?.location?.toURI() ?: return File(relative)).parentFile?.parentFile
            return listOfNotNull(File(relative), fromClasses?.let { File(it, relative) }).firstOrNull { it.isFile }
                ?: error("$relative not found; set -Dstubserver.seed=<file>")
        }
    }
}

fun main(args: Array<String>) {
    val server = StubServer.start(args.firstOrNull()?.toInt() ?: 8080)
    println("Stub server at ${server.url}")
    Thread.currentThread().join()
}
