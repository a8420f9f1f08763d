// Stand-in for the news content API: serves the JSON documents of a data folder over HTTP, each at
// the path of its file below that folder (GET /config/home.json -> <folder>/config/home.json).
// A path with no document answers 404.
package newsserver

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

class NewsServer private constructor(private val server: HttpServer) {

    val url: String get() = "http://${server.address.hostString}:${server.address.port}/"

    fun stop() = server.stop(0)

    companion object {
        /**
         * Starts serving [dataDir] on the loopback address; port 0 takes a free port.
         */
        fun start(dataDir: File, port: Int = 0): NewsServer {
            val root = dataDir.canonicalFile
            val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            server.createContext("/") { exchange ->
                val file = File(root, exchange.requestURI.path.trimStart('/')).canonicalFile
                val found = exchange.requestMethod == "GET" && file.isFile && file.path.startsWith(root.path + File.separator)
                val body = if (found) file.readBytes() else "{\"error\":\"not found\"}".toByteArray()
                exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
                exchange.sendResponseHeaders(if (found) 200 else 404, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            server.start()
            return NewsServer(server)
        }

        @JvmStatic
        fun main(args: Array<String>) {
            require(args.isNotEmpty()) { "usage: NewsServer <data folder> [port]" }
            val server = start(File(args[0]), args.getOrNull(1)?.toInt() ?: 8080)
            println("news server at ${server.url} serving ${File(args[0]).absolutePath}")
        }
    }
}
