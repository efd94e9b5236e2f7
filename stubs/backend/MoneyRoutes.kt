// Stand-in: replacement of the app's server, which can't be had. The money calls of the signed-in
// user beside LoyaltyRoutes: reverse cashback (GetReverseCardsResponse, GetReverseFiltersResponse,
// GetReversePurchaseResponse, ReverseRulesResponse, compensating a purchase with bonuses), bonus
// statistics by partner and section (TransactionStatsResponse), personal recommendations
// (GetPersonalRecommendsResponse), leaving the programme (prepare, then the SMS code), quests
// (GetQuestListResponse), the subscription level status, buying categories of the current level and the privileges of a Syrovel 3.0 client (MyPrivilegesResponse,
// PrivilegesListChangesResponse, approving a choice, ExecutionDetailsResponse, PrivilegesSpecialResponse,
// PrivilegesCheckResponse), computed from the user's state and operations and the catalogue.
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
    Route("GET", "online/brivozo-level/status", true) { it.user.loyalty.get("brivozoStatus") ?: JsonObject() },
    Route("POST", "online/personal/loyalitySystem/buyCategory", true) { buyCategories(it) },
    Route("GET", "mobile/loyalty/v1/privileges/main", true) { privilegesMain(privileges(it.user)) },
    Route("GET", "mobile/loyalty/v1/privileges/changes", true) { privilegesChanges(privileges(it.user)) },
    Route("PUT", "mobile/loyalty/v1/privileges/approve", true) { approvePrivileges(it) },
    Route("GET", "mobile/loyalty/v1/privileges/detail", true) { privilegesDetail(privileges(it.user)) },
    Route("GET", "mobile/loyalty/v1/info/special", true) { state.catalog.getAsJsonObject("privilegesSpecial") },
    Route("GET", "online/loyalty/v1/privileges/check", true) { privilegesCheck(privileges(it.user)) }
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
    user.balance = 0.0 // the programme's bonuses are cancelled
    return JsonObject().apply { addProperty("status", true) }
}

/**
 * Connects categories of the user's current level (options freeOptions, paidOptions, partnerOptions:
 * category ids): each one not yet connected, within its slot's count; the paid ones cost their cost,
 * which leaves the balance as one bonus operation.
 */
private fun buyCategories(call: Call): JsonElement {
    val user = call.user
    val levelId = user.profile.getAsJsonObject("loyaltySystem").get("levlelId").asInt
    val level = user.loyalty.getAsJsonArray("levels").map { it.asJsonObject }.first { it.get("level_id").asInt == levelId }
    val categories = level.getAsJsonObject("categories").let { it.items("level") + it.items("partner") }
    val options = call.body!!.getAsJsonObject("options")
    fun ids(key: String) = options.getAsJsonArray(key)?.map { it.asString }.orEmpty()
    val chosen = (ids("freeOptions") + ids("paidOptions") + ids("partnerOptions")).map { id ->
        categories.firstOrNull { it.get("id").asString == id } ?: throw ApiError(400, "CATEGORY_NOT_FOUND", "Категория не найдена")
    }
    if (chosen.isEmpty() || chosen.any { it.get("active").asBoolean }) throw ApiError(400, "CATEGORY_CONNECTED", "Категория уже подключена")
    chosen.groupBy { it.get("slot").asString }.forEach { (slot, new) ->
        val used = categories.count { it.get("slot").asString == slot && it.get("active").asBoolean }
        if (used + new.size > level.getAsJsonObject("slots").get(slot).asInt) throw ApiError(400, "NO_SLOTS", "Нет свободных мест для категорий")
    }
    val cost = chosen.filter { it.get("id").asString in ids("paidOptions") }.sumOf { it.get("cost").asString.toDouble() }
    if (cost > user.balance) throw ApiError(400, "NOT_ENOUGH_BONUSES", "Недостаточно бонусов")
    user.balance -= cost
    chosen.forEach { it.addProperty("enabled", true); it.addProperty("active", true) }
    record(user, "Подключение категорий: " + chosen.joinToString { it.get("name").asString }, -cost)
    return JsonObject()
}

/** The privileges of a Syrovel 3.0 client: the offer (single and multiple items, limits, rules) and the approved ids. */
private fun privileges(user: BackendState.User): JsonObject =
    user.loyalty.getAsJsonObject("privileges") ?: throw ApiError(403, "NOT_SYROVEL_30", "Привилегии недоступны")

private fun JsonObject.items(name: String) = getAsJsonArray(name).map { it.asJsonObject }

private fun approved(p: JsonObject): List<JsonObject> {
    val ids = p.getAsJsonArray("approved").map { it.asLong }
    return (p.items("single") + p.items("multiple")).filter { it.get("id").asLong in ids }
}

private fun item(type: String, title: String?, vararg more: Pair<String, JsonElement?>) = JsonObject().apply {
    addProperty("blockType", type)
    addProperty("title", title)
    addProperty("code", "info")
    more.forEach { (k, v) -> add(k, v) }
}

private fun block(type: String, title: String?, items: List<JsonObject>, description: String? = null) = JsonObject().apply {
    addProperty("blockType", type)
    addProperty("title", title)
    addProperty("description", description)
    add("contentItems", JsonArray().apply { items.forEach { add(it) } })
}

private fun text(value: String) = com.google.gson.JsonPrimitive(value)

/**
 * The main screen: the choice to make while none is approved, else the approved privileges with the
 * bonuses received this month and each one's terms; then the help block.
 */
