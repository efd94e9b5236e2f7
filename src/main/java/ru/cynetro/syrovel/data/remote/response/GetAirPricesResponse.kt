/*
 * Gson builds one air price reply from JSON: the price list comes with fee rules, matrix tariffs,
 * passenger and route data, and side tables of airlines, airports, equipments and cities. Every
 * field is nullable, and Gson leaves a property null when its key is missing.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName
import ru.cynetro.syrovel.data.remote.dto.flight.AirlineDto
import ru.cynetro.syrovel.data.remote.dto.flight.AirportDto
import ru.cynetro.syrovel.data.remote.dto.flight.CityDto
import ru.cynetro.syrovel.data.remote.dto.flight.EquipmentDto
import ru.cynetro.syrovel.data.remote.dto.flight.FeeRuleDto
import ru.cynetro.syrovel.data.remote.dto.flight.MatrixTariffDto
import ru.cynetro.syrovel.data.remote.dto.flight.PassengersDto
import ru.cynetro.syrovel.data.remote.dto.flight.UserInfoDto
import ru.cynetro.syrovel.data.remote.dto.flight.airprice.AirPriceDto
import ru.cynetro.syrovel.data.remote.dto.flight.airsearch.AirSearchRouteDto

/**
 * Airlines, airports, equipments and cities arrive as string-keyed maps, while prices, fee rules,
 * matrix tariffs and travel time legs arrive as lists.
 */
data class GetAirPricesResponse(
  @SerializedName("prices")
  val prices: List<AirPriceDto>?,
  @SerializedName("feeRules")
  val feeRules: List<FeeRuleDto>?,
  @SerializedName("cacheKey")
  val cacheKey: String?,
  @SerializedName("passengers")
  val passengers: PassengersDto?,
  @SerializedName("route")
  val route: AirSearchRouteDto?,
  @SerializedName("airlines")
  val airlines: Map<String, AirlineDto>?,
  @SerializedName("airports")
  val airports: Map<String, AirportDto>?,
  @SerializedName("equipments")
  val equipments: Map<String, EquipmentDto>?,
  @SerializedName("providerId")
  val providerId: Int?,
  @SerializedName("travelTimeLegs")
  val travelTimeLegs: List<Int>?,
  @SerializedName("matrixTariffs")
  val matrixTariffs: List<MatrixTariffDto>?,
  @SerializedName("userInfo")
  val userInfo: UserInfoDto?,
  @SerializedName("cities")
  val cities: Map<String, CityDto>?,
) : ModelResponse
