/*
 * Gson fills this from the reply to adding an order: a payment link, a return URL and the order
 * itself.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName
import ru.cynetro.syrovel.data.remote.dto.flight.order.FenbeNixDto

data class FenbeNixAddResponse(
  @SerializedName("paymentHref")
  val paymentHref: String?,
  @SerializedName("backUrl")
  val backUrl: String?,
  @SerializedName("order")
  val order: FenbeNixDto?,
) : ModelResponse
