// Stand-in: replacement of the app's server, which can't be had. The impressions calls: the
// categories with their filters and the shared date filters, a category's blocks (the seed's blocks
// filled with the category's events, the cinemas block with the cinemas), a category's events
// (GetImpressionsContentResponse) filtered by tags and a dd.MM.yyyy date range and paged, the search
// by title grouped by category, and the cinemas. All from the catalog's "events" section.
// An event's card; a gift event's variants, its gift order (paid on the billing page) and the paid order.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

fun impressionsRoutes(state: BackendState): List<Route> {
    fun events() = state.catalog.getAsJsonObject("events")
    return listOf(
        Route("GET", "mobile/events/categories", true) {
            JsonObject().apply { add("list", events().get("categories")); add("dateFilters", events().get("dateFilters")) }
        },
        Route("GET", "mobile/events/search", true) { search(events(), it.query("query").orEmpty()) },
        Route("GET", "mobile/event-venues/cinemas", true) {
            JsonObject().apply { add("list", array(events().list("venues").filter { it.get("cinema").asBoolean }.map(::venue))) }
        },
        Route("GET", "mobile/events/category/{categoryId}", true) { paged(events(), it) },
        Route("GET", "mobile/events/{categoryId}/blocks", true) { call ->
            val own = events().list("events").filter { it.get("category").asString == call.pathVars["categoryId"] }
            JsonObject().apply {
                add("list", array(events().list("blocks").map { b ->
                    b.deepCopy().apply {
                        if (b.get("type").asString == "cinemasMap") add("cinemas", array(events().list("venues").filter { it.get("cinema").asBoolean }.map(::venue)))
                        else add("events", array(own.filter { it.get("block")?.asString == b.get("id").asString }))
                    }
                }))
            }
        },
        Route("GET", "mobile/events/{eventId}", true) { call ->
            val e = event(events(), call.pathVars.getValue("eventId"))
            JsonObject().apply {
                add("data", e.deepCopy().apply {
                    addProperty("dateDescription", e.get("date").asString)
                    if (!has("medias")) add("medias", JsonArray())
                    if (!has("recommendations")) add("recommendations", JsonArray())
                })
            }
        },
        // The gift event's variants (isGift=true): its sections of variants, each with its item id and price
        Route("GET", "mobile/event-venues/venues/{eventId}", true) { call ->
            val e = event(events(), call.pathVars.getValue("eventId"))
            if (call.query("isGift") != "true" || !e.has("variants")) throw ApiError(404, "NOT_FOUND", "Варианты не найдены")
            JsonObject().apply { add("list", array(listOf(JsonObject().apply { add("sections", e.get("variants")) }))) }
        },
        Route("POST", "online/personal/fetchLanvoTorLink", true) { giftOrder(state, events(), it) },
        Route("GET", "online/personal/order-hash/{orderId}", true) { call ->
            val o = state.orders[call.pathVars["orderId"]]?.takeIf { it.get("userId").asString == call.user.id }
                ?: throw ApiError(404, "NOT_FOUND", "Заказ не найден")
            if (!o.get("paid").asBoolean) throw ApiError(400, "NOT_PAID", "Заказ не оплачен")
            JsonObject().apply {
                add("id", o.get("id")); add("itemName", o.get("title")); add("prod_img", o.get("preview")); add("email", o.get("email"))
                addProperty("price", o.get("price").asLong.toString()); addProperty("currency", "RUB")
            }
        },
        Route("GET", "billing/return/events/{result}", false, html = true) { JsonPrimitive("<html><body><p>${it.pathVars["result"]}</p></body></html>") }
    )
}

/**
 * The gift order of the variant itemId, count times, for the recipient's name, phone and e-mail: an
 * unpaid order paid on the billing page (its link), whose return once paid is the events' success
 * address; the hash the app later asks the order by is its id.
 */
