// Stand-in: replacement of the app's server, which can't be had. The orders of the signed-in user:
// placing one (PlaceOrderResponse), its status once paid (GetOrderStatusResponse), the orders list
// (GetOrdersResponse), one order (GetOrderResponse), the order's cancel page, and the rating of
// what was bought (GetRatingInfoResponse, RatingResponse). Orders live in BackendState.orders; the
// card part of an order is paid on the billing page (BillingRoutes.kt), bonuses are taken at once.
// Also what those orders buy beside the coupons: the goods with bonuses (MelvoZoResponse,
// MelvoZoDetailsResponse) and the gift certificates (GetGiftCertificatesResponse,
// GetGiftCertificateDetailResponse), read from the seed's catalog and filtered, sorted and paged.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

fun orderRoutes(state: BackendState): List<Route> {
    val ratings = state.ratings
    return listOf(
        Route("POST", "online/personal/order/mobilePayment", true) { placeOrder(state, it) },
        Route("GET", "online/personal/order/{orderId}/generated-status", true) { status(state, it) },
        Route("GET", "online/personal/orders-list", true) { ordersList(state, it) },
        Route("GET", "online/personal/order/{orderId}", true) { orderDetails(own(state, it), it) },
        Route("GET", "online/personal/order/{orderId}/cancel", false, html = true) { cancelPage(state, it, null) },
        Route("GET", "online/personal/order/{orderId}/cancel/{step}", false, html = true) { cancelPage(state, it, it.pathVars["step"]) },
        Route("GET", "mobile/v1/rating/info", true) { ratingInfo(state, ratings, it) },
        Route("POST", "mobile/v1/rating/create", true) { rate(state, ratings, it) },
        Route("GET", "online/commodity/{section}", false) { goods(state.catalog, it.pathVars.getValue("section")) },
        Route("GET", "online/commodity/offers/{offerId}", false, raw = true) { call ->
            state.catalog.getAsJsonObject("commodity").array("offers").firstOrNull { it.text("id") == call.pathVars["offerId"] }
                ?: throw ApiError(404, "NOT_FOUND", "Предложение не найдено")
        },
        Route("GET", "mobile/v1/certificates", false) { certificates(state.catalog, it) },
        Route("GET", "mobile/v1/certificates/{id}", false) { call ->
            state.catalog.array("certificates").firstOrNull { it.text("id") == call.pathVars["id"] }
                ?: throw ApiError(404, "NOT_FOUND", "Сертификат не найден")
        }
    )
}

private fun JsonObject.text(name: String): String? = get(name)?.takeIf { !it.isJsonNull }?.asString

private fun JsonObject.array(name: String): List<JsonObject> = getAsJsonArray(name)?.map { it.asJsonObject }.orEmpty()

private fun jsonArray(items: List<JsonElement>) = JsonArray().apply { items.forEach { add(it) } }

private val DAY = DateTimeFormatter.ofPattern("dd.MM.yyyy")

/**
 * The catalogue's product and offer an order of [type] buys: a coupon ("coupon", the club's
 * "lanbeZa") is an offer of the catalogue's products, a gift certificate ("certificate") an offer of
 * its certificates.
 */
private fun findItem(catalog: JsonObject, type: String, offerId: String): Pair<JsonObject, JsonObject>? {
    val products = catalog.array(if (type == "certificate") "certificates" else "products")
    return products.firstNotNullOfOrNull { p -> p.array("offers").firstOrNull { it.text("id") == offerId }?.let { p to it } }
}

/**
 * Places an order of item[qnt] offers item[id]. The amounts of payments[spsBonuses] and
 * payments[sberbankEcom] must make up the price (one not sent takes the whole price when it is the
 * paySystemCode); the bonuses, at most the balance, are taken at once. An order with a card part
 * waits for the billing page; one paid with bonuses alone is paid now and carries its coupons.
 */
