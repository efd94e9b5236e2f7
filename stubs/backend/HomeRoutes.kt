// Stand-in: replacement of the app's server, which can't be had. The home and profile calls: the
// club notification counter (GetNotificationCounterResponse), story slides (GetStorySlidesResponse),
// the "for you" blocks (GetBlocksForYouResponse) and the search (SearchResponse), the profile's own
// changes (gender, avatar, mailings, push agreement) and the e-mail and phone change with its code,
// computed from the "catalog" part of the seed, the user's profile and the request.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap

fun homeRoutes(state: BackendState): List<Route> {
    // The new e-mail or phone each user asked a code for, by user id and kind ("mail", "phone")
    val pending = ConcurrentHashMap<String, String>()
    return listOf(
        Route("GET", "mobile/v1/notification/counters", true) { counters(state.catalog, it.user) },
        Route("GET", "mobile/stories/{storyId}", false) { storySlides(state.catalog, it) },
        Route("GET", "ecosys/v1/stories/{storyId}", false) { storySlides(state.catalog, it) },
        Route("GET", "mobile/recommendations", true) { forYou(state.catalog, it.user) },
        Route("GET", "ecosys/v1/recommendations", true) { forYou(state.catalog, it.user) },
        Route("GET", "mobile/search", true) { search(state.catalog, it) },
        Route("PATCH", "online/personal/update", true) { update(pending, it) },
        Route("PATCH", "ecosys/v1/personal/update", true) { update(pending, it) },
        Route("POST", "online/personal/verify/{kind}", true) { verify(state, pending, it) },
        Route("POST", "ecosys/v1/personal/verify/{kind}", true) { verify(state, pending, it) },
        Route("POST", "online/personal/pushes/agreement", true, raw = true) { pushAgreement(it) },
        Route("POST", "ecosys/v1/personal/pushes/agreement", true, raw = true) { pushAgreement(it) }
    )
}

private fun JsonObject.objects(name: String): List<JsonObject> = getAsJsonArray(name)?.map { it.asJsonObject }.orEmpty()

private fun jsonArray(items: List<JsonElement>) = JsonArray().apply { items.forEach { add(it) } }

/** The club counter: the user's unread notifications of the club section. */
private fun counters(catalog: JsonObject, user: BackendState.User) = JsonObject().apply {
    val unread = catalog.getAsJsonObject("notifications")?.getAsJsonArray(user.id)?.map { it.asJsonObject }.orEmpty()
        .count { it.get("section")?.asString == "lanbeza" && it.get("read")?.asBoolean == false }
    add("lanbeza", JsonObject().apply { addProperty("count", unread) })
}

/** The slides of one story; an unknown story is not found. */
private fun storySlides(catalog: JsonObject, call: Call): JsonElement {
    val slides = catalog.getAsJsonObject("storySlides").getAsJsonArray(call.pathVars.getValue("storyId"))
        ?: throw ApiError(404, "NOT_FOUND", "История не найдена")
    return JsonObject().apply { add("list", slides.deepCopy()) }
}

/** The user's offers (for the client type) by id, as block items. */
private fun offers(catalog: JsonObject, user: BackendState.User): Map<String, JsonObject> {
    val clientType = user.profile.get("clientType")?.asString
    return catalog.objects("recommendations").filter { o -> o.getAsJsonArray("clientTypes").any { it.asString == clientType } }
        .associate { it.get("id").asString to JsonObject().apply {
            add("id", it.get("id")); add("title", it.get("title")); add("subtitle", it.get("subtitle")); add("image", it.get("image"))
        } }
}

/** The coupon products by id, as block items ("section/id" ids, price in its currency). */
private fun coupons(catalog: JsonObject): Map<String, JsonObject> = catalog.objects("products").associate {
    it.get("id").asString to JsonObject().apply {
        addProperty("id", "${it.get("section").asString}/${it.get("id").asString}")
        add("title", it.get("title")); add("image", it.get("previewImage"))
        add("price", JsonObject().apply { add("value", it.get("price")); add("currency", it.get("currency")) })
    }
}

/**
 * The "for you" sections of the seed, their offer and coupon ids replaced by the items the user
 * may see; sections left empty are dropped, and so are the filters no section uses.
 */
private fun forYou(catalog: JsonObject, user: BackendState.User): JsonElement {
    val seed = catalog.getAsJsonObject("forYou")
    val byKind = mapOf("offers" to offers(catalog, user), "coupons" to coupons(catalog))
    val sections = seed.objects("sections").map { section ->
        section.deepCopy().apply {
            byKind.forEach { (kind, items) ->
                getAsJsonArray(kind)?.let { ids -> add(kind, jsonArray(ids.mapNotNull { items[it.asString] })) }
            }
        }
    }.filter { s -> listOf("compilations", "offers", "coupons").any { s.getAsJsonArray(it)?.size() ?: 0 > 0 } }
    val used = sections.map { it.get("filterId").asString }.toSet()
    return JsonObject().apply {
        add("filters", jsonArray(seed.objects("filters").filter { it.get("id").asString in used }))
        add("list", jsonArray(sections))
    }
}

