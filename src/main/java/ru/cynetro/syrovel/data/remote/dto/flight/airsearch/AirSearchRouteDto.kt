package ru.cynetro.syrovel.data.remote.dto.flight.airsearch

import sa.c_2

/**
 * Nesting runs route, then legs, then segments; any level may be null.
 */
data class AirSearchRouteDto(
    @c_2("legs")
    val legs: List<AirSearchLegDto>?
)
