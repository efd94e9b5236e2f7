/*
 * Gson reads the bonus balance and two coefficients into one shared value type.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName
import ru.cynetro.syrovel.data.remote.dto.flight.bonuses.FlightBonusesValuesDto

/**
 * Each of the three fields stays null when its JSON key is missing, so callers must check before
 * use.
 */
data class FlightBonusesBalanceResponse(
  @SerializedName("balance")
  val balance: FlightBonusesValuesDto?,
  @SerializedName("coefToRuble")
  val coefToRuble: FlightBonusesValuesDto?,
  @SerializedName("coefBonusesProduce")
  val coefBonusesProduce: FlightBonusesValuesDto?,
) : ModelResponse
