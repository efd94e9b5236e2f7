// Stand-in: replacement of the app's server, which can't be had. The calls about the signed-in
// user (token required): profile (GetProfileResponse / GetProfileESResponse), balance
// (GetPersonalBalanceResponse / GetBalanceESResponse), bonus totals (TotalBonusesResponse) and the
// operations history (TransactionsResponse), the push token registration and the user's city among
// the seed's cities (GetCitiesResponse, SetCityResponse), all read from the state of the token's user.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.OffsetDateTime

fun personalRoutes(state: BackendState): List<Route> = listOf(
    Route("GET", "online/personal/me", true) { profile(it.user) },
    Route("GET", "online/personal/balance", true) { balance(it.user) },
    Route("GET", "ecosys/v1/personal/balance", true) { balance(it.user) },
    Route("GET", "online/personal/loyalitySystem/totalBonuses", true) { totalBonuses(it.user) },
    Route("GET", "ecosys/v1/personal/loyalitySystem/totalBonuses", true) { totalBonuses(it.user) },
    Route("GET", "online/personal/loyalitySystem/transactions", true) { transactions(it) },
    Route("POST", "online/personal/pushes/token", true) { it.user.pushToken = it.body("pushToken"); JsonArray() },
    Route("GET", "online/geolocation", true) { cities(state.catalog, it.user) },
    Route("PATCH", "online/geolocation", true) { setCity(state.catalog, it) }
)

/** The cities by id, the user's own marked `current`. */
private fun cities(catalog: JsonObject, user: BackendState.User): JsonElement = JsonObject().apply {
    val own = user.profile.getAsJsonObject("city")?.get("id")?.asString
    catalog.getAsJsonArray("cities").map { it.asJsonObject }.forEach {
        add(it.get("id").asString, it.deepCopy().apply { addProperty("current", it.get("id").asString == own) })
    }
}

/** Makes the city `id` the user's own (the profile's city and its personal city name). */
private fun setCity(catalog: JsonObject, call: Call): JsonElement {
    val city = catalog.getAsJsonArray("cities").map { it.asJsonObject }.firstOrNull { it.get("id").asString == call.query("id") }
        ?: throw ApiError(400, "CITY_NOT_FOUND", "Город не найден")
    call.user.profile.add("city", JsonObject().apply { addProperty("id", city.get("id").asString); add("name", city.get("name")) })
    call.user.profile.getAsJsonObject("personal").add("city", city.get("name"))
    return JsonObject()
}

/** The stored profile with the login, phone, balance and miles of the current state. */
private fun profile(user: BackendState.User): JsonElement = user.profile.deepCopy().apply {
    addProperty("id", user.id)
    addProperty("login", user.phone)
    addProperty("balanceMiles", user.miles)
    getAsJsonObject("personal").addProperty("phone", user.phone)
    getAsJsonObject("loyaltySystem").addProperty("balance", user.balance)
}

private fun balance(user: BackendState.User): JsonElement = JsonObject().apply {
    addProperty("balance", user.balance)
    addProperty("miles", user.miles)
}

/** Bonuses received and spent: the sums of the positive and negative bonus ("BON") changes. */
private fun totalBonuses(user: BackendState.User): JsonElement {
    val diffs = user.operations.map { it.asJsonObject }
        .filter { it.get("balanceDiffCurrency")?.asString == "BON" }
        .map { it.get("balanceDiff").asDouble }
    return JsonObject().apply {
        addProperty("allBonusesReceived", diffs.filter { it > 0 }.sum())
        addProperty("allBonusesSpent", -diffs.filter { it < 0 }.sum())
    }
}

/**
 * Operations whose day lies in date_from..date_to (yyyy-MM-dd, both included), newest first, then
 * `offset` skipped and at most `limit` given (either may be absent).
 */
private fun transactions(call: Call): JsonElement {
    val from = call.query("date_from")?.let { LocalDate.parse(it) } ?: LocalDate.MIN
    val to = call.query("date_to")?.let { LocalDate.parse(it) } ?: LocalDate.MAX
    val offset = call.query("offset")?.toInt() ?: 0
    val limit = call.query("limit")?.toInt() ?: Int.MAX_VALUE
    val page = call.user.operations.map { it.asJsonObject }
        .map { it to OffsetDateTime.parse(it.get("operationDate").asString) }
        .filter { (_, date) -> date.toLocalDate() in from..to }
        .sortedByDescending { (_, date) -> date }
        .drop(offset).take(limit)
    return JsonObject().apply {
        add("list", JsonArray().apply { page.forEach { add(it.first) } })
    }
}
