// Stand-in: replacement of the app's server, which can't be had. The games tab's calls beyond the
// player's main page: all games with their rewards (GetPlayerGames), the prizes the user can win and
// has won (RewardsResponse), the tasks filtered by game and partner (GetPlayerTasks), a game's
// player token (GetGameAuthTokenResponse) and the link that continues a game
// (ContinueSpasibomaniaResponse); and the charity funds (GetCharityFundListResponse,
// GetCharityFundDetailsResponse) with the transfer of bonuses or miles to a fund, which takes them
// from the user's balance. Computed from the "catalog" part of the seed (games, gameRewards,
// playerTasks, charity), the user's state and the request. The games' pages are another host's and
// are not rebuilt.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.security.MessageDigest
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.UUID

fun gamesRoutes(state: BackendState): List<Route> = listOf(
    Route("GET", "mobile/personal/v2/player/games", true) {
        JsonObject().apply { add("games", JsonObject().apply { add("list", jsonArray(state.catalog.objects("games").map { playerGame(state.catalog, it) })) }) }
    },
    Route("GET", "mobile/personal/v2/player/rewards", true) { JsonObject().apply { add("rewards", rewards(state.catalog, it.user)) } },
    Route("GET", "mobile/personal/v2/player/tasks", true) { tasks(state.catalog, it) },
    Route("GET", "mobile/personal/v2/player/token", true) { call -> token(game(state.catalog, call.query("gameId"))) },
    Route("POST", "online/personal/games/{gameId}/continue", true) { call ->
        val game = game(state.catalog, call.pathVars["gameId"])
        val token = token(game)
        JsonObject().apply { addProperty("link", game.getAsJsonObject("authorization").get("iframe").asString + "?player=" + call.user.id + "&token=" + token.get("token").asString) }
    },
    Route("GET", "mobile/personal/charity", true) { charityFunds(state.catalog) },
    Route("GET", "mobile/personal/charity/{id}", true) { fund(state.catalog, it.pathVars["id"]) },
    Route("POST", "mobile/personal/charity", true) { transfer(state.catalog, it) }
)

private fun JsonObject.objects(name: String): List<JsonObject> = getAsJsonArray(name)?.map { it.asJsonObject }.orEmpty()

private fun JsonObject.text(name: String): String? = get(name)?.takeIf { !it.isJsonNull }?.asString

private fun jsonArray(items: List<JsonElement>) = JsonArray().apply { items.forEach { add(it) } }

/** A date of the games and tasks, written as the app reads it (dd.MM.yyyy). */
fun playerDate(text: String?): LocalDate = LocalDate.parse(text, DateTimeFormatter.ofPattern("dd.MM.yyyy"))

private fun game(catalog: JsonObject, id: String?): JsonObject =
    catalog.objects("games").firstOrNull { it.text("id") == id } ?: throw ApiError(404, "NOT_FOUND", "Игра не найдена")

/** A game with the rewards that it gives (their games in the short form of the details screen). */
private fun playerGame(catalog: JsonObject, game: JsonObject) = game.deepCopy().apply {
    val rewards = catalog.objects("gameRewards").filter { r -> r.objects("games").any { it.text("game") == game.text("id") } }
    add("rewards", JsonObject().apply {
        add("list", jsonArray(rewards.map { r ->
            JsonObject().apply {
                listOf("name", "image", "description", "category").forEach { add(it, r.get(it)) }
                add("type", r.getAsJsonObject("category").get("id"))
                add("games", jsonArray(r.objects("games").map { g -> JsonObject().apply { add("game", game(catalog, g.text("game"))) } }))
            }
        }))
    })
}

/** A prize as the prize lists show it: its category id as type, each game that gives it in full. */
private fun prize(catalog: JsonObject, reward: JsonObject, promocode: JsonElement?) = reward.deepCopy().apply {
    add("type", getAsJsonObject("category").get("id"))
    add("promocode", promocode)
    add("games", jsonArray(reward.objects("games").map { g ->
        JsonObject().apply {
            add("reward", g.get("reward"))
            add("tooltip", g.get("tooltip"))
            add("game", game(catalog, g.text("game")))
        }
    }))
}

/** The prizes the user has won (with their promo codes) and those still to be won, each with the categories it holds. */
fun rewards(catalog: JsonObject, user: BackendState.User): JsonElement {
    val won = user.loyalty.objects("receivedRewards").associateBy { it.text("id") }
    fun part(list: List<JsonObject>) = JsonObject().apply {
        add("types", jsonArray(list.map { it.get("category") }.distinct()))
        add("list", jsonArray(list))
    }
    val (received, receivable) = catalog.objects("gameRewards").partition { it.text("id") in won }
    return JsonObject().apply {
        add("receivable", part(receivable.map { prize(catalog, it, null) }))
        add("received", part(received.map { prize(catalog, it, won[it.text("id")]!!.get("promocode")) }))
    }
}

