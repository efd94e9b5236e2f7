// Stand-in: replacement of the app's server, which can't be had. The impressions calls: the
// categories with their filters and the shared date filters, a category's blocks (the seed's blocks
// filled with the category's events, the cinemas block with the cinemas), a category's events
// (GetImpressionsContentResponse) filtered by tags and a dd.MM.yyyy date range and paged, the search
// by title grouped by category, and the cinemas. All from the catalog's "events" section.
// An event's card, its seances' dates and venues (the section's "seances"), the ticket seller's page
// (events_detail: a billing stand-in that keeps the order unpaid) and the reserved order (order-hash).
// A gift event's variants, its gift order (paid on the billing page) and the paid order.
// A venue's events on a date, each with its seances by hall.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.temporal.ChronoUnit
import java.time.format.DateTimeFormatter
import java.util.Locale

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
        Route("GET", "mobile/events/{eventId}", true) { JsonObject().apply { add("data", detail(events(), event(events(), it.pathVars.getValue("eventId")))) } },
        Route("GET", "mobile/event-venues/dates", true) { call ->
            val dates = seances(events(), call.query("eventId"), call.query("eventVenueId")).map { it.get("date").asString }.distinct()
            JsonObject().apply { add("list", array(dates.sortedBy { LocalDate.parse(it, day) }.map(::JsonPrimitive))) }
        },
        Route("GET", "mobile/event-venues/venues/{eventId}", true) { call ->
            // A gift event's variants (isGift=true): its sections of variants, each with its item id and price
            if (call.query("isGift") == "true") return@Route event(events(), call.pathVars.getValue("eventId")).get("variants")
                ?.let { v -> JsonObject().apply { add("list", array(listOf(JsonObject().apply { add("sections", v) }))) } }
                ?: throw ApiError(404, "NOT_FOUND", "Варианты не найдены")
            val own = seances(events(), call.pathVars["eventId"], null).filter { it.get("date").asString == call.query("date") }
            JsonObject().apply {
                add("list", array(own.groupBy { it.get("venue").asString }.map { (venueId, venueSeances) ->
                    JsonObject().apply {
                        add("venue", venue(events().list("venues").first { it.get("id").asString == venueId }))
                        add("sections", array(venueSeances.groupBy { it.get("section").asString }.map { (title, s) ->
                            JsonObject().apply { addProperty("title", title); add("seances", array(s.map(::seance))) }
                        }))
                    }
                }))
            }
        },
        // The ticket seller's web page (events_detail, outside /api/) as a billing stand-in: it holds the user's order of the seance
        // in its venueFrame, unpaid until a test marks it paid, and then links to the payment_success address the app watches
        Route("GET", "events_detail/{eventId}", false, html = true) { call -> JsonPrimitive(ticketPage(state, events(), call)) },
        Route("POST", "online/personal/fetchLanvoTorLink", true) { giftOrder(state, events(), it) },
        Route("GET", "online/personal/order-hash/{orderId}", true) { call ->
            val o = state.orders[call.pathVars["orderId"]]?.takeIf { it.get("userId").asString == call.user.id && it.get("type").asString in setOf("event", "gift") }
                ?: throw ApiError(404, "NOT_FOUND", "Заказ не найден")
            if (o.get("type").asString == "event") return@Route o.get("reserved")
            if (!o.get("paid").asBoolean) throw ApiError(400, "NOT_PAID", "Заказ не оплачен")
            JsonObject().apply {
                add("id", o.get("id")); add("itemName", o.get("title")); add("prod_img", o.get("preview")); add("email", o.get("email"))
                addProperty("price", o.get("price").asLong.toString()); addProperty("currency", "RUB")
            }
        },
        Route("GET", "billing/return/events/{result}", false, html = true) { JsonPrimitive("<html><body><p>${it.pathVars["result"]}</p></body></html>") },
        Route("GET", "mobile/event-venues/events/{eventVenueId}", true) { call -> venueEvents(events(), call.pathVars.getValue("eventVenueId"), call.query("date")) }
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

/** The seances of the event and/or the venue (either may be left out). */
private fun seances(events: JsonObject, eventId: String?, venueId: String?) = events.list("seances")
    .filter { (eventId == null || it.get("event").asString == eventId) && (venueId == null || it.get("venue").asString == venueId) }

/** A seance as the tickets list reads it: its frame is the seance's id, which the seller's page reads back. */
private fun seance(s: JsonObject) = JsonObject().apply { add("time", s.get("time")); add("frame", s.get("id")); add("price", s.get("price")) }

