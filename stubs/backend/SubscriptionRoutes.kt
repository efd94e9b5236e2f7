// Stand-in: replacement of the app's server, which can't be had. The services subscription
// ("brivozo", and its ecosystem twins under ecosys/v1): the subscription, its services and their
// apps and its offer, read from the seed's catalog.brivozo; the user's plans or active subscription
// (GetBrivoZoUserInfoResponse), computed from the user's orders; and its order (BrivoZoOrderResponse),
// an unpaid order in BackendState.orders that is paid on the billing page (BillingRoutes.kt). The
// subscription for a level (online/brivozo-level/*, the seed's catalog.brivozo.level): its offer with
// the places of the user's current level still free, its categories, and its order, which takes a
// free place of the level or, for bonuses, its price from the balance, and gives a promo code.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

fun subscriptionRoutes(state: BackendState): List<Route> {
    val brivozo = { state.catalog.getAsJsonObject("brivozo") }
    return listOf("online/brivozo", "ecosys/v1/brivozo").flatMap { base ->
        listOf(
            Route("GET", "$base/subscription", true) { brivozo().getAsJsonObject("subscription") },
            Route("GET", "$base/services", true, raw = true) {
                JsonObject().apply { addProperty("status", "success"); add("data", brivozo().getAsJsonArray("services")) }
            },
            Route("GET", "$base/offer", true) { brivozo().getAsJsonObject("offer") },
            Route("GET", "$base/user-info", true) { userInfo(state, brivozo(), it) },
            Route("POST", "$base/order", true) { order(state, brivozo(), it) }
        )
    } + listOf("mobile/brivozo", "ecosys/v1/brivozo").map { base ->
        Route("GET", "$base/service-app", true) { JsonObject().apply { add("list", brivozo().getAsJsonArray("apps")) } }
    } + listOf(
        Route("GET", "online/brivozo-level/subscription-info", true) { levelInfo(state, brivozo().getAsJsonObject("level"), it.user) },
        Route("GET", "online/brivozo-level/categories", true) { brivozo().getAsJsonObject("level").getAsJsonObject("categories") },
        Route("POST", "online/brivozo-level/order", true) { levelOrder(state, brivozo().getAsJsonObject("level"), it) }
    )
}

private fun JsonObject.text(name: String): String? = get(name)?.takeIf { !it.isJsonNull }?.asString

private val DAY = DateTimeFormatter.ofPattern("dd.MM.yyyy")

/** The user's latest paid subscription order whose months have not run out, or null. */
private fun active(state: BackendState, user: BackendState.User, plans: List<JsonObject>): Pair<JsonObject, OffsetDateTime>? =
    state.orders.values.filter { it.text("userId") == user.id && it.text("plan") != null && it.get("paid")?.asBoolean == true }
        .mapNotNull { o ->
            val plan = plans.firstOrNull { it.text("id") == o.text("plan") } ?: return@mapNotNull null
            plan to OffsetDateTime.parse(o.text("createdAt")).plusMonths(plan.get("months").asLong)
        }.filter { it.second.isAfter(OffsetDateTime.now()) }.maxByOrNull { it.second }

/** Active: the subscription with its end date; else the plans the user may connect. */
private fun userInfo(state: BackendState, brivozo: JsonObject, call: Call): JsonElement {
    val plans = brivozo.getAsJsonArray("plans").map { it.asJsonObject }
    val active = active(state, call.user, plans)
    return JsonObject().apply {
        addProperty("isActive", active != null)
        add("items", JsonArray().apply {
            if (active != null) add(active.first.deepCopy().apply { addProperty("dateEnd", active.second.format(DAY)) })
            else plans.forEach { add(it) }
        })
    }
}

/** An unpaid order of plan packetId; its payment form is the billing page, which returns to brivozo_success. */
private fun order(state: BackendState, brivozo: JsonObject, call: Call): JsonElement {
    val plans = brivozo.getAsJsonArray("plans").map { it.asJsonObject }
    val plan = plans.firstOrNull { it.text("id") == call.query("packetId") } ?: throw ApiError(404, "NOT_FOUND", "Подписка не найдена")
    if (active(state, call.user, plans) != null) throw ApiError(400, "ALREADY_ACTIVE", "Подписка уже подключена")
    val id = state.newOrderId()
    state.orders[id] = JsonObject().apply {
        addProperty("id", id)
        addProperty("userId", call.user.id)
        addProperty("type", "brivozo")
        addProperty("plan", plan.text("id"))
        addProperty("title", brivozo.getAsJsonObject("subscription").text("title"))
        addProperty("description", plan.text("title"))
        addProperty("itemName", plan.text("title"))
        addProperty("lanbeZa", false)
        addProperty("quantity", 1)
        addProperty("price", plan.text("newPrice")!!.toLong())
        addProperty("rubles", plan.text("newPrice")!!.toLong())
        addProperty("createdAt", OffsetDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString())
        addProperty("endDate", OffsetDateTime.now().plusMonths(plan.get("months").asLong).toLocalDate().toString())
        add("codes", JsonArray())
        addProperty("paid", false)
        addProperty("successUrl", "brivozo_success://done")
        addProperty("failUrl", billingUrl(call, "return/fail") + "?modal=error")
    }
    return JsonObject().apply { addProperty("payFormUrl", billingUrl(call, id)) }
}