private fun privilegesMain(p: JsonObject): JsonElement {
    val chosen = approved(p)
    val blocks = if (chosen.isEmpty()) {
        listOf(block("Privileges", null, listOf(item("NotAccepted", "Выберите привилегии",
            "description" to p.get("description"), "buttonText" to text("Выбрать")))))
    } else listOf(
        block("Privileges", null, listOf(item("Accepted", "Привилегии подключены",
            "images" to JsonArray().apply { chosen.forEach { add(it.get("image")) } },
            "received" to p.get("received"), "buttonText" to text("Подробнее")))),
        block("CurrentPrivileges", "Ваши привилегии", chosen.map {
            item("CurrentPrivilegesItem", it.get("title").asString, "imageUrl" to it.get("image"),
                "details" to JsonArray().apply { add(JsonObject().apply { addProperty("title", "Кешбэк"); add("description", it.get("terms")) }) })
        })
    )
    return JsonObject().apply {
        add("title", p.get("title"))
        add("items", JsonArray().apply {
            blocks.forEach { add(it) }
            add(block("FAQ", "Помощь", listOf(item("FAQItem", "Как это работает"),
                item("FAQItem", "Вопросы и ответы").apply { addProperty("code", "question") })))
        })
    }
}

/** The items to choose from, the approved ones selected, with the limits and the rules to agree to. */
private fun privilegesChanges(p: JsonObject): JsonElement {
    val ids = p.getAsJsonArray("approved").map { it.asLong }
    fun list(name: String) = JsonArray().apply {
        p.items(name).forEach {
            add(JsonObject().apply {
                add("id", it.get("id"))
                add("title", it.get("title"))
                addProperty("readonly", false)
                addProperty("selected", it.get("id").asLong in ids)
                add("imageObj", JsonObject().apply { add("default", it.get("image")); add("hover", it.get("image")) })
                add("cost", it.get("cost"))
            })
        }
    }
    return JsonObject().apply {
        listOf("title", "selectTitle", "description", "etcs", "totalLimit", "categoryLimit").forEach { add(it, p.get(it)) }
        addProperty("etc", "")
        add("singleItems", list("single"))
        add("multipleItems", list("multiple"))
        add("confirmBlock", p.get("confirmBlock"))
    }
}

/**
 * Approves the chosen item ids: the rules of the current version must be agreed, the ids known, at
 * most one single item and no more than the limits allow. The choice replaces the approved one.
 */
private fun approvePrivileges(call: Call): JsonElement {
    val p = privileges(call.user)
    val body = call.body!!
    val version = p.getAsJsonObject("confirmBlock").getAsJsonObject("rules").get("agreementVersion").asLong
    if (body.get("agreement")?.asInt != 1 || body.get("versionRules")?.asLong != version) {
        throw ApiError(400, "RULES_NOT_AGREED", "Примите правила программы")
    }
    val codes = body.getAsJsonArray("code").map { it.asLong }
    val single = p.items("single").map { it.get("id").asLong }
    val multiple = p.items("multiple").map { it.get("id").asLong }
    val unknown = codes.any { it !in single && it !in multiple }
    if (codes.isEmpty() || unknown || codes.count { it in single } > 1 || codes.size > p.get("totalLimit").asInt ||
        codes.count { it in multiple } > p.get("categoryLimit").asInt) {
        throw ApiError(400, "WRONG_PRIVILEGES", "Выберите привилегии в пределах лимита")
    }
    p.add("approved", JsonArray().apply { codes.forEach { add(it) } })
    return JsonObject().apply {
        addProperty("status", "success")
        addProperty("description", "Привилегии подключены: " + approved(p).joinToString { it.get("title").asString })
    }
}

/** How the approved privileges work out: the privileges, the bonuses received and when they may change. */
private fun privilegesDetail(p: JsonObject): JsonElement {
    val chosen = approved(p)
    val blocks = if (chosen.isEmpty()) listOf(block("NotReached", null, listOf(item("InfoNotReachedItem", "Привилегии не выбраны",
        "description" to p.get("description"))))) else listOf(
        block("AcceptedPrivileges", "Подключённые привилегии", chosen.map { item("AcceptedPrivilegesItem", it.get("title").asString, "imageUrl" to it.get("image")) }),
        block("Info", null, listOf(item("ProgressInfoItem", "Получено бонусов", "received" to p.get("received")),
            item("TimeInfoItem", "Изменить выбор", "description" to text("Раз в месяц"))))
    )
    return JsonObject().apply {
        addProperty("title", "Детали исполнения")
        addProperty("isCanEdit", chosen.isNotEmpty())
        addProperty("buttonText", "Изменить привилегии")
        add("items", JsonArray().apply { blocks.forEach { add(it) } })
    }
}

/** The task completed: the approved privileges that now work. */
private fun privilegesCheck(p: JsonObject): JsonElement = JsonObject().apply {
    addProperty("title", "Привилегии работают")
    addProperty("description", "Бонусы начисляются по выбранным категориям")
    addProperty("imageUrl", "")
    addProperty("buttonText", "Отлично")
    add("items", JsonArray().apply {
        approved(p).forEachIndexed { i, it ->
            add(JsonObject().apply {
                add("id", it.get("id"))
                addProperty("type", "HorizontalListItem")
                addProperty("sort", (i + 1).toString())
                add("content", JsonObject().apply { add("title", it.get("title")); add("imageUrl", it.get("image")) })
            })
        }
    })
}