private fun placeOrder(state: BackendState, call: Call): JsonElement {
    val type = call.query("type").orEmpty()
    val (product, offer) = findItem(state.catalog, type, call.query("item[id]").orEmpty())
        ?: throw ApiError(404, "NOT_FOUND", "Товар не найден")
    val quantity = call.query("item[qnt]")?.toInt() ?: 1
    if (quantity < 1) throw ApiError(400, "VALIDATION_ERROR", "Неверное количество")
    val discount = offer.get("discount")?.takeIf { !it.isJsonNull }?.asDouble ?: 0.0
    val total = Math.round(offer.get("price").asDouble * (100 - discount) / 100) * quantity
    val code = call.query("paySystemCode")
    var bonuses = call.query("payments[spsBonuses]")?.toLong()
    var rubles = call.query("payments[sberbankEcom]")?.toLong()
    if (bonuses == null && rubles == null) {
        if (code == "sberbankEcom") rubles = total else bonuses = total
    }
    if ((bonuses ?: 0) + (rubles ?: 0) != total) throw ApiError(400, "VALIDATION_ERROR", "Сумма оплаты не совпадает с ценой заказа")
    if ((bonuses ?: 0) > call.user.balance) throw ApiError(400, "NOT_ENOUGH_BONUSES", "Недостаточно бонусов для оплаты заказа")
    val id = state.newOrderId()
    val sellerDetail = product.getAsJsonObject("sellerDetail") ?: product.getAsJsonObject("seller")
    val seller = sellerDetail?.text("name").orEmpty()
    val order = JsonObject().apply {
        addProperty("id", id)
        addProperty("userId", call.user.id)
        addProperty("type", type)
        addProperty("itemId", offer.text("id"))
        addProperty("variant", call.query("item[variant]"))
        addProperty("productId", product.text("id"))
        addProperty("title", product.text("title") ?: product.text("name"))
        addProperty("description", seller)
        addProperty("preview", product.text("previewImage") ?: product.text("image"))
        addProperty("itemName", offer.text("name"))
        addProperty("quantity", quantity)
        addProperty("price", total)
        bonuses?.takeIf { it > 0 }?.let { addProperty("bonuses", it) }
        rubles?.takeIf { it > 0 }?.let { addProperty("rubles", it) }
        addProperty("email", call.query("additionalParams[email]"))
        addProperty("createdAt", OffsetDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString())
        addProperty("endDate", offer.text("endDate")?.take(10) ?: product.text("endDate"))
        addProperty("lanbeZa", product.get("isLanbeZa")?.asBoolean == true)
        listOf("rules", "oferta", "writeOffRules").forEach { addProperty(it, offer.text(it) ?: product.text(it)) }
        addProperty("terms", product.text("terms") ?: product.text("conditions"))
        addProperty("use", product.text("use"))
        addProperty("partnerLink", sellerDetail?.text("site"))
        add("codes", jsonArray((1..quantity).map { JsonPrimitive("SV$id$it") }))
        addProperty("paid", (rubles ?: 0) == 0L)
        addProperty("successUrl", billingUrl(call, "return/success"))
        addProperty("failUrl", billingUrl(call, "return/fail"))
    }
    state.orders[id] = order
    if ((bonuses ?: 0) > 0) {
        call.user.balance -= bonuses!!
        record(call.user, "Оплата заказа $id: $seller", -bonuses.toDouble())
    }
    return JsonObject().apply {
        addProperty("orderId", id.toInt())
        add("order", JsonObject().apply {
            if (order.get("paid").asBoolean) {
                add("generatedFiles", JsonObject().apply { add(id, jsonArray(contents(order).map { generatedFile(it) })) })
                add("basket", JsonObject().apply { add(id, JsonObject().apply { addProperty("id", offer.text("id")) }) })
            } else {
                addProperty("paymentUrl", billingUrl(call, id))
            }
            addProperty("successUrl", order.text("successUrl"))
            addProperty("failUrl", order.text("failUrl"))
        })
    }
}

/** The user's own order of the path, else the server's 404. */
private fun own(state: BackendState, call: Call): JsonObject =
    state.orders[call.pathVars.getValue("orderId")]?.takeIf { it.text("userId") == call.user.id }
        ?: throw ApiError(404, "NOT_FOUND", "Заказ не найден")

private fun isActive(order: JsonObject) = order.get("paid").asBoolean && order.get("cancelled")?.asBoolean != true

/** The payments of an order as {paid, amount, currency}, bonuses then rubles. */
private fun payments(order: JsonObject) = jsonArray(listOf("bonuses" to "BON", "rubles" to "RUB").mapNotNull { (field, currency) ->
    order.get(field)?.let { amount ->
        JsonObject().apply {
            addProperty("paid", order.get("paid").asBoolean)
            add("amount", amount)
            addProperty("currency", currency)
        }
    }
})

