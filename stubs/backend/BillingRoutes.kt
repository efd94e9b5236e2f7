// Stand-in: replacement of the app's billing service, which is not rebuilt. The payment page the
// app opens for an order it placed (BackendState.orders): a plain HTML page that shows the order
// and keeps it unpaid. Only a test may mark an order paid, in the state, from test code.
package backend

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import java.net.URLEncoder

fun billingRoutes(state: BackendState): List<Route> = listOf(
    Route("GET", "billing/{orderId}", false, html = true) { call -> page(state, call.pathVars.getValue("orderId")) },
    Route("GET", "billing/return/{result}", false, html = true) { JsonPrimitive("<html><body><p>${it.pathVars["result"]}</p></body></html>") }
)

/** The billing page's address for [orderId], on the host the app called. */
fun billingUrl(call: Call, orderId: String): String = "http://${call.header("host")}/api/billing/$orderId"

/** The page, with its link back to the shop: the order's success address once paid, else its fail address. */
private fun page(state: BackendState, orderId: String): JsonElement {
    val order = state.orders[orderId] ?: throw ApiError(404, "NOT_FOUND", "Заказ $orderId не найден")
    val paid = order.get("paid")?.asBoolean == true
    val back = if (paid) "${order.get("successUrl").asString}?order=$orderId"
        else "${order.get("failUrl").asString}?order=$orderId&description=" + URLEncoder.encode("Заказ не оплачен", "UTF-8")
    return JsonPrimitive("<html><body><h1>Заказ $orderId</h1><p>${if (paid) "Оплачен" else "Не оплачен"}</p>" +
        "<a href=\"$back\">Вернуться в магазин</a></body></html>")
}
