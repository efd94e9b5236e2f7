/*
 * Gson reads the airports and legs of one reply, each as a plain list that may be null.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName
import ru.cynetro.syrovel.data.remote.dto.flight.AirportDto
import ru.cynetro.syrovel.data.remote.dto.flight.dormetor.DormeTorLegDto

/**
 * Here airports is a list, not the string-keyed map used in GetAirPricesResponse.
 */
data class GetDormeTorResponse(
  @SerializedName("airports")
  val airports: List<AirportDto>?,
  @SerializedName("legs")
  val legs: List<DormeTorLegDto>?,
) : ModelResponse