/** One status entry per coupon or certificate of the order (GetOrderStatusResponse.Content). */
private fun contents(order: JsonObject): List<JsonObject> {
    val certificate = order.text("type") == "certificate"
    val created = OffsetDateTime.parse(order.text("createdAt"))
    val end = order.text("endDate")?.let { LocalDate.parse(it) }
    fun date(d: LocalDate?) = d?.let { if (certificate) "$it 23:59:59" else it.format(DAY) }
    val start = if (certificate) created.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")) else date(created.toLocalDate())
    return order.getAsJsonArray("codes").map { code ->
        JsonObject().apply {
            addProperty("type", if (certificate) "certificate" else "coupon")
            addProperty("orderId", order.text("id"))
            addProperty("itemId", order.text("itemId"))
            addProperty("itemName", order.text("itemName"))
            add("coupon", code)
            addProperty("company_name", order.text("description"))
            addProperty("prod_img", order.text("preview"))
            add("conditions", jsonArray(listOfNotNull(order.text("terms")).map { JsonPrimitive(it) }))
            addProperty("where_to_use", order.text("use"))
            listOf("rules", "oferta", "writeOffRules", "partnerLink", "email").forEach { addProperty(it, order.text(it)) }
            addProperty("price", order.get("price").asLong / order.get("quantity").asInt)
            addProperty("currency", if (order.has("rubles")) "RUB" else "BON")
            add("payments", payments(order))
            addProperty("coupons_start", start)
            addProperty("coupons_end", date(end))
            addProperty("start_date_of_sales", start)
            addProperty("end_date_of_sales", date(end))
        }
    }
}

/** The product's generatedFiles entry of one coupon (what the club's coupon dialog shows). */
private fun generatedFile(content: JsonObject) = JsonObject().apply {
    addProperty("itemId", content.text("itemId")?.toLong())
    addProperty("orderId", content.text("orderId")?.toLong())
    listOf("itemName", "coupon", "coupons_end", "company_name", "prod_img", "rules", "type").forEach { add(it, content.get(it)) }
    add("conditions", content.get("conditions"))
    add("use", content.get("where_to_use"))
}

/** The coupons of a paid order; the server has none (404, which the app waits on) until it is paid. */
private fun status(state: BackendState, call: Call): JsonElement {
    val order = own(state, call)
    if (!isActive(order)) throw ApiError(404, "NOT_FOUND", "Заказ ещё не оплачен")
    return JsonObject().apply { add(order.text("id"), jsonArray(contents(order))) }
}

/** The itemType of the list: the coupons and certificates filters read "coupons" and "certificate". */
private fun listType(order: JsonObject) = when (order.text("type")) {
    "certificate" -> "certificate"
    "coupon", "lanbeZa" -> "coupons"
    else -> order.text("type")
}

/**
 * The user's paid orders that stand (not cancelled), newest first, those whose title, seller or
 * item name contains `search` (when sent), paged by offset and limit.
 */
private fun ordersList(state: BackendState, call: Call): JsonElement {
    val search = call.query("search").orEmpty().trim()
    val found = state.orders.values
        .filter { it.text("userId") == call.user.id && isActive(it) }
        .filter { o -> search.isEmpty() || listOf("title", "description", "itemName").any { o.text(it).orEmpty().contains(search, true) } }
        .sortedByDescending { it.text("id")!!.toInt() }
        .drop(call.query("offset")?.toInt() ?: 0).take(call.query("limit")?.toInt() ?: Int.MAX_VALUE)
    return JsonObject().apply {
        add("list", jsonArray(found.map { o ->
            JsonObject().apply {
                addProperty("id", o.text("id")!!.toLong())
                listOf("preview", "title", "description").forEach { add(it, o.get(it)) }
                addProperty("eventDate", o.text("createdAt")!!.take(10))
                addProperty("sber\u0421lubOrder", o.get("lanbeZa").asBoolean)
                addProperty("itemType", listType(o))
                add("price", o.get("price"))
                add("payments", payments(o))
                add("additionalFields", JsonObject().apply {
                    add("couponsData", jsonArray(contents(o).map { c ->
                        JsonObject().apply {
                            add("coupon", c.get("coupon"))
                            add("itemName", c.get("itemName"))
                            addProperty("promocode_end_at", o.text("endDate")?.let { LocalDate.parse(it).format(DAY) })
                            add("conditions", c.get("conditions"))
                            add("where_to_use", c.get("where_to_use"))
                            add("rules", c.get("rules"))
                        }
                    }))
                })
            }
        }))
    }
}

