// Stand-in: replacement of the app's server, which can't be had. The money calls of the signed-in
// user beside LoyaltyRoutes: reverse cashback (GetReverseCardsResponse, GetReverseFiltersResponse,
// GetReversePurchaseResponse, ReverseRulesResponse, compensating a purchase with bonuses), bonus
// statistics by partner and section (TransactionStatsResponse), personal recommendations
// (GetPersonalRecommendsResponse), leaving the programme (prepare, then the SMS code), quests
// (GetQuestListResponse) and the subscription level status, computed from the user's state and
// operations and the catalogue.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

fun moneyRoutes(state: BackendState): List<Route> = listOf(
    Route("GET", "mobile/personal/loyalitySystem/reverse-cashback/user-cards", true) { list(reverse(it.user).getAsJsonArray("cards")) },
    Route("GET", "mobile/personal/loyalitySystem/reverse-cashback/filters", true) { list(state.catalog.getAsJsonObject("reverse").getAsJsonArray("filters")) },
    Route("GET", "mobile/personal/loyalitySystem/reverse-cashback/purchases", true) { purchases(state, it) },
    Route("GET", "mobile/personal/loyalitySystem/reverse-cashback/rules", true) { state.catalog.getAsJsonObject("reverse").getAsJsonObject("rules") },
    Route("POST", "mobile/personal/loyalitySystem/reverse-cashback/compensation", true) { compensate(it) },
    Route("GET", "online/personal/loyalitySystem/stats", true) { stats(state, it.user) },
    Route("GET", "online/personal/recommends", true) { recommends(state) },
    Route("POST", "mobile/personal/disconnection/prepare", true) { prepareDisconnection(state, it) },
    Route("POST", "mobile/personal/disconnection/confirm", true) { confirmDisconnection(it) },
    Route("GET", "online/personal/loyalitySystem/tasks", true, raw = true) { JsonObject().apply { add("data", it.user.loyalty.get("quests")) } },
    Route("GET", "online/brivozo-level/status", true) { it.user.loyalty.get("brivozoStatus") ?: JsonObject() }
)

private fun reverse(user: BackendState.User): JsonObject =
    user.loyalty.getAsJsonObject("reverse") ?: JsonObject().also { user.loyalty.add("reverse", it) }

private fun list(items: JsonArray?) = JsonObject().apply { add("list", items ?: JsonArray()) }

/**
 * The purchases not yet compensated, of the asked filter (filterId; all when absent or "all"),
 * newest first, `offset` skipped and at most `limit` given, with the common help.
 */
private fun purchases(state: BackendState, call: Call): JsonElement {
    val filter = call.query("filterId")?.takeIf { it.isNotEmpty() && it != "all" }
    val offset = call.query("offset")?.toInt() ?: 0
    val limit = call.query("limit")?.toInt() ?: Int.MAX_VALUE
    val page = (reverse(call.user).getAsJsonArray("purchases") ?: JsonArray()).map { it.asJsonObject }
        .filter { filter == null || it.get("filterId")?.asString == filter }
        .sortedByDescending { it.get("operationDate").asString }
        .drop(offset).take(limit)
    return JsonObject().apply {
        add("list", JsonArray().apply { page.forEach { add(it) } })
        add("commonHelp", state.catalog.getAsJsonObject("reverse").get("commonHelp"))
    }
}

/**
 * Compensates the purchase operationId with `amount` bonuses onto the user's card cardId: the rules
 * must be agreed, the amount within the purchase's converter limits, its price and the balance. The
 * purchase leaves the list, the sum leaves the balance as one bonus operation.
 */
