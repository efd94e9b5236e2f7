// Stand-in: replacement of the app's server, which can't be had. The public catalogue calls:
// partner sections and partners (OffersAndPartnersSectionResponse, PartnerListResponse, and the
// ecosystem's GetPartnersSectionListESResponse / GetPartnersSectionDetailsESResponse) and the
// coupon widgets (GetCouponsResponse) and a coupon product's details (GetProductResponse), read from
// the "catalog" part of the seed and filtered and paged by the request.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

fun catalogRoutes(state: BackendState): List<Route> = listOf(
    Route("GET", "online/v1/partner/index", false) { partnerIndex(state.catalog) },
    Route("GET", "online/v1/partner/list", false) { partnerList(state.catalog, it) },
    Route("GET", "online/partners-section/list", false) { sectionList(state.catalog) },
    Route("GET", "online/partners-section/{sectionId}", false) { sectionDetails(state.catalog, it) },
    Route("GET", "online/widgets/{platform}/{id}", false) { widget(state.catalog, it) },
    Route("GET", "online/products/{section}/{product}", false) { product(state.catalog, it, state.ratings) }
)

private fun JsonObject.array(name: String): List<JsonObject> =
    getAsJsonArray(name)?.map { it.asJsonObject }.orEmpty()

private fun JsonObject.text(name: String): String? = get(name)?.takeIf { !it.isJsonNull }?.asString

private fun <T> List<T>.page(call: Call): List<T> =
    drop(call.query("offset")?.toInt() ?: 0).take(call.query("limit")?.toInt() ?: Int.MAX_VALUE)

private fun jsonArray(items: List<JsonElement>) = JsonArray().apply { items.forEach { add(it) } }

/** The partners screen's start: blocks of the sections, of all partners and of the partners' offers, with their counts. */
private fun partnerIndex(catalog: JsonObject): JsonElement {
    val sections = catalog.array("partnerSections")
    val partners = catalog.array("partners")
    val offers = partnerOffers(catalog)
    return jsonArray(listOf(
        JsonObject().apply {
            addProperty("blockType", "sections")
            add("items", jsonArray(sections))
            addProperty("total", sections.size)
        },
        JsonObject().apply {
            addProperty("blockType", "partners")
            add("items", jsonArray(partners))
            addProperty("total", partners.size)
        },
        JsonObject().apply {
            addProperty("blockType", "offers")
            add("items", jsonArray(offers.map { offerItem(catalog, it) }))
            addProperty("total", offers.size)
        }
    ))
}

/** The partners a filter leaves (filteredPartners), paged by offset and limit; ids as text. */
private fun partnerList(catalog: JsonObject, call: Call): JsonElement {
    val found = filteredPartners(catalog, call)
        .page(call)
        .map { p -> p.deepCopy().apply { addProperty("id", p.get("id").asLong.toString()) } }
    return jsonArray(found)
}

/** The sections by sort, as {id, title, code}. */
private fun sectionList(catalog: JsonObject): JsonElement = JsonObject().apply {
    add("list", jsonArray(catalog.array("partnerSections").sortedBy { it.get("sort").asInt }.map { s ->
        JsonObject().apply {
            addProperty("id", s.text("id"))
            addProperty("title", s.text("name"))
            addProperty("code", s.text("code"))
        }
    }))
}

/**
 * One section's partners and offers. isProduce=1 asks for the partners that give bonuses (their
 * percentAccrual), isConsume=1 for those that take them (percentPay); `search` keeps the names that
 * contain it. The partners are paged by offset and limit; the offers are those of the section's partners.
 * Section "all" (the search) takes every section, and asking for neither keeps every partner.
 */
private fun sectionDetails(catalog: JsonObject, call: Call): JsonElement {
    val sectionId = call.pathVars.getValue("sectionId")
    val inSection = { p: JsonObject -> sectionId == "all" || p.text("sectionId") == sectionId }
    val sectionOf = { id: String? -> catalog.array("partnerSections").firstOrNull { it.text("id") == id } }
    if (sectionId != "all" && sectionOf(sectionId) == null) throw ApiError(404, "NOT_FOUND", "No such section: $sectionId")
    val percentField = if (call.query("isProduce") == "1") "percentAccrual" else "percentPay"
    val anyPercent = call.query("isProduce") != "1" && call.query("isConsume") != "1"
    val search = call.query("search")?.takeIf { it.isNotBlank() }
    val limit = call.query("limit")?.toInt() ?: 10
    val offset = call.query("offset")?.toInt() ?: 0
    val partners = catalog.array("partners")
        .filter { inSection(it) && (anyPercent || !it.text(percentField).isNullOrEmpty()) }
        .filter { search == null || it.text("name").orEmpty().contains(search, ignoreCase = true) }
    val sectionPartners = catalog.array("partners").filter(inSection).map { it.get("id").asString }
    val offers = partnerOffers(catalog).filter { it.text("partnerId") in sectionPartners }
        .filter { search == null || it.text("title").orEmpty().contains(search, ignoreCase = true) }
    return JsonObject().apply {
        add("bonuses", jsonArray(partners.drop(offset).take(limit).map { p ->
            JsonObject().apply {
                addProperty("percent", p.text(percentField))
                addProperty("partnerId", p.get("id").asLong.toString())
                addProperty("partnerName", p.text("name"))
                addProperty("partnerIcon", p.text("logo"))
                addProperty("partnerCode", p.text("code"))
                addProperty("searchDescription", sectionOf(p.text("sectionId"))?.text("name"))
            }
        }))
        add("offers", jsonArray(offers.map { offerItem(catalog, it) }))
        add("pagination", JsonObject().apply {
            addProperty("total", partners.size)
            addProperty("offset", offset)
            addProperty("limit", limit)
            addProperty("curPage", offset / maxOf(limit, 1) + 1)
            addProperty("lastPage", maxOf(1, (partners.size + limit - 1) / maxOf(limit, 1)))
        })
    }
}