/** One order (GetOrderResponse): an item per coupon, with its fields and, while it stands, the cancel button. */
private fun orderDetails(order: JsonObject, call: Call): JsonElement {
    if (!order.get("paid").asBoolean) throw ApiError(404, "NOT_FOUND", "Заказ ещё не оплачен")
    val id = order.text("id")!!
    fun field(key: String, value: String?) = JsonArray().apply { add(JsonObject().apply { addProperty("key", key); addProperty("value", value) }) }
    return JsonObject().apply {
        addProperty("id", id.toLong())
        listOf("preview", "title", "description").forEach { add(it, order.get(it)) }
        add("eventDate", order.get("createdAt"))
        addProperty("price", order.get("price").asString)
        addProperty("lanbeZaOrder", order.get("lanbeZa").asBoolean)
        addProperty("itemType", if (order.text("type") == "lanbeZa") "lanbeZa" else order.text("type"))
        add("payments", payments(order))
        add("items", jsonArray(contents(order).map { c ->
            JsonObject().apply {
                add("name", c.get("itemName"))
                add("itemTitle", c.get("itemName"))
                add("fields", jsonArray(listOf(
                    field("НОМЕР ЗАКАЗА", id), field("КУПОН", c.text("coupon")), field("ДЕЙСТВИТЕЛЕН ДО", order.text("endDate")?.let { LocalDate.parse(it).format(DAY) }),
                    field("СЕРТИФИКАТЫ", c.text("coupon")).takeIf { order.text("type") == "certificate" },
                    field("СРОК АКТИВАЦИИ", c.text("coupons_end")).takeIf { order.text("type") == "brivozo" },
                    field("ИТОГО", order.text("price") + " ₽").takeIf { order.text("type") == "brivozo" }
                ).filterNotNull()))
                add("messages", order.get("messages"))
                add("coupon", c.get("coupon"))
                add("rulesFile", c.get("rules"))
                listOf("oferta", "writeOffRules", "partnerLink").forEach { add(it, c.get(it)) }
                addProperty("conditionsText", order.text("terms"))
                addProperty("rulesText", order.text("use"))
                addProperty("isLanbeZa", order.get("lanbeZa").asBoolean)
                addProperty("canCopyPromocode", true)
                add("type", c.get("type"))
                if (order.get("cancelled")?.asBoolean != true) add("cancelButton", JsonObject().apply {
                    addProperty("title", "Отменить заказ")
                    addProperty("url", cancelUrl(call, id, ""))
                    addProperty("successUrl", cancelUrl(call, id, "/done"))
                    addProperty("cancelUrl", cancelUrl(call, id, "/kept"))
                })
            }
        }))
    }
}

private fun cancelUrl(call: Call, orderId: String, end: String) = "http://${call.header("host")}/api/online/personal/order/$orderId/cancel$end"

/**
 * The order's cancel page: it asks to confirm, with a link to confirm and one to keep the order.
 * Confirming cancels a standing order, gives its bonuses back and returns its coupons to the seller;
 * the page then links to the app's success address ("done"). "done" and "kept" are plain pages.
 */
private fun cancelPage(state: BackendState, call: Call, step: String?): JsonElement {
    val id = call.pathVars.getValue("orderId")
    val order = state.orders[id]?.takeIf { isActive(it) || step != null } ?: throw ApiError(404, "NOT_FOUND", "Заказ $id не найден")
    val own = cancelUrl(call, id, "")
    val body = when (step) {
        null -> "<h1>Отмена заказа $id</h1><p>${order.text("title")}</p><a href=\"$own/confirm\">Отменить заказ</a> <a href=\"$own/kept\">Оставить заказ</a>"
        "confirm" -> {
            if (isActive(order)) {
                order.addProperty("cancelled", true)
                val user = state.users.first { it.id == order.text("userId") }
                order.get("bonuses")?.asDouble?.let {
                    user.balance += it
                    record(user, "Возврат бонусов за заказ $id", it)
                }
            }
            "<h1>Заказ $id отменён</h1><a href=\"$own/done\">Вернуться в приложение</a>"
        }
        else -> "<p>$step</p>"
    }
    return JsonPrimitive("<html><body>$body</body></html>")
}

