/*
 * A plain stand-in for the app's backend, not the real server. It answers on 127.0.0.1 what the
 * app asks of its backend hosts: the Connect calls (StubBackend.kt), the JSON files in data/, the
 * avatar upload and images, and a plain chat page. Point the app's RPC base and web base at
 * [StubServer.baseUrl] and the chat base at [StubServer.chatUrl].
 *
 * Start it on its own (from the project folder, after `mvn -B -ntp -q compile`):
 *
 *     mvn -B -ntp -q dependency:build-classpath -Dmdep.outputFile=target/cp.txt
 *     java -Dstub.server.port=8080 -cp target/classes:$(cat target/cp.txt) stubs.server.StubServerKt
 */
package stubs.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Base64
import java.util.concurrent.Executors
import nl.q42.widm.api.domain.v1.ErrorInfo
import pbandk.encodeToByteArray

/**
 * Listens on 127.0.0.1:[port] (0 takes a free port) and serves the JSON files from [dataDir], read
 * on every request, so that a run can move the episode or question stage by editing them.
 */
class StubServer(
    port: Int = Integer.getInteger(PORT_PROPERTY, 8080),
    val dataDir: File = File(System.getProperty(DATA_PROPERTY, "stubs/server/data")),
) {
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    val port: Int get() = http.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port/"
    val chatUrl: String get() = "${baseUrl}chat/"
    val backend = StubBackend(dataDir) { "${baseUrl}upload" }

    init {
        http.createContext("/") { exchange -> exchange.use { handle(it) } }
        http.executor = Executors.newCachedThreadPool { Thread(it, "stub-server").apply { isDaemon = true } }
    }

    fun start() = apply { http.start() }

    fun stop() = http.stop(0)

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path.removePrefix("/")
        when {
            ex.requestMethod == "POST" && path == "upload" -> upload(ex)
            ex.requestMethod == "POST" -> rpc(ex, path)
            path in JSON_FILES && File(dataDir, path).isFile ->
                send(ex, 200, "application/json", File(dataDir, path).readBytes())
            path.startsWith("avatars/") && backend.avatar(path) != null ->
                send(ex, 200, "image/jpeg", backend.avatar(path)!!)
            path.startsWith("chat") -> send(ex, 200, "text/html", CHAT_PAGE.toByteArray())
            else -> send(ex, 404, "application/json", """{"message": "Not found"}""".toByteArray())
        }
    }

    private fun rpc(ex: HttpExchange, method: String) {
        val token = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val answer = try {
            backend.call(method, Call(ex.requestBody.readBytes(), token))
        } catch (e: RpcError) {
            return sendError(ex, e)
        } catch (e: Exception) {
            return sendError(ex, RpcError("internal", "internal", e.toString()))
        }
        send(ex, 200, "application/proto", answer?.encodeToByteArray() ?: ByteArray(0))
    }

    /** The Connect error form: HTTP status for the code, JSON body with an ErrorInfo detail. */
    private fun sendError(ex: HttpExchange, error: RpcError) {
        val detail = Base64.getEncoder().withoutPadding()
            .encodeToString(ErrorInfo(reason = error.reason, domain = "stubs.server").encodeToByteArray())
        val message = error.message.orEmpty().replace("\\", "\\\\").replace("\"", "\\\"")
        val body = """{"code":"${error.code}","message":"$message",""" +
            """"details":[{"type":"domain.v1.ErrorInfo","value":"$detail"}]}"""
        send(ex, HTTP_STATUS[error.code] ?: 500, "application/json", body.toByteArray())
    }

    /** A multipart POST whose field `key` is a claim id from GetAvatarUploadUrl and part `file` the image. */
    private fun upload(ex: HttpExchange) {
        val parts = multipart(ex.requestHeaders.getFirst("Content-Type").orEmpty(), ex.requestBody.readBytes())
        val claimId = parts["key"]?.let { String(it) }
        val image = parts["file"]
        val stored = claimId != null && image != null && backend.upload(claimId, image)
        send(ex, if (stored) 204 else 403, "text/plain", ByteArray(0))
    }

    /** The parts of a multipart/form-data body by name. */
    private fun multipart(contentType: String, body: ByteArray): Map<String, ByteArray> {
        val boundary = "--" + contentType.substringAfter("boundary=").trim('"')
        return String(body, Charsets.ISO_8859_1).split(boundary).drop(1).dropLast(1).associate { part ->
            val name = part.substringBefore("\r\n\r\n").substringAfter("name=\"").substringBefore('"')
            name to part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
        }
    }

    private fun send(ex: HttpExchange, status: Int, contentType: String, body: ByteArray) {
        ex.responseHeaders.add("Content-Type", contentType)
        ex.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
        if (body.isNotEmpty()) ex.responseBody.write(body)
    }

    companion object {
        const val PORT_PROPERTY = "stub.server.port"
        const val DATA_PROPERTY = "stub.server.data"
        private val JSON_FILES = setOf("config.json", "candidates.json", "vote-stats.json", "news.json")
        private val HTTP_STATUS = mapOf(
            "invalid_argument" to 400, "failed_precondition" to 400, "unauthenticated" to 401,
            "permission_denied" to 403, "not_found" to 404, "already_exists" to 409,
            "internal" to 500, "unimplemented" to 501,
        )
        private const val CHAT_PAGE = "<!DOCTYPE html><html><head><title>Chat</title></head>" +
            "<body><h1>Chat</h1><p>The live chat is not running.</p></body></html>"
    }
}

fun main() {
    val server = StubServer().start()
    println("Stand-in backend on ${server.baseUrl} (data: ${server.dataDir.absolutePath})")
}