/** The user's subscription orders for a level. */
private fun levelOrders(state: BackendState, user: BackendState.User) =
    state.orders.values.filter { it.text("userId") == user.id && it.text("type") == "brivozo_levels" }

/**
 * The places of [slot] ("free" or "bonus") left on the user's current level: its slots less its active
 * categories of that slot and the level subscriptions taken in it.
 */
private fun placesLeft(state: BackendState, user: BackendState.User, slot: String): Int {
    val id = user.profile.getAsJsonObject("loyaltySystem")?.get("levlelId")?.asInt
    val level = user.loyalty.getAsJsonArray("levels")?.map { it.asJsonObject }?.firstOrNull { it.get("level_id").asInt == id } ?: return 0
    val active = level.getAsJsonObject("categories").getAsJsonArray("level").map { it.asJsonObject }
        .count { it.text("slot") == slot && it.get("active").asBoolean }
    return level.getAsJsonObject("slots").get(slot).asInt - active - levelOrders(state, user).count { it.text("slot") == slot }
}

/** The level subscription's offer, the places left for it, and the user's order of it once there is one. */
private fun levelInfo(state: BackendState, level: JsonObject, user: BackendState.User): JsonElement = JsonObject().apply {
    listOf("title", "description", "rule", "image", "logo", "date", "price", "messages").forEach { add(it, level.get(it)) }
    add("availableCategories", JsonObject().apply {
        addProperty("free", placesLeft(state, user, "free"))
        addProperty("paid", placesLeft(state, user, "bonus"))
    })
    levelOrders(state, user).firstOrNull()?.let { o ->
        add("orderInfo", JsonObject().apply {
            addProperty("id", o.text("id")!!.toLong())
            addProperty("itemType", "brivozo_levels")
            add("price", o.get("price"))
            listOf("preview", "title", "description").forEach { add(it, o.get(it)) }
            addProperty("eventDate", o.text("createdAt")!!.take(10))
            add("additionalFields", JsonObject().apply {
                add("couponsData", JsonArray().apply { add(JsonObject().apply { add("coupon", o.getAsJsonArray("codes")[0]) }) })
            })
            addProperty("lanbeZaOrder", false)
        })
    }
}

/**
 * The level subscription's order (paid: 0 a free place of the level, 1 its price in bonuses): one per
 * user, while a place of that kind is left and, for bonuses, the balance holds the price; its promo code
 * is the answer, and the status shows it taken.
 */
private fun levelOrder(state: BackendState, level: JsonObject, call: Call): JsonElement {
    val user = call.user
    val slot = if (call.query("paid") == "1") "bonus" else "free"
    val price = level.get("price").asDouble
    if (levelOrders(state, user).isNotEmpty()) throw ApiError(400, "ALREADY_ORDERED", "Промокод уже получен")
    if (placesLeft(state, user, slot) < 1) throw ApiError(400, "NO_SLOTS", "Нет свободных мест для категорий")
    if (slot == "bonus") {
        if (price > user.balance) throw ApiError(400, "NOT_ENOUGH_BONUSES", "Недостаточно бонусов")
        user.balance -= price
        record(user, level.text("title")!!, -price)
    }
    val id = state.newOrderId()
    val code = "LVL" + id
    val now = OffsetDateTime.now().truncatedTo(ChronoUnit.SECONDS)
    state.orders[id] = JsonObject().apply {
        addProperty("id", id)
        addProperty("userId", user.id)
        addProperty("type", "brivozo_levels")
        addProperty("slot", slot)
        addProperty("title", level.text("title"))
        addProperty("description", level.text("description"))
        addProperty("itemName", level.text("title"))
        addProperty("lanbeZa", false)
        addProperty("quantity", 1)
        addProperty("price", if (slot == "bonus") price.toLong() else 0L)
        addProperty("rubles", 0)
        addProperty("email", call.query("email"))
        addProperty("createdAt", now.toString())
        addProperty("endDate", level.text("date"))
        add("codes", JsonArray().apply { add(code) })
        addProperty("paid", true)
    }
    user.loyalty.getAsJsonObject("brivozoStatus")?.addProperty("isPromocodeActivated", true)
    val messages = level.getAsJsonObject("order").deepCopy().apply { getAsJsonObject("textCode").addProperty("orderNumber", "Заказ № $id") }
    return JsonObject().apply {
        addProperty("promocode", code)
        addProperty("date", now.toLocalDate().toString())
        add("messages", messages)
    }
}