/** "voted" once the user rated ([type], id), "available" when a standing order of theirs bought that product, else "not_available". */
private fun ratingStatus(state: BackendState, ratings: Map<String, Int>, call: Call, type: String, id: String): String = when {
    ratings.containsKey("${call.user.id}/$type/$id") -> "voted"
    state.orders.values.any { it.text("userId") == call.user.id && isActive(it) && (it.text("productId") == id || it.text("itemId") == id) } -> "available"
    else -> "not_available"
}

private fun ratingInfo(state: BackendState, ratings: Map<String, Int>, call: Call): JsonElement = JsonObject().apply {
    addProperty("status", ratingStatus(state, ratings, call, call.query("type").orEmpty(), call.query("id").orEmpty()))
}

/** Keeps the user's rating (1..5) of what they bought; a second one, or one of what they did not buy, is refused. */
private fun rate(state: BackendState, ratings: MutableMap<String, Int>, call: Call): JsonElement {
    val type = call.body("type").orEmpty()
    val id = call.body("id").orEmpty()
    val rating = call.body!!.get("rating").asInt
    if (rating !in 1..5 || ratingStatus(state, ratings, call, type, id) != "available") {
        throw ApiError(400, "RATING_NOT_AVAILABLE", "Оценка недоступна")
    }
    ratings["${call.user.id}/$type/$id"] = rating
    return JsonObject().apply { addProperty("status", true) }
}

/** The goods of a placement ("mobile": the grid and its top banner, "carousel": the slider's banners), offers in the list shape. */
private fun goods(catalog: JsonObject, section: String): JsonElement {
    val commodity = catalog.getAsJsonObject("commodity")
    fun JsonObject.inSection() = getAsJsonArray("sections").any { it.asString == section }
    val banners = commodity.array("banners").filter { it.inSection() }
    return JsonObject().apply {
        add("banners", jsonArray(banners))
        add("banner", banners.firstOrNull())
        add("offers", jsonArray(commodity.array("offers").filter { it.inSection() }.map { o ->
            val partner = o.getAsJsonObject("partner")
            JsonObject().apply {
                listOf("id", "title", "image", "category", "labels").forEach { add(it, o.get(it)) }
                add("partnerId", partner.get("id"))
                add("partnerName", partner.get("name"))
                add("partnerLogo", partner.get("image"))
            }
        }))
    }
}

/**
 * The certificates of any asked filter[] (all when none), sorted by order[field] ("price": the
 * lowest price, "activeTo": the end of sales) in order[direction], paged by offset and limit; the
 * banners and the filters come with the first page.
 */
private fun certificates(catalog: JsonObject, call: Call): JsonElement {
    val filters = call.query["filter[]"].orEmpty().filter { it.isNotEmpty() }.map { it.toInt() }
    val byEnd = call.query("order[field]") == "activeTo"
    val sorted = catalog.array("certificates")
        .filter { c -> filters.isEmpty() || c.getAsJsonArray("filters").any { it.asInt in filters } }
        .let { list -> if (byEnd) list.sortedBy { it.text("endDate") } else list.sortedBy { it.get("priceFrom").asDouble } }
        .let { if (call.query("order[direction]") == "desc") it.reversed() else it }
    val offset = call.query("offset")?.toInt() ?: 0
    return JsonObject().apply {
        add("banners", jsonArray(if (offset == 0) catalog.array("certificateBanners") else emptyList()))
        add("filters", catalog.getAsJsonArray("certificateFilters"))
        add("items", jsonArray(sorted.drop(offset).take(call.query("limit")?.toInt() ?: Int.MAX_VALUE).map { c ->
            JsonObject().apply {
                listOf("id", "name", "priceFrom", "priceTo", "image", "payments").forEach { add(it, c.get(it)) }
                add("seller", c.getAsJsonObject("seller").let { s ->
                    JsonObject().apply { listOf("id", "name", "logo").forEach { add(it, s.get(it)) } }
                })
            }
        }))
    }
}