private fun compensate(call: Call): JsonElement {
    val user = call.user
    val reverse = reverse(user)
    if (call.body?.get("rulesAgree")?.asBoolean != true) throw ApiError(400, "RULES_NOT_AGREED", "Примите правила компенсации")
    val purchases = reverse.getAsJsonArray("purchases") ?: JsonArray()
    val purchase = purchases.map { it.asJsonObject }.firstOrNull { it.get("id").asString == call.body("operationId") }
        ?: throw ApiError(400, "PURCHASE_NOT_FOUND", "Покупка не найдена")
    reverse.getAsJsonArray("cards").map { it.asJsonObject }.firstOrNull { it.get("id").asString == call.body("cardId") }
        ?: throw ApiError(400, "CARD_NOT_FOUND", "Карта не найдена")
    val amount = call.body("amount")!!.toDouble()
    val converter = purchase.getAsJsonArray("converters").first().asJsonObject
    val price = purchase.getAsJsonObject("price").get("value").asDouble
    if (amount < converter.get("minimum").asDouble || amount > converter.get("maximum").asDouble || amount > price) {
        throw ApiError(400, "WRONG_AMOUNT", "Неверная сумма компенсации")
    }
    if (amount > user.balance) throw ApiError(400, "NOT_ENOUGH_BONUSES", "Недостаточно бонусов")
    user.balance -= amount
    purchases.remove(purchase)
    (reverse.getAsJsonArray("compensated") ?: JsonArray().also { reverse.add("compensated", it) }).add(purchase)
    record(user, "Компенсация покупки: " + purchase.get("title").asString, -amount)
    return JsonObject()
}

/** Bonuses received and spent by partner, and by the partner's section (the catalogue's partners and sections). */
private fun stats(state: BackendState, user: BackendState.User): JsonElement {
    val partners = state.catalog.getAsJsonArray("partners").map { it.asJsonObject }
    val sections = state.catalog.getAsJsonArray("partnerSections").map { it.asJsonObject }
    val byPartner = user.operations.map { it.asJsonObject }
        .filter { it.get("balanceDiffCurrency")?.asString == "BON" }
        .groupBy { it.getAsJsonObject("partner").get("name").asString }
        .mapValues { (_, ops) -> ops.sumOf { it.get("balanceDiff").asDouble } }
    val bySection = byPartner.entries.groupBy { (name, _) ->
        val section = partners.firstOrNull { it.get("name").asString == name }?.get("sectionId")?.asString
        sections.firstOrNull { it.get("id").asString == section }?.get("name")?.asString ?: "Другое"
    }.mapValues { (_, entries) -> entries.sumOf { it.value } }
    fun rows(sums: Map<String, Double>) = JsonArray().apply {
        sums.forEach { (name, sum) -> add(JsonObject().apply { addProperty("name", name); addProperty("icon", ""); addProperty("balance", sum) }) }
    }
    return JsonObject().apply {
        add("categories", rows(bySection))
        add("partners", rows(byPartner))
    }
}

/** The catalogue's coupon products as discount items, with their section's code. */
private fun recommends(state: BackendState): JsonElement {
    val sections = state.catalog.getAsJsonArray("partnerSections").map { it.asJsonObject }
    return JsonObject().apply {
        addProperty("type", "products")
        add("items", JsonArray().apply {
            state.catalog.getAsJsonArray("products").map { it.asJsonObject }.forEach { p ->
                add(JsonObject().apply {
                    add("id", p.get("id"))
                    add("title", p.get("title"))
                    addProperty("code", "product-" + p.get("id").asString)
                    add("sectionCode", sections.firstOrNull { it.get("id").asString == p.get("section").asString }?.get("code"))
                    add("description", p.get("terms"))
                    add("price", p.get("price"))
                    addProperty("isLanbeZa", false)
                })
            }
        })
    }
}

/** Keeps the chosen reasons (ids among the catalogue's, and free texts) and sends the SMS code. */
private fun prepareDisconnection(state: BackendState, call: Call): JsonElement {
    val known = state.catalog.getAsJsonArray("disconnectionReasons").map { it.asJsonObject.get("id").asInt }
    val ids = call.body!!.getAsJsonArray("ids").map { it.asInt }
    if (ids.isEmpty() || !known.containsAll(ids)) throw ApiError(400, "WRONG_REASON", "Выберите причину отключения")
    call.user.loyalty.add("disconnection", call.body.deepCopy())
    call.user.codeSent = true
    return JsonObject().apply { addProperty("expireAfterSeconds", 60) }
}

/** The SMS code of a prepared disconnection leaves the programme: the user is marked disconnected. */
private fun confirmDisconnection(call: Call): JsonElement {
    val user = call.user
    if (!user.loyalty.has("disconnection")) throw ApiError(400, "NOT_PREPARED", "Отключение не подготовлено")
    if (call.body("code") != user.smsCode) throw ApiError(400, "WRONG_CODE", "Неверный код")
    user.loyalty.addProperty("disconnected", true)
    return JsonObject().apply { addProperty("status", true) }
}
