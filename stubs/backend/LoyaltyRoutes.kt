// Stand-in: replacement of the app's server, which can't be had. The bonus-programme calls of the
// signed-in user: privilege levels (GetPrivilegeLevelsResponse), bonus cards and service packages
// (GetPackagesAndCardsResponse), paying for card categories (setTimeDependentAttributes), the bonus
// converters (GetSyrovelTransferConvertersResponse), their check and conversion, and the
// disconnection reasons (ReasonResponse), computed from the user's "loyalty" state and balance.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.time.OffsetDateTime
import java.time.temporal.ChronoUnit

fun loyaltyRoutes(state: BackendState): List<Route> = listOf(
    Route("GET", "online/personal/loyalitySystem/level", true) { levels(it.user) },
    Route("GET", "mobile/personal/loyalitySystem/cards", true) { cards(it.user) },
    Route("POST", "online/personal/loyalitySystem/setTimeDependentAttributes", true) { payCategories(it) },
    Route("GET", "online/personal/loyalitySystem/converterList", true) { converterList(state, it) },
    Route("POST", "online/personal/loyalitySystem/converter/checkToClient", true) { check(state, it).first },
    Route("POST", "online/personal/loyalitySystem/convert", true) { convert(state, it) },
    Route("GET", "online/personal/disconnection/reasons", true) { state.catalog.getAsJsonArray("disconnectionReasons") }
)

private fun JsonObject.objects(name: String): List<JsonObject> = getAsJsonArray(name)?.map { it.asJsonObject }.orEmpty()

/** The levels with isCurrent set on the one the profile names. */
private fun levels(user: BackendState.User): JsonElement {
    val current = user.profile.getAsJsonObject("loyaltySystem")?.get("levlelId")?.asInt
    return JsonObject().apply {
        add("list", JsonArray().apply {
            user.loyalty.objects("levels").forEach { level ->
                add(level.deepCopy().apply { addProperty("isCurrent", get("level_id").asInt == current) })
            }
        })
        addProperty("link", "https://example.com/levels")
    }
}

private fun cards(user: BackendState.User): JsonElement = JsonObject().apply {
    add("servicePackages", user.loyalty.getAsJsonArray("servicePackages") ?: JsonArray())
    add("cards", user.loyalty.getAsJsonArray("cards") ?: JsonArray())
}

/**
 * Each requested category (code under "category", its group under "code") must be available on one
 * of the user's cards; a month (30 days) costs its monthPrice, a quarter (90) its quarterPrice. The
 * sum leaves the balance as one bonus operation and the categories become enabled on their cards.
 */
private fun payCategories(call: Call): JsonElement {
    val user = call.user
    val chosen = call.body!!.getAsJsonArray("categories").map { it.asJsonObject }.map { wanted ->
        val group = wanted.get("code").asString
        val code = wanted.get("category").asString
        val priceField = when (wanted.get("duration").asInt) {
            30 -> "monthPrice"
            90 -> "quarterPrice"
            else -> throw ApiError(400, "WRONG_DURATION", "Неверный срок подключения")
        }
        val (card, category) = user.loyalty.objects("cards").firstNotNullOfOrNull { card ->
            card.getAsJsonObject("categories").getAsJsonObject("available")?.getAsJsonArray(group)
                ?.map { it.asJsonObject }?.firstOrNull { it.get("category").asString == code }?.let { card to it }
        } ?: throw ApiError(400, "CATEGORY_NOT_AVAILABLE", "Категория недоступна: $code")
        if (category.get("blockedOnLevel").asBoolean) throw ApiError(400, "CATEGORY_BLOCKED", "Категория недоступна на вашем уровне")
        Triple(card, group, category) to category.get(priceField).asDouble
    }
    val total = chosen.sumOf { it.second }
    if (total > user.balance) throw ApiError(400, "NOT_ENOUGH_BONUSES", "Недостаточно бонусов")
    user.balance -= total
    chosen.forEach { (place, _) ->
        val (card, group, category) = place
        val categories = card.getAsJsonObject("categories")
        categories.getAsJsonObject("available").getAsJsonArray(group).remove(category)
        val enabled = categories.getAsJsonObject("enabled") ?: JsonObject().also { categories.add("enabled", it) }
        enabled.add(category.get("id").asString, category.apply { addProperty("enabled", true); addProperty("active", true) })
    }
    record(user, "Подключение категорий", -total)
    call.messages.add("Категории подключены")
    return JsonObject()
}

/**
 * Whether the sum may go to the client with the given phone: the converter's limits, the sender's
 * balance, and a recipient other than the sender; a refusal's reason goes to the answer's messages.
 */
private fun check(state: BackendState, call: Call): Pair<JsonObject, BackendState.User?> {
    val body = call.body!!
    val converter = converter(state, call).takeIf { it.get("code").asString == TO_CLIENT }
        ?: throw ApiError(400, "CONVERTER_NOT_FOUND", "Конвертер не найден")
    val sum = body.get("sumToConvert").asDouble
    val min = converter.get("minSum").asDouble
    val max = converter.get("maxSum").asDouble
    val recipient = state.userByPhone(call.body("phone"))?.takeIf { it !== call.user }
    val refusal = when {
        recipient == null -> "Получатель не найден"
        sum !in min..max -> "Сумма перевода вне допустимых пределов"
        sum > call.user.balance -> "Недостаточно бонусов"
        else -> null
    }
    refusal?.let { call.messages.add(it) }
    val allow = refusal == null
    return JsonObject().apply {
        addProperty("allow", allow)
        addProperty("senderFrod", false)
        addProperty("recipientFrod", false)
        addProperty("minSum", min)
        addProperty("maxSum", max)
    } to recipient.takeIf { allow }
}