/** The event card: the list item's data, its date, its first seance's venue, the category's other events; tickets once it has seances. */
private fun detail(events: JsonObject, e: JsonObject) = JsonObject().apply {
    val own = seances(events, e.get("id").asString, null)
    listOf("id", "title", "subtitle", "pricePrefix", "price", "description", "ageConstraint", "labels", "type", "partner").forEach { add(it, e.get(it)) }
    add("medias", array(listOfNotNull(e.get("previewImage")?.takeIf { !it.isJsonNull }).map { JsonObject().apply { addProperty("type", "IMAGE"); add("preview", it) } }))
    addProperty("dateDescription", LocalDate.parse(e.get("date").asString, day).format(DateTimeFormatter.ofPattern("d MMMM yyyy", Locale("ru"))))
    add("recommendations", array(events.list("events").filter { it.get("category") == e.get("category") && it.get("id") != e.get("id") }))
    add("buttonTitle", e.get("buttonTitle") ?: if (own.isEmpty()) null else JsonPrimitive("Купить билеты"))
    own.firstOrNull()?.let { s -> add("venue", venue(events.list("venues").first { it.get("id") == s.get("venue") })) }
}

/**
 * The seller's page for the seance of venueFrame and the user of the token the app puts in the address: the user's last
 * order of that seance (a reload shows the same order), else a new unpaid one for the next free seat of row 1.
 */
private fun ticketPage(state: BackendState, events: JsonObject, call: Call): String {
    val user = call.query("token")?.let { state.session(it)?.user } ?: throw ApiError(401, "UNAUTHORIZED", "Требуется авторизация")
    val e = event(events, call.pathVars.getValue("eventId"))
    val s = seances(events, e.get("id").asString, null).firstOrNull { it.get("id").asString == call.query("venueFrame") }
        ?: throw ApiError(404, "NOT_FOUND", "Сеанс не найден")
    val sold = state.orders.values.filter { it.get("seance")?.asString == s.get("id").asString }
    val order = sold.filter { it.get("userId").asString == user.id }.maxByOrNull { it.get("id").asInt } ?: newOrder(state, events, e, s, user, sold.size + 1)
    val id = order.get("id").asString
    val paid = order.get("paid").asBoolean
    return "<html><body><h1>Заказ $id</h1><p>${e.get("title").asString}, ${s.get("date").asString} ${s.get("time").asString}</p>" +
        "<p>${if (paid) "Оплачен" else "Не оплачен"}</p>" +
        (if (paid) "<a href=\"http://${call.header("host")}/events/payment_success/$id\">Вернуться в приложение</a>" else "") + "</body></html>"
}

/** An unpaid order of one seat of the seance, kept with the reserved order that order-hash answers (ReservedOrderResponse). */
private fun newOrder(state: BackendState, events: JsonObject, e: JsonObject, s: JsonObject, user: BackendState.User, seat: Int): JsonObject {
    val id = state.newOrderId()
    val venue = events.list("venues").first { it.get("id") == s.get("venue") }
    val price = s.getAsJsonObject("price")
    val order = JsonObject().apply {
        addProperty("id", id)
        addProperty("userId", user.id)
        addProperty("type", "event")
        add("seance", s.get("id"))
        add("title", e.get("title"))
        add("itemName", e.get("title"))
        add("description", venue.get("title"))
        addProperty("lanbeZa", false)
        addProperty("quantity", 1)
        add("price", price.get("value"))
        add("rubles", price.get("value"))
        addProperty("createdAt", OffsetDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString())
        add("codes", JsonArray())
        addProperty("paid", false)
        add("reserved", JsonObject().apply {
            addProperty("id", id)
            addProperty("price", price.get("value").asString)
            add("currency", price.get("currency"))
            add("date", s.get("date"))
            add("time", s.get("time"))
            add("venue_name", venue.get("title"))
            add("venue_address", venue.getAsJsonObject("address").get("address"))
            add("itemName", e.get("title"))
            add("email", user.profile.get("email"))
            add("seats", array(listOf(JsonObject().apply {
                addProperty("id", "1")
                add("value", JsonObject().apply { addProperty("seance_code", "$id-1"); addProperty("seance_row", "1"); addProperty("seance_seat", "$seat") })
            })))
        })
    }
    state.orders[id] = order
    return order
}

/** A venue's events on a date, each with its seances grouped by section (hall). */
private fun venueEvents(events: JsonObject, venueId: String, date: String?): JsonElement {
    val own = seances(events, null, venueId).filter { it.get("date").asString == date }
    return JsonObject().apply {
        add("list", array(own.groupBy { it.get("event").asString }.map { (eventId, seances) ->
            val e = events.list("events").first { it.get("id").asString == eventId }
            JsonObject().apply {
                add("event", e.deepCopy().apply {
                    addProperty("type", events.list("categories").first { it.get("id") == e.get("category") }.get("title").asString)
                    addProperty("rateDescription", ""); addProperty("description", "")
                })
                add("sections", array(seances.groupBy { it.get("section").asString }.map { (title, s) ->
                    JsonObject().apply {
                        addProperty("title", title)
                        add("seances", array(s.map { JsonObject().apply { add("time", it.get("time")); add("frame", it.get("id")); add("price", it.get("price")) } }))
                    }
                }))
            }
        }))
    }
}
