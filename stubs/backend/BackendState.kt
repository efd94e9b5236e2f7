// Stand-in: replacement of the app's server, which can't be had. The in-memory state of the
// server: users read from the seed file, the sessions, refresh tokens and access keys it issues,
// and what the app reports to RTDM.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.security.SecureRandom
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * [catalog] holds the public catalogue: partner sections, partners, products and coupon widgets,
 * converters, home content (stories, offers, banners, toggles), games and travel places.
 */
class BackendState(val users: MutableList<User>, val catalog: JsonObject = JsonObject()) {

    /**
     * One account. [profile] and [operations] keep the JSON shapes of the app's response classes;
     * [loyalty] holds the user's bonus cards, service packages and privilege levels.
     */
    class User(
        val id: String,
        var phone: String,
        var password: String,
        val smsCode: String,
        val birthdate: String,
        var balance: Double,
        var miles: Double,
        val profile: JsonObject,
        val operations: JsonArray,
        val loyalty: JsonObject = JsonObject(),
        /** The server asks this user's birth date before it sends a sign-in code (WRONG_BIRTHDAY). */
        val birthdateCheck: Boolean = false
    ) {
        /** Set once the user has asked for a code (signing in by phone alone or with the birth date). */
        @Volatile var codeSent = false

        /** Set once the user has asked to restore the password (phone and birth date matched). */
        @Volatile var restoreCodeSent = false

        /** The push token the app last registered for this user ("" when it withdrew it). */
        @Volatile var pushToken: String? = null
    }

    /** A token the server issued; [user] is null for a guest. */
    class TokenSession(val token: String, val refreshToken: String, val user: User?, val expiresAt: Long) {
        val role get() = if (user == null) "GUEST" else "CUSTOMER"
    }

    /** The RTDM events the app sent (event_type, event_id, ...), in order of arrival. */
    val rtdmEvents = ConcurrentLinkedQueue<JsonObject>()

    /** The RTDM reactions the app sent (to smart banners and tapped pushes), in order of arrival. */
    val rtdmReactions = ConcurrentLinkedQueue<JsonObject>()

    /** Smart banners a client asked not to see again, as "client_ow_id/contact_id". */
    val hiddenBanners: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /**
     * The orders the app placed, by id (OrderRoutes.kt keeps them: what was bought, by whom, its amounts and
     * coupon codes), with "paid" (false while its card part waits: the billing stand-in keeps it unpaid until a
     * test marks it) and "cancelled".
     */
    val orders = ConcurrentHashMap<String, JsonObject>()

    /** The users' ratings (1..5) of what they bought, by "userId/type/id" (OrderRoutes.kt keeps them). */
    val ratings = ConcurrentHashMap<String, Int>()

    private val orderIds = AtomicInteger(500000)

    /** A new order id, unique in this state. */
    fun newOrderId(): String = orderIds.incrementAndGet().toString()

    private val sessions = ConcurrentHashMap<String, TokenSession>()
    private val byRefreshToken = ConcurrentHashMap<String, TokenSession>()
    private val accessKeys = ConcurrentHashMap<String, User>()
    private val random = SecureRandom()
    private val key = ByteArray(32).also { random.nextBytes(it) }

    /** Phones compare by digits, a leading 8 read as 7 (as the app's own normalizePhone does). */
    fun userByPhone(phone: String?): User? {
        val digits = phone.orEmpty().filter { it.isDigit() }.let { if (it.startsWith("8")) "7" + it.drop(1) else it }
        return users.firstOrNull { it.phone == digits }
    }

    fun userByAccessKey(accessKey: String): User? = accessKeys[accessKey]

    fun newAccessKey(user: User): String = randomText(24).also { accessKeys[it] = user }

    /** The live session of a token, or null when unknown or past its expiry. */
    fun session(token: String): TokenSession? =
        sessions[token]?.takeIf { it.expiresAt > now() }

    /** Issues a JWT (the app reads iss, sub, iat and exp from it) and a refresh token for [user] or a guest. */
    fun issue(user: User?): TokenSession {
        val iat = now()
        val exp = iat + TOKEN_TTL_SECONDS
        val payload = JsonObject().apply {
            addProperty("iss", "backend")
            addProperty("sub", user?.id ?: "guest")
            addProperty("iat", iat)
            addProperty("exp", exp)
            addProperty("role", if (user == null) "GUEST" else "CUSTOMER")
            addProperty("jti", randomText(8))
        }
        val unsigned = b64("""{"alg":"HS256","typ":"JWT"}""".toByteArray()) + "." + b64(payload.toString().toByteArray())
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key, "HmacSHA256")) }
        val token = unsigned + "." + b64(mac.doFinal(unsigned.toByteArray()))
        return TokenSession(token, randomText(32), user, exp).also {
            sessions[it.token] = it
            byRefreshToken[it.refreshToken] = it
        }
    }

    /** Swaps a refresh token for a new session of the same user; the old token and refresh token end. */
    fun refresh(refreshToken: String): TokenSession? {
        val old = byRefreshToken.remove(refreshToken) ?: return null
        sessions.remove(old.token)
        return issue(old.user)
    }

    private fun b64(bytes: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

    private fun randomText(bytes: Int) = b64(ByteArray(bytes).also { random.nextBytes(it) })

    companion object {
        const val TOKEN_TTL_SECONDS = 3600L

        fun now() = System.currentTimeMillis() / 1000

        fun load(seed: File): BackendState {
            val text = seed.readText(Charsets.UTF_8)
            // The seed's dates were written for its seedDay: each moves by the days from that day to today (birth dates stay)
            val days = ChronoUnit.DAYS.between(LocalDate.parse(JsonParser.parseString(text).asJsonObject.get("seedDay").asString), LocalDate.now())
            val root = JsonParser.parseString(Regex("""(?<!"birth(day|date|_date)": ")(\d{4}-\d\d-\d\d|\d\d\.\d\d\.\d{4})""").replace(text) {
                val form = DateTimeFormatter.ofPattern(if ('-' in it.value) "yyyy-MM-dd" else "dd.MM.yyyy")
                LocalDate.parse(it.value, form).plusDays(days).format(form)
            }).asJsonObject
            return BackendState(CopyOnWriteArrayList(root.getAsJsonArray("users").map { it.asJsonObject }.map {
                User(
                    id = it.get("id").asString,
                    phone = it.get("phone").asString,
                    password = it.get("password").asString,
                    smsCode = it.get("smsCode").asString,
                    birthdate = it.get("birthdate").asString,
                    balance = it.get("balance").asDouble,
                    miles = it.get("miles").asDouble,
                    profile = it.getAsJsonObject("profile"),
                    operations = it.getAsJsonArray("operations"),
                    loyalty = it.getAsJsonObject("loyalty") ?: JsonObject(),
                    birthdateCheck = it.get("birthdateCheck")?.asBoolean ?: false
                )
            }), root.getAsJsonObject("catalog") ?: JsonObject()).apply {
                // The orders each user placed before, as OrderRoutes.kt keeps them
                root.getAsJsonArray("users").map { it.asJsonObject }.forEach { u ->
                    u.getAsJsonArray("orders")?.forEach { o ->
                        orders[o.asJsonObject.get("id").asString] = o.asJsonObject.deepCopy().apply { add("userId", u.get("id")) }
                    }
                }
            }
        }
    }
}
