// Stand-in: replacement of the app's server, which can't be had. The services subscription
// ("brivozo", and its ecosystem twins under ecosys/v1): the subscription, its services and their
// apps and its offer, read from the seed's catalog.brivozo; the user's plans or active subscription
// (GetBrivoZoUserInfoResponse), computed from the user's orders; and its order (BrivoZoOrderResponse),
// an unpaid order in BackendState.orders that is paid on the billing page (BillingRoutes.kt).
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
    }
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
