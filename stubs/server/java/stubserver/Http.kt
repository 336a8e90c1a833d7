// Part of the stand-in of the app's backend: routing, requests, answers, errors and paging.
package stubserver

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder
import java.nio.charset.StandardCharsets.UTF_8

val gson = GsonBuilder().serializeNulls().create()

/** A failed call: answered with [status] and {"code", "message"}. */
class ApiError(val status: Int, val code: String, message: String? = null) : Exception(message ?: code)

fun badRequest(code: String, message: String? = null): Nothing = throw ApiError(400, code, message)
fun notFound(what: String): Nothing = throw ApiError(404, "${what}_NOT_FOUND", "No such ${what.lowercase().replace('_', ' ')}")

/** What a handler answers: an HTTP status and a body (null: no body). */
class Reply(val status: Int, val body: Any?)

/** {"data": data}, the envelope of most answers. */
fun data(data: Any?) = Reply(200, mapOf("data" to data))
fun bare(body: Any?) = Reply(200, body)
fun noContent() = Reply(204, null)

/** An ordered JSON object. */
fun obj(vararg pairs: Pair<String, Any?>): Map<String, Any?> = linkedMapOf(*pairs)

/** One 1-based page of [all]: {"items", "current_page", "pages_count", "total_count"}. */
fun <T> page(all: List<T>, call: Call, map: (T) -> Any?): Map<String, Any?> {
    val size = (call.int("page_size") ?: 20).coerceIn(1, 100)
    val number = (call.int("page") ?: 1).coerceAtLeast(1)
    val pages = maxOf(1, (all.size + size - 1) / size)
    val from = ((number - 1).toLong() * size).coerceAtMost(all.size.toLong()).toInt()
    val items = all.subList(from, minOf(all.size, from + size)).map(map)
    return obj("items" to items, "current_page" to number, "pages_count" to pages, "total_count" to all.size)
}

/** One request: path parameters, query, headers and body. */
class Call(val server: StubServer, val exchange: HttpExchange, val params: Map<String, String>) {
    val query: Map<String, String> = parseQuery(exchange.requestURI.rawQuery)
    private val bodyText: String by lazy { exchange.requestBody.readBytes().toString(UTF_8) }

    fun id(name: String): Long = params[name]?.toLongOrNull() ?: throw ApiError(404, "NOT_FOUND", "Bad id")
    fun str(name: String): String? = query[name]?.takeIf { it.isNotBlank() }
    fun long(name: String): Long? = str(name)?.let { it.toLongOrNull() ?: badRequest("INVALID_PARAMETER", "$name must be a number") }
    fun int(name: String): Int? = str(name)?.let { it.toIntOrNull() ?: badRequest("INVALID_PARAMETER", "$name must be a number") }
    fun bool(name: String): Boolean? = str(name)?.let {
        when (it.lowercase()) { "true", "1" -> true; "false", "0" -> false; else -> badRequest("INVALID_PARAMETER", "$name must be true or false") }
    }
    fun header(name: String): String? = exchange.requestHeaders.getFirst(name)

    /** The JSON object sent as the body. */
    fun body(): JsonObject = try {
        JsonParser.parseString(bodyText.ifBlank { "{}" }).asJsonObject
    } catch (e: Exception) {
        badRequest("INVALID_REQUEST", "The body is not a JSON object")
    }

    /** The signed-in account from "Authorization: Token <token>", or null. */
    val accountOrNull: Account? by lazy {
        val token = header("Authorization")?.trim()?.takeIf { it.startsWith("Token ", ignoreCase = true) }?.substring(6)?.trim()
        token?.let { server.state.sessions[it] }?.let { server.state.accounts[it.accountId] }
    }

    /** The signed-in account; 401 NOT_AUTHENTICATED without a valid token. */
    val account: Account get() = accountOrNull ?: throw ApiError(401, "NOT_AUTHENTICATED", "Authentication credentials were not provided")

    private fun parseQuery(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
        val (k, v) = (it.split('=', limit = 2) + "").take(2)
        URLDecoder.decode(k, UTF_8) to URLDecoder.decode(v, UTF_8)
    }
}

fun JsonObject.string(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.let { el ->
    if (el.isJsonPrimitive) el.asString else badRequest("INVALID_REQUEST", "$name must be a string")
}
fun JsonObject.number(name: String): Double? = get(name)?.takeUnless { it.isJsonNull }?.let { el ->
    try { el.asDouble } catch (e: Exception) { badRequest("INVALID_REQUEST", "$name must be a number") }
}
fun JsonObject.array(name: String): List<JsonElement>? = get(name)?.takeUnless { it.isJsonNull }?.let { el ->
    if (el.isJsonArray) el.asJsonArray.toList() else badRequest("INVALID_REQUEST", "$name must be a list")
}
fun JsonObject.required(name: String): String = string(name)?.takeIf { it.isNotBlank() } ?: badRequest("FIELD_REQUIRED", "$name is required")

/** The route table: (method, path pattern with {names}) to handler. */
class Router {
    private class Route(val method: String, val regex: Regex, val names: List<String>, val handler: (Call) -> Reply)
    private val routes = mutableListOf<Route>()

    fun route(method: String, path: String, handler: (Call) -> Reply) {
        val names = Regex("\\{(\\w+)}").findAll(path).map { it.groupValues[1] }.toList()
        val pattern = path.trim('/').split('/').joinToString("/") { if (it.startsWith("{")) "([^/]+)" else Regex.escape(it) }
        routes += Route(method, Regex("/$pattern/?"), names, handler)
    }

    fun get(path: String, handler: (Call) -> Reply) = route("GET", path, handler)
    fun post(path: String, handler: (Call) -> Reply) = route("POST", path, handler)
    fun patch(path: String, handler: (Call) -> Reply) = route("PATCH", path, handler)
    fun delete(path: String, handler: (Call) -> Reply) = route("DELETE", path, handler)

    fun handle(server: StubServer, exchange: HttpExchange) {
        val reply = try {
            val path = exchange.requestURI.rawPath
            val matching = routes.mapNotNull { r -> r.regex.matchEntire(path)?.let { r to it } }
            val (route, match) = matching.firstOrNull { it.first.method == exchange.requestMethod }
                ?: if (matching.isEmpty()) throw ApiError(404, "NOT_FOUND", "No endpoint $path")
                else throw ApiError(405, "METHOD_NOT_ALLOWED", "${exchange.requestMethod} is not allowed on $path")
            val params = route.names.zip(match.groupValues.drop(1).map { URLDecoder.decode(it, UTF_8) }).toMap()
            synchronized(server.state) { route.handler(Call(server, exchange, params)) }
        } catch (e: ApiError) {
            Reply(e.status, obj("code" to e.code, "message" to e.message))
        } catch (e: Exception) {
            e.printStackTrace()
            Reply(500, obj("code" to "SERVER_ERROR", "message" to e.toString()))
        }
        send(exchange, reply)
    }

    private fun send(exchange: HttpExchange, reply: Reply) {
        exchange.use {
            if (reply.body == null) {
                it.sendResponseHeaders(reply.status, -1)
            } else {
                val bytes = gson.toJson(reply.body).toByteArray(UTF_8)
                it.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
                it.sendResponseHeaders(reply.status, bytes.size.toLong())
                it.responseBody.write(bytes)
            }
        }
    }
}
