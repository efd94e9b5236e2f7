/*
 * Carries the airport and leg lists that Gson reads from the keys named in the annotations.
 */
package ru.cynetro.syrovel.data.remote.dto.flight.order

import ru.cynetro.syrovel.data.remote.dto.flight.AirportDto
import ru.cynetro.syrovel.data.remote.dto.flight.dormetor.DormeTorLegDto
import com.google.gson.annotations.SerializedName

/**
 * Either list is null when its key is absent.
 */
data class FenbeNixRulesDto(
    @SerializedName("airports") val airports: List<AirportDto>?,
    @SerializedName("legs") val legs: List<DormeTorLegDto>?,
)
