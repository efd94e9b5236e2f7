// Stand-in: replacement of the app's server, which can't be had. The partners and offers calls:
// a partner's details (GetPartnerDetailsResponse, and the ecosystem's GetPartnerDetailsESResponse),
// an offer's details (GetPartnersOffersDetailResponse / ES twin, bank products among them), the list
// of all offers (OffersListResponse), the count of partners a filter leaves (PartnerFilterCountResponse)
// and the subscription to an offer, read from the "catalog" part of the seed (partners, partnerDetails,
// partnerOffers) and kept per user in its "loyalty" state ("offerSubscriptions": offer id -> e-mail).
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.format.DateTimeFormatter

fun partnersRoutes(state: BackendState): List<Route> = listOf(
    Route("GET", "online/v1/partner/detail/{partnerId}", false) { partnerDetail(state.catalog, it, es = false) },
    Route("GET", "online/partners/{partnerId}", false) { partnerDetail(state.catalog, it, es = true) },
    Route("GET", "online/v1/partner/offer/{offerId}", false) { offerDetail(state.catalog, it, bankProduct = false) },
    Route("GET", "mobile/v1/lanbeza/bank-products/stock/{offerId}", false) { offerDetail(state.catalog, it, bankProduct = true) },
    Route("GET", "online/partners/offers/{offerId}", true) { offerDetail(state.catalog, it, bankProduct = false) },
    Route("PUT", "online/partners/offers/{offerId}/subscribe", true) { subscribe(state.catalog, it) },
    Route("GET", "online/v1/partner/offers", false) { jsonArray(partnerOffers(state.catalog).map { offerItem(state.catalog, it) }) },
    Route("GET", "online/v1/partner/count", false) { JsonObject().apply { addProperty("count", filteredPartners(state.catalog, it).size) } }
)

private fun JsonObject.objects(name: String): List<JsonObject> = getAsJsonArray(name)?.map { it.asJsonObject }.orEmpty()

private fun JsonObject.text(name: String): String? = get(name)?.takeIf { !it.isJsonNull }?.asString

private fun jsonArray(items: List<JsonElement>) = JsonArray().apply { items.forEach { add(it) } }

/**
 * Partners of the asked sections (by id or code; all when none is asked) that have every percentage
 * named by a non-empty `has` ("percentPay", "percentAccrual").
 */
internal fun filteredPartners(catalog: JsonObject, call: Call): List<JsonObject> {
    val sections = call.query["sectionId[]"].orEmpty().filter { it.isNotEmpty() }
    val has = call.query["has"].orEmpty().filter { it.isNotEmpty() }
    val ids = catalog.objects("partnerSections").filter { it.text("id") in sections || it.text("code") in sections }.map { it.text("id") }
    return catalog.objects("partners")
        .filter { p -> sections.isEmpty() || p.text("sectionId") in ids }
        .filter { p -> has.all { !p.text(it).isNullOrEmpty() } }
}

/** The offers of partners (bank products left out, or only those). */
internal fun partnerOffers(catalog: JsonObject, bankProducts: Boolean = false): List<JsonObject> =
    catalog.objects("partnerOffers").filter { it.get("bankProduct").asBoolean == bankProducts }

private fun partner(catalog: JsonObject, id: String?): JsonObject =
    catalog.objects("partners").firstOrNull { it.get("id").asString == id } ?: throw ApiError(404, "NOT_FOUND", "No such partner: $id")

private fun sectionCode(catalog: JsonObject, partner: JsonObject): String? =
    catalog.objects("partnerSections").firstOrNull { it.text("id") == partner.text("sectionId") }?.text("code")

/** An offer as a list item (the partners screen's offers block and the list of all offers). */
internal fun offerItem(catalog: JsonObject, offer: JsonObject): JsonObject {
    val p = partner(catalog, offer.text("partnerId"))
    return JsonObject().apply {
        add("id", offer.get("id"))
        addProperty("name", offer.text("title"))
        addProperty("title", offer.text("title"))
        add("preview", offer.get("preview"))
        addProperty("category", sectionCode(catalog, p))
        addProperty("partnerId", p.get("id").asString)
        addProperty("partnerName", p.text("name"))
        add("partnerLogo", p.get("logo"))
        addProperty("isLanbeZa", false)
    }
}

/** A partner's bonus block: its percentage and rules, or null when the partner has no such percentage. */
private fun bonuses(percent: String?, rules: JsonElement?): JsonObject? = percent?.let {
    JsonObject().apply { addProperty("percent", it); add("rules", rules ?: JsonArray()) }
}