/** The converter code of a transfer to another client (SyrovelConverter.Type.BON_TO_CLIENT). */
private const val TO_CLIENT = "p_2_p"

/** The converter the request names by its numeric id (converterId). */
private fun converter(state: BackendState, call: Call): JsonObject =
    state.catalog.objects("converters").firstOrNull { it.get("id").asString == call.body("converterId") }
        ?: throw ApiError(400, "CONVERTER_NOT_FOUND", "Конвертер не найден")

/**
 * The converters with the asked codes (code[]; all when none is asked), by sort: the ones from
 * Sbermiles (their code starts with sberMiles) in listForSbermiles, those from bonuses in list.
 */
private fun converterList(state: BackendState, call: Call): JsonElement {
    val codes = call.query["code[]"].orEmpty().filter { it.isNotEmpty() }
    val (sbermiles, others) = state.catalog.objects("converters")
        .filter { codes.isEmpty() || it.get("code").asString in codes }
        .sortedBy { it.get("sort").asInt }
        .map { c ->
            JsonObject().apply {
                addProperty("id", c.get("id").asLong)
                listOf("code", "title", "sort", "maximumLimit", "multyplicator", "texts").forEach { add(it, c.get(it)) }
                add("maximum", c.get("maxSum"))
                add("minimum", c.get("minSum"))
            }
        }
        .partition { it.get("code").asString.startsWith("sberMiles") }
    return JsonObject().apply {
        add("list", JsonArray().apply { others.forEach { add(it) } })
        add("listForSbermiles", JsonArray().apply { sbermiles.forEach { add(it) } })
    }
}

/**
 * A transfer to a client moves the sum to the recipient's balance when the check allows it. Any
 * other converter takes the sum (within its limits and the balance) off the user's bonuses and
 * gives the sum times its multyplicator where the request sends it: rubles to one of the user's
 * debit cards allowed in the converter (cardId), miles and RZD points to the programme card number
 * (number), Sbermiles to the user's own miles.
 */
private fun convert(state: BackendState, call: Call): JsonElement {
    val converter = converter(state, call)
    if (converter.get("code").asString != TO_CLIENT) return convertOwn(call, converter)
    val recipient = check(state, call).second ?: throw ApiError(400, "TRANSFER_NOT_ALLOWED", "Перевод невозможен")
    val sum = call.body!!.get("sumToConvert").asDouble
    call.user.balance -= sum
    recipient.balance += sum
    record(call.user, "Перевод бонусов", -sum)
    record(recipient, "Получение бонусов", sum)
    call.messages.add("Переведено бонусов: ${sum.toLong()}")
    return JsonObject()
}

private fun convertOwn(call: Call, converter: JsonObject): JsonElement {
    val sum = call.body!!.get("sumToConvert").asDouble
    if (sum !in converter.get("minSum").asDouble..converter.get("maxSum").asDouble || sum > call.user.balance) {
        throw ApiError(400, "TRANSFER_NOT_ALLOWED", "Перевод невозможен")
    }
    val code = converter.get("code").asString
    val target = sum * converter.get("multyplicator").asDouble
    val destination = when (code) {
        "bon_2_rubs" -> call.user.loyalty.objects("cards").firstOrNull {
            it.get("id").asString == call.body("cardId") && it.get("allowInConverter")?.asBoolean == true && it.get("isCredit")?.asInt != 1
        }?.get("name")?.asString ?: throw ApiError(400, "CARD_NOT_ALLOWED", "Карта не подходит для обмена")
        "bon_2_miles", "bon_2_rzhd" -> call.body("number")?.takeIf { it.isNotBlank() }?.let { "карта $it" }
            ?: throw ApiError(400, "BAD_REQUEST", "Укажите номер карты")
        else -> "СберМили".also { call.user.miles += target }
    }
    call.user.balance -= sum
    val amount = target.toBigDecimal().stripTrailingZeros().toPlainString()
    record(call.user, "${converter.get("title").asString}: $amount ($destination)", -sum)
    call.messages.add("Начислено: $amount")
    return JsonObject()
}

/** Adds a bonus operation of today to the user's history (the operations and totals calls read it). */
internal fun record(user: BackendState.User, title: String, diff: Double) {
    user.operations.add(JsonObject().apply {
        addProperty("id", 9000 + user.operations.size())
        addProperty("title", title)
        addProperty("operationDate", OffsetDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString())
        addProperty("balanceDiff", diff)
        addProperty("balanceDiffCurrency", "BON")
        add("price", JsonObject().apply { addProperty("value", Math.abs(diff)); addProperty("currency", "BON") })
        add("partner", JsonObject().apply { addProperty("name", title); addProperty("paymentMethod", "bonuses") })
        addProperty("operationTypeCode", "bonuses")
    })
}
