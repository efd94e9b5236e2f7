// Stand-in: replacement of the app's server, which can't be had. The notification lists of the bank
// and ecosystem clients (GetNotificationsResponse, GetNotificationsESResponse): the signed-in
// user's notifications from the "notifications" part of the seed's catalog, newest first, without
// the fields only the server reads.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

fun notificationsRoutes(state: BackendState): List<Route> = listOf(
    Route("GET", "online/personal/notifications", true) { notifications(state.catalog, it.user) },
    Route("GET", "ecosys/v1/personal/notifications", true) { notifications(state.catalog, it.user) }
)

private fun notifications(catalog: JsonObject, user: BackendState.User): JsonElement {
    val items = catalog.getAsJsonObject("notifications")?.getAsJsonArray(user.id)?.map { it.asJsonObject }.orEmpty()
        .sortedByDescending { it.get("createdDate").asString }
        .map { it.deepCopy().apply { remove("section"); remove("read") } }
    return JsonObject().apply { add("list", JsonArray().apply { items.forEach { add(it) } }) }
}