/** The prizes still to be won, by category, for the player's main page. */
fun availableRewards(catalog: JsonObject, user: BackendState.User): JsonElement {
    val receivable = rewards(catalog, user).asJsonObject.getAsJsonObject("receivable").objects("list")
    return jsonArray(receivable.groupBy { it.get("category") }.map { (category, list) ->
        JsonObject().apply {
            add("category", category)
            add("images", jsonArray(list.map { it.get("image") }))
            add("rewards", jsonArray(list))
        }
    })
}

/**
 * The tasks of the asked games (`game[]`) and partners (`partner[]`), all when none is asked: those
 * the user completed, and those not yet over; the filter lists every game and partner of the tasks.
 */
private fun tasks(catalog: JsonObject, call: Call): JsonElement {
    val completed = call.user.loyalty.getAsJsonObject("completedTasks") ?: JsonObject()
    val games = call.query["game[]"].orEmpty()
    val partners = call.query["partner[]"].orEmpty()
    val all = catalog.objects("playerTasks").map { t -> t.deepCopy().apply { add("completedDate", completed.get(t.text("id"))) } }
    val asked = all.filter {
        (games.isEmpty() || it.getAsJsonObject("game").text("id") in games) &&
            (partners.isEmpty() || it.getAsJsonObject("partner").text("id") in partners)
    }
    val (done, open) = asked.partition { !it.get("completedDate").isJsonNull }
    fun filter(kind: String, chosen: List<String>) = jsonArray(all.map { it.getAsJsonObject(kind) }.distinctBy { it.text("id") }.map {
        JsonObject().apply {
            add("value", it.get("id"))
            add("name", it.get("name"))
            addProperty("isSelected", it.text("id") in chosen)
        }
    })
    return JsonObject().apply {
        add("tasks", JsonObject().apply {
            add("available", jsonArray(open.filter { !playerDate(it.text("endDate")).isBefore(LocalDate.now()) }))
            add("completed", jsonArray(done))
        })
        add("filter", JsonObject().apply {
            add("game", filter("game", games))
            add("partner", filter("partner", partners))
        })
    }
}

/** A player token for [game], signed by its checksum over the game, the token and the time. */
private fun token(game: JsonObject): JsonObject {
    val token = UUID.randomUUID().toString()
    val timestamp = BackendState.now()
    val sum = MessageDigest.getInstance("SHA-256").digest("${game.text("id")}:$token:$timestamp".toByteArray())
    return JsonObject().apply {
        addProperty("gameId", game.text("id"))
        addProperty("token", token)
        addProperty("timestamp", timestamp)
        addProperty("checksum", sum.joinToString("") { "%02x".format(it) })
    }
}

private fun charityFunds(catalog: JsonObject) = JsonObject().apply {
    val charity = catalog.getAsJsonObject("charity")
    add("list", charity.get("funds"))
    add("headline", charity.get("headline"))
}

private fun fund(catalog: JsonObject, id: String?): JsonObject =
    catalog.getAsJsonObject("charity").objects("funds").firstOrNull { it.text("id") == id }
        ?: throw ApiError(404, "NOT_FOUND", "Фонд не найден")

/**
 * A transfer to a fund in one of its converters' currencies ("bonus" or "mile"), within the
 * converter's minimum and maximum, with the rules agreed: the sum leaves the user's bonuses or miles;
 * more than the user holds is refused.
 */
private fun transfer(catalog: JsonObject, call: Call): JsonElement {
    val fund = fund(catalog, call.body("fondId"))
    val currency = call.body("currency")
    val converter = fund.objects("converters").firstOrNull { it.text("code") == currency }
        ?: throw ApiError(400, "VALIDATION_ERROR", "Фонд не принимает перевод в этой валюте")
    val sum = call.body("sum")!!.toInt()
    if (call.body("rulesAgree") != "true") throw ApiError(400, "VALIDATION_ERROR", "Нужно согласиться с условиями перевода")
    if (sum < converter.get("minimum").asInt || sum > converter.get("maximum").asInt) {
        throw ApiError(400, "VALIDATION_ERROR", "Сумма перевода — от ${converter.text("minimum")} до ${converter.text("maximum")}")
    }
    val user = call.user
    synchronized(user) {
        val held = if (currency == "mile") user.miles else user.balance
        if (sum > held) throw ApiError(400, "NOT_ENOUGH_BONUSES", "Недостаточно средств для перевода")
        if (currency == "mile") user.miles -= sum else user.balance -= sum
    }
    return JsonObject()
}
