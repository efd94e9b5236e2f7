// Stand-in: replacement of the app's server, which can't be had. The impressions calls: the
// categories with their filters and the shared date filters, a category's blocks (the seed's blocks
// filled with the category's events, the cinemas block with the cinemas), a category's events
// (GetImpressionsContentResponse) filtered by tags and a dd.MM.yyyy date range and paged, the search
// by title grouped by category, and the cinemas. All from the catalog's "events" section.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.time.LocalDate
import java.time.format.DateTimeFormatter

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
        Route("GET", "mobile/event-venues/dates", true) { call ->
            val dates = venueSeances(events(), call.query("eventId"), call.query("eventVenueId")).map { it.get("date").asString }.distinct()
            JsonObject().apply { add("list", array(dates.sortedBy { LocalDate.parse(it, day) }.map(::JsonPrimitive))) }
        },
        Route("GET", "mobile/event-venues/events/{eventVenueId}", true) { call -> venueEvents(events(), call.pathVars.getValue("eventVenueId"), call.query("date")) }
    )
}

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

/** The seances (seed "seances") of the event and/or the venue; either may be left out. */
private fun venueSeances(events: JsonObject, eventId: String?, venueId: String?) = events.list("seances")
    .filter { (eventId == null || it.get("event").asString == eventId) && (venueId == null || it.get("venue").asString == venueId) }

/** A venue's events on a date, each with its seances grouped by section (hall). */
private fun venueEvents(events: JsonObject, venueId: String, date: String?): JsonElement {
    val own = venueSeances(events, null, venueId).filter { it.get("date").asString == date }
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
