// Stand-in: replacement of the app's server, which can't be had. The club calls: the club's blocks
// (GetLanbeZaBlocksResponse) built from the catalog's "lanbeza" offers, filtered by tab and partner
// section, sorted and paged; a club coupon's card (the catalogue's club products, with the coupons
// the user got from their orders); the bank products (one bank offer is PartnersRoutes'); the white-label club's
// campaigns (WhiteLabelListResponse) filtered and sorted, one campaign with the codes the user
// received, and receiving a code (kept in the user's loyalty "clubCodes").
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

fun clubRoutes(state: BackendState): List<Route> {
    val product = catalogRoutes(state).single { it.match("GET", "online/products/s/p") != null }
    return listOf(
        Route("GET", "mobile/lanbeza", true) { blocks(state.catalog.getAsJsonObject("lanbeza"), it) },
        Route("GET", "mobile/lanbeza-products/{section}/{product}", true) { clubProduct(state, product.handle(it), it) },
        Route("GET", "mobile/v1/lanbeza/bank-products", true) { call ->
            JsonObject().apply { add("items", state.catalog.getAsJsonObject("lanbeza").get("bankProducts")) }
        },
        Route("GET", "mobile/v1/club/campaign/list", true) { campaigns(state.catalog.getAsJsonObject("clubCampaigns"), it) },
        Route("GET", "mobile/v1/club/campaign/{slug}", true) { campaign(state.catalog.getAsJsonObject("clubCampaigns"), it) },
        Route("POST", "mobile/v1/club/receive", true) { receive(state.catalog.getAsJsonObject("clubCampaigns"), it) }
    )
}

private fun JsonObject.objects(name: String): List<JsonObject> = getAsJsonArray(name)?.map { it.asJsonObject }.orEmpty()

private fun JsonObject.str(name: String): String? = get(name)?.takeIf { !it.isJsonNull }?.asString

private fun jsonOf(items: List<JsonElement>) = JsonArray().apply { items.forEach { add(it) } }

/** Sorts by [field] (numbers as numbers, the rest as text), descending unless [direction] is "asc". */
private fun List<JsonObject>.sortedBy(field: String?, direction: String?): List<JsonObject> {
    if (field == null) return this
    val sorted = sortedWith(compareBy<JsonObject> { it.get(field)?.takeIf { v -> !v.isJsonNull }?.asString?.toDoubleOrNull() }
        .thenBy { it.str(field) })
    return if (direction == "asc") sorted else sorted.reversed()
}

/**
 * The club's blocks: the offers of the tab (all without one) in the asked partner sections (all
 * without filters[]), sorted by order[field] and order[direction], grouped into the seed's blocks;
 * empty blocks are dropped and the rest paged by offset and limit. The filters are the partner
 * sections the tab's offers belong to.
 */
private fun blocks(club: JsonObject, call: Call): JsonElement {
    val tab = call.query("tab").orEmpty()
    val sections = call.query["filters[]"].orEmpty().filter { it.isNotEmpty() }
    val inTab = club.objects("offers").filter { tab.isEmpty() || it.str("lanbeZaTypeCode") == tab }
    val offers = inTab.filter { sections.isEmpty() || it.str("partnerSectionId") in sections }
        .sortedBy(call.query("order[field]"), call.query("order[direction]"))
    val blocks = club.objects("blocks").map { b ->
        b.deepCopy().apply { add("offers", jsonOf(offers.filter { it.str("block") == b.str("type") })) }
    }.filter { it.getAsJsonArray("offers").size() > 0 }
    val offset = call.query("offset")?.toInt() ?: 0
    return JsonObject().apply {
        add("tabs", club.get("tabs"))
        add("filters", jsonOf(inTab.distinctBy { it.str("partnerSectionId") }.map { o ->
            JsonObject().apply {
                add("partnerSectionId", o.get("partnerSectionId"))
                add("partnerSectionName", o.get("partnerSectionName"))
            }
        }))
        add("blocksSber", jsonOf(blocks.drop(offset).take(call.query("limit")?.toInt() ?: Int.MAX_VALUE)))
        addProperty("totalCount", offers.size)
        add("bankProductBanner", club.get("bankProductBanner"))
    }
}