private fun giftOrder(state: BackendState, events: JsonObject, call: Call): JsonElement {
    val itemId = call.body("itemId")
    val (e, variant) = events.list("events").firstNotNullOfOrNull { e ->
        e.getAsJsonArray("variants")?.flatMap { it.asJsonObject.getAsJsonArray("seances") }
            ?.firstOrNull { it.asJsonObject.get("itemId").asString == itemId }?.let { e to it.asJsonObject }
    } ?: throw ApiError(404, "NOT_FOUND", "Вариант не найден")
    val count = call.body("count")!!.toInt()
    if (count < 1) throw ApiError(400, "VALIDATION_ERROR", "Неверное количество")
    val id = state.newOrderId()
    state.orders[id] = JsonObject().apply {
        addProperty("id", id); addProperty("userId", call.user.id); addProperty("type", "gift"); addProperty("itemId", itemId)
        add("title", e.get("title")); add("description", e.get("subtitle")); add("preview", e.get("previewImage")); add("itemName", variant.get("title"))
        addProperty("quantity", count)
        addProperty("price", Math.round(variant.getAsJsonObject("price").get("value").asDouble * count))
        addProperty("rubles", get("price").asLong)
        listOf("email", "phone", "client_name").forEach { addProperty(it, call.body(it)) }
        addProperty("createdAt", OffsetDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString())
        addProperty("lanbeZa", false); add("codes", JsonArray())
        addProperty("paid", false)
        addProperty("successUrl", billingUrl(call, "return/events/success"))
        addProperty("failUrl", billingUrl(call, "return/fail"))
    }
    return JsonObject().apply { addProperty("link", billingUrl(call, id)); addProperty("hash", id) }
}

/** The event of the catalog's events with [id], else the server's 404. */
private fun event(events: JsonObject, id: String): JsonObject =
    events.list("events").firstOrNull { it.get("id").asString == id } ?: throw ApiError(404, "NOT_FOUND", "Событие не найдено")

private val day = DateTimeFormatter.ofPattern("dd.MM.yyyy")

private fun JsonObject.list(name: String): List<JsonObject> = getAsJsonArray(name).map { it.asJsonObject }

private fun array(items: List<JsonElement>) = JsonArray().apply { items.forEach { add(it) } }

private fun venue(v: JsonObject) = v.deepCopy().apply { remove("cinema") }

/** A category's events with all of the comma-separated filter tags' events (any), within dateFrom..dateTo, paged by offset and limit. */
private fun paged(events: JsonObject, call: Call): JsonElement {
    val category = events.list("categories").firstOrNull { it.get("id").asString == call.pathVars["categoryId"] }
        ?: throw ApiError(404, "NOT_FOUND", "Категория не найдена")
    val tags = call.query("filters")?.split(",")?.filter { it.isNotEmpty() }.orEmpty()
    val from = call.query("dateFrom")?.let { LocalDate.parse(it, day) }
    val to = call.query("dateTo")?.let { LocalDate.parse(it, day) }
    val found = events.list("events").filter { e ->
        val date = LocalDate.parse(e.get("date").asString, day)
        e.get("category").asString == category.get("id").asString &&
            (tags.isEmpty() || e.getAsJsonArray("tags").any { it.asString in tags }) &&
            (from == null || !date.isBefore(from)) && (to == null || !date.isAfter(to))
    }
    val offset = call.query("offset")?.toInt() ?: 0
    val limit = call.query("limit")?.toInt() ?: found.size
    return JsonObject().apply {
        addProperty("total", found.size)
        addProperty("title", category.get("title").asString)
        if (call.query("totalOnly") != "true") add("list", array(found.drop(offset).take(limit)))
    }
}

/** Events whose title holds the query, one block per category they belong to. */
private fun search(events: JsonObject, query: String): JsonElement {
    val found = events.list("events").filter { it.get("title").asString.contains(query, ignoreCase = true) }
    return JsonObject().apply {
        add("list", array(events.list("categories").mapNotNull { c ->
            val own = found.filter { it.get("category").asString == c.get("id").asString }
            if (own.isEmpty()) null else JsonObject().apply {
                add("categoryIds", array(listOf(c.get("id"))))
                add("eventBlock", JsonObject().apply {
                    addProperty("id", "search-" + c.get("id").asString)
                    addProperty("type", "eventsBlock")
                    add("header", JsonObject().apply { addProperty("title", c.get("title").asString) })
                    add("events", array(own))
                })
            }
        }))
    }
}