/**
 * A coupon widget ("main" or "sales"): its blocks keep the products that match any asked filter and
 * can be paid in any asked currency (no filter or currency asked lets all through); blocks left empty
 * are dropped, the rest paged by offset and limit, and the products they name go in itemsRepository
 * with their sellers (the partners, with their addresses).
 */
private fun widget(catalog: JsonObject, call: Call): JsonElement {
    val widget = catalog.getAsJsonObject("widgets")?.getAsJsonObject(call.pathVars.getValue("id"))
        ?: throw ApiError(404, "NOT_FOUND", "No such widget: ${call.pathVars["id"]}")
    val filters = call.query["filters[]"].orEmpty().filter { it.isNotEmpty() }.map { it.toInt() }
    val currencies = call.query["currency[]"].orEmpty().filter { it.isNotEmpty() }
    val products = catalog.array("products").filter { p ->
        val productFilters = p.getAsJsonArray("filterIds")?.map { it.asInt }.orEmpty()
        // The club's coupons carry no payments (null): they are taken, not bought
        val payments = p.get("payments")?.takeIf { it.isJsonObject }?.asJsonObject
        (filters.isEmpty() || productFilters.any { it in filters }) &&
            (currencies.isEmpty() || currencies.any { c -> payments?.get(c)?.isJsonNull == false })
    }.associateBy { it.get("id").asLong }
    val blocks = widget.array("blocks").map { block ->
        block.deepCopy().apply {
            add("items", jsonArray(block.getAsJsonArray("items").filter { it.asLong in products }))
        }
    }.filter { it.getAsJsonArray("items").size() > 0 }
    val shown = blocks.page(call)
    val shownProducts = shown.flatMap { b -> b.getAsJsonArray("items").map { products.getValue(it.asLong) } }.distinct()
    return JsonObject().apply {
        addProperty("totalBlocks", blocks.size)
        add("currencyToggle", jsonArray(catalog.array("currencies").map { c ->
            c.deepCopy().apply { addProperty("checked", c.text("id") in currencies) }
        }))
        add("blocks", jsonArray(shown))
        add("filters", jsonArray(widget.array("filters")))
        add("itemsRepository", JsonObject().apply {
            add("sellers", sellers(catalog, shownProducts.mapNotNull { it.getAsJsonObject("sellerDetail")?.get("id")?.asString }))
            add("coupons", jsonArray(shownProducts))
        })
        addProperty("totalCount", blocks.flatMap { b -> b.getAsJsonArray("items").map { it.asLong } }.distinct().size)
    }
}

/**
 * One product of the section (its id, or its code, must match), in the detail shape: keyed by its
 * id, conditions from its terms, offers keyed by their ids, sale dates in additionalParams, its
 * rating (the seed's, with the club users' ratings of it).
 */
private fun product(catalog: JsonObject, call: Call, ratings: Map<String, Int>): JsonElement {
    val section = call.pathVars.getValue("section")
    val key = call.pathVars.getValue("product")
    val p = catalog.array("products").firstOrNull {
        it.text("section") == section && (it.get("id").asLong.toString() == key || it.text("code") == key)
    } ?: throw ApiError(404, "NOT_FOUND", "No such product: $section/$key")
    val content = JsonObject().apply {
        addProperty("id", p.get("id").asLong.toString())
        addProperty("name", p.text("title"))
        addProperty("detailImage", p.text("detailImage").orEmpty())
        addProperty("detailText", p.text("detailText").orEmpty())
        add("conditions", JsonArray().apply { p.text("terms")?.let { add(it) } })
        add("sellerDetail", p.getAsJsonObject("sellerDetail")?.deepCopy()?.apply { addProperty("id", get("id").asString) })
        add("addresses", JsonArray())
        add("offers", JsonObject().apply {
            p.array("offers").forEach { o ->
                add(o.get("id").asString, JsonObject().apply {
                    addProperty("id", o.get("id").asString)
                    listOf("name", "price", "discount", "oldPrice", "newPrice", "paymentText").forEach { add(it, o.get(it)) }
                    add("purchased", o.get("sold"))
                    add("endDateOfSales", o.get("endDate"))
                    add("payments", o.get("payments"))
                })
            }
        })
        listOf("payments", "labels", "rules", "oferta", "writeOffRules", "isLanbeZa", "disclaimer", "files").forEach { add(it, p.get(it)) }
        add("rating", rating(p, ratings))
        add("additionalParams", JsonObject().apply {
            add("startDateOfSales", p.get("startDate"))
            add("endDateOfSales", p.get("endDate"))
            addProperty("isCopyPromocode", false)
        })
    }
    return JsonObject().apply { add(p.get("id").asLong.toString(), content) }
}

/** The seed's rating {count, avg} of [p] (none: null) with the users' ratings of the club coupon added in. */
private fun rating(p: JsonObject, ratings: Map<String, Int>): JsonElement? {
    val seed = p.get("rating")?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
    val votes = ratings.filterKeys { it.endsWith("/lanbeza_coupon/" + p.get("id").asString) }.values
    val count = seed.get("count").asInt + votes.size
    return JsonObject().apply {
        addProperty("count", count)
        addProperty("avg", Math.round((seed.get("avg").asDouble * seed.get("count").asInt + votes.sum()) * 10.0 / count) / 10.0)
    }
}