/** A club product's card (as the catalogue gives it) with the coupons of the user's paid orders of it. */
private fun clubProduct(state: BackendState, card: JsonElement, call: Call): JsonElement {
    val (id, content) = card.asJsonObject.entrySet().single()
    if (content.asJsonObject.get("isLanbeZa")?.asBoolean != true) throw ApiError(404, "NOT_FOUND", "Нет такого предложения клуба")
    val files = JsonObject()
    state.orders.values.filter { it.str("userId") == call.user.id && it.str("productId") == id && it.get("paid")?.asBoolean == true }
        .forEach { order ->
            files.add(order.str("id"), jsonOf(order.getAsJsonArray("codes").map { code ->
                JsonObject().apply {
                    addProperty("itemId", order.str("itemId")?.toLong())
                    addProperty("orderId", order.str("id")?.toLong())
                    addProperty("itemName", order.str("itemName"))
                    add("coupon", code)
                    addProperty("coupons_end", order.str("endDate"))
                    addProperty("company_name", order.str("description"))
                    addProperty("type", "coupon")
                }
            }))
        }
    content.asJsonObject.add("generatedFiles", files)
    return card
}

/**
 * The white-label club's campaigns of the asked categories and offer types (all when none is
 * asked), sorted by the order whose id is the code (the first order without one).
 */
private fun campaigns(club: JsonObject, call: Call): JsonElement {
    val categories = call.query["[filter[category]]"].orEmpty().filter { it.isNotEmpty() }
    val types = call.query["[filter[offer_type]]"].orEmpty().filter { it.isNotEmpty() }
    val orders = club.objects("order")
    val order = orders.firstOrNull { it.str("id") == call.query("code") } ?: orders.first()
    val items = club.objects("campaigns")
        .filter { categories.isEmpty() || it.str("category") in categories }
        .filter { types.isEmpty() || it.str("offerType") in types }
        .sortedBy(order.str("field"), order.str("direction"))
    return JsonObject().apply {
        add("filter", club.get("filter"))
        add("order", jsonOf(orders.map { o -> o.deepCopy().apply { addProperty("checked", o == order) } }))
        add("banners", club.get("banners"))
        add("items", jsonOf(items.map { c ->
            JsonObject().apply { listOf("id", "name", "slug", "image", "seller", "labels", "rating").forEach { add(it, c.get(it)) } }
        }))
        add("pagination", JsonObject().apply { addProperty("total", items.size) })
    }
}

private fun findCampaign(club: JsonObject, key: String) =
    club.objects("campaigns").firstOrNull { it.str("slug") == key || it.str("id") == key }
        ?: throw ApiError(404, "NOT_FOUND", "Акция не найдена")

private fun codes(user: BackendState.User): JsonObject =
    user.loyalty.getAsJsonObject("clubCodes") ?: JsonObject().also { user.loyalty.add("clubCodes", it) }

/** One campaign; each offer counts the codes the user received, which are listed under "received". */
private fun campaign(club: JsonObject, call: Call): JsonElement {
    val c = findCampaign(club, call.pathVars.getValue("slug"))
    val codes = codes(call.user)
    return c.deepCopy().apply {
        remove("category"); remove("offerType")
        add("offers", jsonOf(c.objects("offers").map { o -> o.deepCopy().apply { addProperty("received", if (codes.has(o.str("id"))) 1 else 0) } }))
        add("received", jsonOf(c.objects("offers").filter { codes.has(it.str("id")) }.map { o ->
            JsonObject().apply {
                add("id", o.get("id"))
                add("code", codes.get(o.str("id")))
                add("features", o.get("features"))
            }
        }))
    }
}

/** Gives the user the offer's code (the same one again once received); an offer no longer available is refused. */
private fun receive(club: JsonObject, call: Call): JsonElement {
    val id = call.body("product_id").orEmpty()
    val offer = club.objects("campaigns").flatMap { it.objects("offers") }.firstOrNull { it.str("id") == id }
        ?: throw ApiError(404, "NOT_FOUND", "Предложение не найдено")
    if (offer.get("available")?.asBoolean != true) throw ApiError(400, "NOT_AVAILABLE", "Промокоды закончились")
    val codes = codes(call.user)
    if (!codes.has(id)) codes.addProperty(id, "${offer.str("prefix").orEmpty()}${call.user.id.takeLast(3)}$id")
    return JsonObject().apply {
        addProperty("id", id)
        add("code", codes.get(id))
        add("features", offer.get("features") ?: JsonArray())
    }
}
