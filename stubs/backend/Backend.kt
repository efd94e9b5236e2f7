// Stand-in: replacement of the app's server, which can't be had. An HTTP server on loopback that
// answers the Retrofit calls of SyrovelApiService from in-memory state (BackendState, seeded from
// seed.json beside this file). Each answer is computed from that state and the request.
package backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.format.DateTimeParseException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** One request as the handlers see it: path variables, query, JSON body, headers and the session of its token. */
class Call(
    val pathVars: Map<String, String>,
    val query: Map<String, List<String>>,
    val body: JsonObject?,
    val session: BackendState.TokenSession?,
    val headers: Map<String, String> = emptyMap()
) {
    /** The answer's top-level "messages" (a route adds to it what the app shows the user). */
    val messages = JsonArray()

    fun query(name: String): String? = query[name]?.firstOrNull()
    fun body(name: String): String? = body?.get(name)?.takeIf { !it.isJsonNull }?.asString
    fun header(name: String): String? = headers[name.lowercase()]

    /** The signed-in customer; routes marked `customer` only run with one. */
    val user: BackendState.User get() = session!!.user!!
}

/** A failure the app's ErrorParser reads: HTTP status plus {"error":{"code","messages"}} (indication left out). */
class ApiError(val status: Int, val code: String, message: String) : RuntimeException(message)

/**
 * [raw]: the answer goes out as it is, not inside {"status","messages","data"} (calls typed without ResponseWrapper);
 * [html]: the answer is a page, the handler's string as text/html (or as [type]).
 */
class Route(
    val method: String, path: String, val customer: Boolean, val raw: Boolean = false, val html: Boolean = false, val type: String = "text/html",
    val handle: (Call) -> JsonElement
) {
    private val names = Regex("\\{(\\w+)}").findAll(path).map { it.groupValues[1] }.toList()
    private val pattern = Regex(path.replace(Regex("\\{\\w+}"), "([^/]+)"))

    fun match(method: String, path: String): Map<String, String>? {
        if (method != this.method) return null
        val m = pattern.matchEntire(path) ?: return null
        return names.zip(m.groupValues.drop(1)).toMap()
    }
}

/**
 * The server. Start it with [Backend.start], point the app's `Preferences.endpoint` at [baseUrl],
 * [stop] it at the end. The base URL ends in "/api/" because the service's one absolute path
 * ("/api/mobile/...") shows the real server's API sits under /api/.
 */
class Backend private constructor(val state: BackendState) {

    private val gson = Gson()
    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val routes: List<Route> = authRoutes(state) + personalRoutes(state) + catalogRoutes(state) +
        loyaltyRoutes(state) + contentRoutes(state) + leisureRoutes(state) + billingRoutes(state) +
        homeRoutes(state) + onboardingRoutes(state) + moneyRoutes(state) + partnersRoutes(state) +
        orderRoutes(state) + travelRoutes(state) + clubRoutes(state) +
        gamesRoutes(state) + notificationsRoutes(state) + impressionsRoutes(state) +
        subscriptionRoutes(state)

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/api/"

    init {
        server.createContext("/") { exchange -> try { answer(exchange) } finally { exchange.close() } }
        server.executor = Executors.newFixedThreadPool(4) { r -> Thread(r, "backend").apply { isDaemon = true } }
        server.start()
    }

    fun stop() {
        server.stop(0)
        (server.executor as ExecutorService).shutdownNow()
    }

    private fun answer(exchange: HttpExchange) {
        val (status, json) = try {
            val (route, call, data) = dispatch(exchange)
            if (route.html) return send(exchange, 200, route.type, data.asString.toByteArray(Charsets.UTF_8))
            200 to if (route.raw) data else success(data, call.messages)
        } catch (e: ApiError) {
            e.status to failure(e.code, e.message ?: "")
        } catch (e: RuntimeException) {
            // A body or query the handlers cannot read is the caller's fault; anything else is ours
            val unreadable = e is JsonParseException || e is NumberFormatException ||
                e is DateTimeParseException || e is IllegalStateException || e is UnsupportedOperationException
            if (unreadable) 400 to failure("VALIDATION_ERROR", e.toString()) else 500 to failure("INTERNAL_ERROR", e.toString())
        }
        send(exchange, status, "application/json", gson.toJson(json).toByteArray(Charsets.UTF_8))
    }

    private fun send(exchange: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        exchange.responseHeaders.add("Content-Type", "$type; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun dispatch(exchange: HttpExchange): Triple<Route, Call, JsonElement> {
        val method = exchange.requestMethod
        val path = exchange.requestURI.rawPath.removePrefix("/").removePrefix("api/")
        val found = routes.firstNotNullOfOrNull { r -> r.match(method, path)?.let { r to it } }
            ?: throw ApiError(404, "NOT_FOUND", "No such method: $method $path")
        val (route, vars) = found
        val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val body = if (text.isBlank()) null else JsonParser.parseString(text).asJsonObject
        // The app's interceptor sends "Authorization: Bearer <token>" whenever it holds a token
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
        val session = token?.let { state.session(it) }
        if (route.customer && session?.user == null) {
            throw ApiError(401, "UNAUTHORIZED", "Требуется авторизация")
        }
        val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.firstOrNull().orEmpty() }
        val call = Call(vars.mapValues { decode(it.value) }, parseQuery(exchange.requestURI.rawQuery), body, session, headers)
        return Triple(route, call, route.handle(call))
    }

    private fun parseQuery(raw: String?): Map<String, List<String>> =
        raw.orEmpty().split('&').filter { it.isNotEmpty() }
            .map { it.split('=', limit = 2) }
            .groupBy({ decode(it[0]) }, { decode(it.getOrElse(1) { "" }) })

    private fun decode(s: String) = URLDecoder.decode(s, "UTF-8")

    private fun success(data: JsonElement, messages: JsonArray) = JsonObject().apply {
        addProperty("status", "success")
        add("messages", messages)
        add("data", data)
    }

    private fun failure(code: String, message: String) = JsonObject().apply {
        addProperty("status", "error")
        add("error", JsonObject().apply {
            addProperty("code", code)
            add("messages", JsonArray().apply { add(message) })
        })
    }

    companion object {
        /** The seed shipped beside this file, relative to the project directory (the working directory of runs). */
        val DEFAULT_SEED = File("stubs/backend/seed.json")

        /** Starts a server on an ephemeral port of 127.0.0.1 with state read from [seed]. */
        @JvmStatic
        @JvmOverloads
        fun start(seed: File = DEFAULT_SEED): Backend = Backend(BackendState.load(seed))
    }
}