private fun partnerDetail(catalog: JsonObject, call: Call, es: Boolean): JsonElement {
    val id = call.pathVars.getValue("partnerId")
    val p = partner(catalog, id)
    val d = catalog.getAsJsonObject("partnerDetails")?.getAsJsonObject(id) ?: JsonObject()
    return JsonObject().apply {
        addProperty("name", p.text("name"))
        add("logo", p.get("logo"))
        add("bonusesProduce", bonuses(p.text("percentAccrual"), d.get("accrualRules")))
        add("bonusesConsume", bonuses(p.text("percentPay"), d.get("payRules")))
        listOf("shortDescription", "website", "phone", "conditions", "buttonLink", "buttonLinkText", "criticalConditions", "rules")
            .forEach { add(it, d.get(it)) }
        add("descriptionMobile", d.get("description"))
        add("moreRules", d.get("moreRules") ?: JsonArray())
        add("addresses", d.get("addresses") ?: JsonArray())
        add("banners", JsonArray())
        add("restrictionImage", JsonObject())
        if (es) add("offers", jsonArray(partnerOffers(catalog).filter { it.text("partnerId") == id }.map { o ->
            offerItem(catalog, o).apply { add("category", jsonArray(listOfNotNull(get("category")))) }
        }))
    }
}

/**
 * One offer in the detail shape, with its partner, dates and rules; [bankProduct] picks the bank
 * products' list. A signed-in user sees whether they subscribed.
 */
private fun offerDetail(catalog: JsonObject, call: Call, bankProduct: Boolean): JsonElement {
    val id = call.pathVars.getValue("offerId")
    val o = partnerOffers(catalog, bankProduct).firstOrNull { it.get("id").asString == id }
        ?: throw ApiError(404, "NOT_FOUND", "No such offer: $id")
    val p = partner(catalog, o.text("partnerId"))
    val d = catalog.getAsJsonObject("partnerDetails")?.getAsJsonObject(p.get("id").asString) ?: JsonObject()
    return offerItem(catalog, o).apply {
        listOf("image", "description", "howToGet", "conditions", "buttonLink", "moreRules").forEach { add(it, o.get(it)) }
        add("limited", JsonObject().apply { add("fromDate", o.get("fromDate")); add("toDate", o.get("toDate")) })
        add("partner", JsonObject().apply {
            addProperty("id", p.get("id").asString)
            addProperty("name", p.text("name"))
            add("logo", p.get("logo"))
            listOf("phone", "website", "addresses", "shortDescription").forEach { add(it, d.get(it)) }
            addProperty("allowDirectLink", true)
        })
        addProperty("isSubscribed", call.session?.user?.loyalty?.getAsJsonObject("offerSubscriptions")?.has(id) == true)
    }
}

/**
 * Subscribes the user to any offer of the partners' list, with the e-mail, birthday and phone the
 * form sent; the answer's message is "accepted".
 */
private fun subscribe(catalog: JsonObject, call: Call): JsonElement {
    val id = call.pathVars.getValue("offerId")
    partnerOffers(catalog).firstOrNull { it.get("id").asString == id } ?: throw ApiError(404, "NOT_FOUND", "No such offer: $id")
    val email = call.query("email").orEmpty()
    if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) throw ApiError(400, "VALIDATION_ERROR", "Неверный e-mail")
    if (call.query("phone").orEmpty().filter { it.isDigit() }.length != 11) throw ApiError(400, "VALIDATION_ERROR", "Неверный телефон")
    LocalDate.parse(call.query("birthday").orEmpty(), DateTimeFormatter.ofPattern("dd.MM.yyyy"))
    val subscriptions = call.user.loyalty.getAsJsonObject("offerSubscriptions") ?: JsonObject().also { call.user.loyalty.add("offerSubscriptions", it) }
    subscriptions.addProperty(id, email)
    call.messages.add("accepted")
    return JsonObject()
}

/** The partners [ids] names as sellers (SellerDetail), each with its addresses and their coordinates. */
internal fun sellers(catalog: JsonObject, ids: List<String>): JsonArray = jsonArray(ids.distinct().mapNotNull { id ->
    val p = catalog.objects("partners").firstOrNull { it.get("id").asString == id } ?: return@mapNotNull null
    val d = catalog.getAsJsonObject("partnerDetails")?.getAsJsonObject(id) ?: JsonObject()
    JsonObject().apply {
        add("id", p.get("id"))
        listOf("name", "code", "logo").forEach { add(it, p.get(it)) }
        add("description", d.get("shortDescription"))
        add("site", d.get("website"))
        add("phone", d.get("phone"))
        add("props", JsonObject().apply { add("discount", p.get("percentPay")) })
        add("addresses", jsonArray(d.objects("addresses").map { a ->
            JsonObject().apply {
                addProperty("id", a.get("id").asString)
                addProperty("code", a.get("id").asString)
                add("name", p.get("name"))
                add("address", a.get("address"))
                add("acceptsSpsBonus", a.get("acceptsSpsBonus"))
                addProperty("lat", a.get("lat").asDouble)
                addProperty("lon", a.get("lon").asDouble)
            }
        }))
    }
})
