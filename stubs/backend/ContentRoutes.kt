// Stand-in: replacement of the app's server, which can't be had. The content calls of the start
// screens: the update check (UpdateAppResponse), the feature toggles (TogglesResponse, sent without
// the wrapper), the club config (WhiteLabelConfigResponse), recommendation offers, the chat link,
// story previews (GetInfoStoriesResponse), the ecosystem banner (GetBannerESResponse) and the RTDM
// events, reactions and smart banners (GetSmartBannersResponse), computed from the "catalog" part of
// the seed, the user's state and the request.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.time.LocalDate

fun contentRoutes(state: BackendState): List<Route> = listOf(
    Route("GET", "mobile/app/update", false) { update(state.catalog, it) },
    Route("GET", "mobile/toggles/all", false, raw = true) { state.catalog.getAsJsonObject("toggles") },
    Route("GET", "mobile/v1/club/config", true) { it.user.loyalty.getAsJsonObject("club")?.deepCopy() ?: JsonObject() },
    Route("GET", "mobile/recommendations/offers", true) { recommendationOffers(state.catalog, it.user) },
    Route("GET", "ecosys/v1/recommendations/offers", true) { recommendationOffers(state.catalog, it.user) },
    Route("GET", "mobile/sberchat/settings-html", true) { chatLink(state.catalog, it.user) },
    Route("GET", "ecosys/v1/sberchat/settings-html", true) { chatLink(state.catalog, it.user) },
    Route("GET", "mobile/stories/previews/{pageType}", false) { storyPreviews(state.catalog, it) },
    Route("GET", "ecosys/v1/stories/previews/{pageType}", false) { storyPreviews(state.catalog, it) },
    Route("GET", "ecosys/v1/banner", true) { banner(state.catalog) },
    Route("POST", "mobile/rtdm/events", false) { rtdmEvent(state, it) },
    Route("POST", "mobile/rtdm/reactions", false) { rtdmReaction(state, it) },
    Route("POST", "mobile/rtdm/widgets", false) { smartBanners(state, it) }
)

private fun JsonObject.objects(name: String): List<JsonObject> = getAsJsonArray(name)?.map { it.asJsonObject }.orEmpty()

private fun JsonObject.strings(name: String): List<String> = getAsJsonArray(name)?.map { it.asString }.orEmpty()

private fun jsonArray(items: List<JsonElement>) = JsonArray().apply { items.forEach { add(it) } }

/** A copy of [item] without the fields that only the server reads. */
private fun published(item: JsonObject, vararg serverOnly: String) = item.deepCopy().apply { serverOnly.forEach { remove(it) } }

/** "5.9.0" -> [5, 9, 0]; compares part by part, a missing part read as 0. */
private fun version(text: String) = text.split('.').map { it.toIntOrNull() ?: 0 }

private fun older(a: List<Int>, b: List<Int>): Boolean =
    (0 until maxOf(a.size, b.size)).map { a.getOrElse(it) { 0 } to b.getOrElse(it) { 0 } }
        .firstOrNull { it.first != it.second }?.let { it.first < it.second } ?: false

/**
 * The app's version is read from its User-Agent ("name/5.9.0 ..."): below minimumVersion gives a
 * "hard" update, below latestVersion a "soft" one, else "no" (also when no version is sent).
 */
private fun update(catalog: JsonObject, call: Call): JsonElement {
    val app = catalog.getAsJsonObject("appUpdate")
    val sent = call.header("User-Agent")?.let { Regex("^[^/ ]+/([0-9.]+)").find(it)?.groupValues?.get(1) }
    val type = when {
        sent == null -> "no"
        older(version(sent), version(app.get("minimumVersion").asString)) -> "hard"
        older(version(sent), version(app.get("latestVersion").asString)) -> "soft"
        else -> "no"
    }
    return JsonObject().apply {
        addProperty("type", type)
        addProperty("url", app.get("url").asString)
    }
}

/** The offers meant for the user's client type ("bank" or "ecosystem"), by sort; ids as text. */
private fun recommendationOffers(catalog: JsonObject, user: BackendState.User): JsonElement {
    val clientType = user.profile.get("clientType")?.asString
    val offers = catalog.objects("recommendations")
        .filter { clientType in it.strings("clientTypes") }
        .sortedBy { it.get("sort").asInt }
        .map { published(it, "clientTypes").apply { addProperty("id", get("id").asString) } }
    return JsonObject().apply { add("list", jsonArray(offers)) }
}

/** The chat page of the user: the chat address with the user's id. */
private fun chatLink(catalog: JsonObject, user: BackendState.User) = JsonObject().apply {
    addProperty("link", catalog.get("chatUrl").asString + "?client=" + user.id)
}

/** The previews of the stories shown on the page type of the path ("main", "sales", ...). */
private fun storyPreviews(catalog: JsonObject, call: Call): JsonElement {
    val page = call.pathVars.getValue("pageType")
    val stories = catalog.objects("stories").filter { page in it.strings("pages") }.map { published(it, "pages") }
    return JsonObject().apply { add("list", jsonArray(stories)) }
}

/** The ecosystem home banner; showBanner says whether today lies in its activeFrom..activeTo. */
private fun banner(catalog: JsonObject): JsonElement {
    val banner = catalog.getAsJsonObject("esBanner")
    val today = LocalDate.now()
    val shown = !today.isBefore(LocalDate.parse(banner.get("activeFrom").asString)) &&
        !today.isAfter(LocalDate.parse(banner.get("activeTo").asString))
    return JsonObject().apply {
        add("banner", published(banner, "activeFrom", "activeTo").apply { addProperty("showBanner", shown) })
    }
}

/** An RTDM event (RtdmMessageRequest): kept in the state once its required fields are there. */
private fun rtdmEvent(state: BackendState, call: Call): JsonElement {
    listOf("event_type", "event_id").forEach {
        if (call.body(it).isNullOrEmpty()) throw ApiError(400, "VALIDATION_ERROR", "Не заполнено поле $it")
    }
    state.rtdmEvents.add(call.body!!.deepCopy())
    return JsonObject()
}

/**
 * A reaction (RtdmPushFeedback) to a smart banner (its contact_id) or to a push (its event_id), kept in
 * [BackendState.rtdmReactions]: NOTSHOW and NOTINTERESTING hide a banner from that client.
 */
private fun rtdmReaction(state: BackendState, call: Call): JsonElement {
    val contact = call.body("contact_id")
    if ((contact.isNullOrEmpty() && call.body("event_id").isNullOrEmpty()) || call.body("status_com").isNullOrEmpty()) {
        throw ApiError(400, "VALIDATION_ERROR", "Не заполнены contact_id или event_id и status_com")
    }
    state.rtdmReactions.add(call.body!!.deepCopy())
    if (call.body("response") in listOf("NOTSHOW", "NOTINTERESTING")) {
        state.hiddenBanners.add(call.body("client_ow_id") + "/" + contact)
    }
    return JsonObject()
}

/** The smart banners of the asked screen (page_type) that the client has not hidden, by position. */
private fun smartBanners(state: BackendState, call: Call): JsonElement {
    val page = call.body("page_type")
    val client = call.body("client_ow_id")
    val banners = state.catalog.objects("smartBanners")
        .filter { page in it.strings("pages") && "$client/${it.get("contact_id").asString}" !in state.hiddenBanners }
        .sortedBy { it.get("position").asInt }
        .map { published(it, "pages") }
    return JsonObject().apply { add("list", jsonArray(banners)) }
}
