/*
 * Flight search result as Gson reads it: airlines, airports, equipment and cities arrive as
 * string-keyed maps beside lists of prices and fee rules.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName
import ru.cynetro.syrovel.data.remote.dto.flight.AirlineDto
import ru.cynetro.syrovel.data.remote.dto.flight.AirportDto
import ru.cynetro.syrovel.data.remote.dto.flight.CityDto
import ru.cynetro.syrovel.data.remote.dto.flight.EquipmentDto
import ru.cynetro.syrovel.data.remote.dto.flight.FeeRuleDto
import ru.cynetro.syrovel.data.remote.dto.flight.airsearch.AirSearchPriceDto

/**
 * The field: target puts SerializedName on the backing fields that Gson reads, and each name
 * matches its property; every part is nullable, so an absent key gives null rather than an empty
 * map.
 */
data class GetFlightsResponse(
    @field:SerializedName("airlines")
    val airlines: Map<String, AirlineDto>?,
    @field:SerializedName("airports")
    val airports: Map<String, AirportDto>?,
    @field:SerializedName("equipments")
    val equipments: Map<String, EquipmentDto>?,
    @field:SerializedName("prices")
    val prices: List<AirSearchPriceDto>?,
    @field:SerializedName("cities")
    val cities: Map<String, CityDto>?,
    @field:SerializedName("feeRules")
    val feeRules: List<FeeRuleDto>?
) : ModelResponse