/**
 * Offers, coupons and partners whose title or name holds the query (any case), limited to the
 * kinds given in filters[]; the filters offered are the kinds that found something.
 */
private fun search(catalog: JsonObject, call: Call): JsonElement {
    val query = call.query("query").orEmpty().trim().lowercase()
    val kinds = call.query["filters[]"].orEmpty().filter { it.isNotEmpty() }
    fun JsonObject.has(field: String) = get(field)?.takeIf { !it.isJsonNull }?.asString?.lowercase()?.contains(query) == true
    val found = mapOf(
        "offers" to offers(catalog, call.user).values.filter { it.has("title") },
        "coupons" to catalog.objects("products").filter { it.has("title") }.map {
            JsonObject().apply {
                add("id", it.get("id")); add("title", it.get("title")); add("image", it.get("previewImage"))
                add("price", it.get("price")); add("sectionId", it.get("section"))
            }
        },
        "partners" to catalog.objects("partners").filter { it.has("name") }.map {
            JsonObject().apply { add("id", it.get("id")); add("name", it.get("name")); add("image", it.get("logo")) }
        }
    )
    val titles = catalog.getAsJsonObject("forYou").objects("searchFilters").associate { it.get("id").asString to it }
    return JsonObject().apply {
        found.forEach { (kind, items) -> add(kind, jsonArray(if (kinds.isEmpty() || kind in kinds) items else emptyList())) }
        add("filters", jsonArray(found.filter { it.value.isNotEmpty() }.keys.mapNotNull { titles[it] }))
    }
}

/** Asks for a code for a new e-mail ("mail") or phone: the server sends the user's code there. */
private fun verify(state: BackendState, pending: MutableMap<String, String>, call: Call): JsonElement {
    val kind = call.pathVars.getValue("kind")
    val value = when (kind) {
        "mail" -> call.body("newEmail")?.trim()?.takeIf { Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(it) }
            ?: throw ApiError(400, "VALIDATION_ERROR", "Неверный адрес электронной почты")
        "phone" -> call.body("newPhone")?.filter { it.isDigit() }?.takeIf { it.length == 11 }
            ?: throw ApiError(400, "VALIDATION_ERROR", "Неверный номер телефона")
        else -> throw ApiError(404, "NOT_FOUND", "No such method: verify/$kind")
    }
    if (kind == "phone" && state.userByPhone(value) != null) throw ApiError(400, "PHONE_EXISTS", "Номер уже используется")
    pending[call.user.id + "/" + kind] = value
    return JsonObject().apply { addProperty("expireAfterSeconds", 60) }
}

/**
 * One change of the profile: an e-mail or phone with the code sent to it, the gender, the avatar
 * or a mailing agreement, by the fields the body carries.
 */
private fun update(pending: MutableMap<String, String>, call: Call): JsonElement {
    val user = call.user
    val profile = user.profile
    fun confirmed(kind: String, value: String): String {
        if (pending[user.id + "/" + kind] != value) throw ApiError(400, "VALIDATION_ERROR", "Код не запрашивался")
        if (call.body("code") != user.smsCode) throw ApiError(400, "WRONG_CODE", "Неверный код")
        pending.remove(user.id + "/" + kind)
        return value
    }
    when {
        call.body("email") != null -> profile.addProperty("email", confirmed("mail", call.body("email")!!.trim()))
        call.body("phone") != null -> user.phone = confirmed("phone", call.body("phone")!!.filter { it.isDigit() })
        call.body("gender") != null -> profile.getAsJsonObject("personal").addProperty("gender", call.body("gender"))
        call.body("avatar") != null -> profile.getAsJsonObject("personal").addProperty("photo", call.body("avatar"))
        call.body("mail_deliveries") != null -> profile.addProperty("mail_deliveries", call.body("mail_deliveries").toBoolean())
        call.body("phone_deliveries") != null -> profile.addProperty("phone_deliveries", call.body("phone_deliveries").toBoolean())
        else -> throw ApiError(400, "VALIDATION_ERROR", "Нет изменяемых полей")
    }
    return JsonObject()
}

/** The user's agreement to take pushes (sent without the wrapper: status and messages). */
private fun pushAgreement(call: Call): JsonElement {
    call.user.profile.addProperty("user_push_agr", call.body("status")!!.toBoolean())
    return JsonObject().apply {
        addProperty("status", "success")
        add("messages", JsonArray())
    }
}
