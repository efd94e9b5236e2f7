// Stand-in: replacement of the app's server, which can't be had. The games and travel tabs' calls:
// the player's main page (PlayerMainResponse: games, tasks and the progress of the user's completed
// tasks), the travel settings (TravelParamResponse list) and the flight places search
// (SearchCitiesListResponse), computed from the "catalog" part of the seed, the user's "loyalty"
// state and the request.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.time.LocalDate

fun leisureRoutes(state: BackendState): List<Route> = listOf(
    Route("GET", "mobile/personal/v2/player/main", true) { playerMain(state.catalog, it.user) },
    Route("GET", "mobile/travel/settings", false) { state.catalog.getAsJsonObject("travel").getAsJsonArray("settings") },
    Route("POST", "mobile/travel/avia/{version}/autocomplete", false) { places(state.catalog.getAsJsonObject("travel"), it) }
)

private fun JsonObject.objects(name: String): List<JsonObject> = getAsJsonArray(name)?.map { it.asJsonObject }.orEmpty()

private fun JsonObject.text(name: String): String? = get(name)?.takeIf { !it.isJsonNull }?.asString

private fun jsonArray(items: List<JsonElement>) = JsonArray().apply { items.forEach { add(it) } }

/**
 * The games, the tasks not yet over (each with the day the user completed it, or null) and the
 * progress: how many tasks the user completed and the bonuses their rewards brought.
 */
private fun playerMain(catalog: JsonObject, user: BackendState.User): JsonElement {
    val completed = user.loyalty.getAsJsonObject("completedTasks") ?: JsonObject()
    val today = LocalDate.now()
    val tasks = catalog.objects("playerTasks")
        .filter { !playerDate(it.text("endDate")).isBefore(today) || completed.has(it.get("id").asString) }
        .map { t -> t.deepCopy().apply { add("completedDate", completed.get(t.get("id").asString)) } }
    val done = tasks.filter { !it.get("completedDate").isJsonNull }
    val games = catalog.objects("games")
    return JsonObject().apply {
        add("availableRewards", availableRewards(catalog, user))
        add("games", JsonObject().apply {
            addProperty("total", games.size)
            add("list", jsonArray(games))
        })
        add("tasks", JsonObject().apply {
            addProperty("total", tasks.size)
            add("list", jsonArray(tasks))
        })
        add("progress", JsonObject().apply {
            addProperty("amountBonuses", done.sumOf { it.text("reward")?.toIntOrNull() ?: 0 })
            addProperty("completedTasks", done.size)
        })
    }
}

/**
 * Countries, cities and airports whose names (or whose city's or country's names) contain the
 * asked text (`search`; all for an empty one), keyed by their codes, and a list of the found cities
 * each with its airports.
 */
private fun places(travel: JsonObject, call: Call): JsonElement {
    val search = call.body("search").orEmpty().trim()
    fun JsonObject.named(vararg fields: String) = search.isEmpty() || fields.any { text(it).orEmpty().contains(search, ignoreCase = true) }
    val countries = travel.getAsJsonObject("countries").entrySet().associate { it.key to it.value.asJsonObject }
    val allCities = travel.getAsJsonObject("cities").entrySet().associate { it.key to it.value.asJsonObject }
    val allAirports = travel.getAsJsonObject("airports").entrySet().associate { it.key to it.value.asJsonObject }
    val cities = allCities.filter { (_, c) ->
        c.named("city_name", "city_name_int") || countries[c.text("country_code")]?.named("country_name", "country_name_int") == true
    }
    val airports = allAirports.filter { (_, a) -> a.named("airport_name", "airport_name_int") || a.text("city_code") in cities }
    val foundCities = allCities.filterKeys { it in cities || airports.values.any { a -> a.text("city_code") == it } }
    fun JsonObject.keyed(map: Map<String, JsonObject>) = apply { map.forEach { (k, v) -> add(k, v) } }
    return JsonObject().apply {
        add("countries", JsonObject().keyed(countries.filterKeys { code -> foundCities.values.any { it.text("country_code") == code } }))
        add("cities", JsonObject().keyed(foundCities))
        add("airports", JsonObject().keyed(airports))
        add("list", jsonArray(foundCities.map { (code, city) ->
            JsonObject().apply {
                addProperty("type", "city")
                addProperty("city_code", code)
                addProperty("country_code", city.text("country_code"))
                add("cities", jsonArray(listOf(city)))
                add("airports", jsonArray(airports.values.filter { it.text("city_code") == code }))
            }
        }))
    }
}
