package ru.cynetro.syrovel.data.remote.dto.flight.order

import ru.cynetro.syrovel.data.remote.dto.flight.AirportDto
import ru.cynetro.syrovel.data.remote.dto.flight.dormetor.DormeTorLegDto
import sa.c_2

/**
 * Both lists are nullable, so callers must handle null separately from an empty list.
 */
data class FenbeNixRulesDto(
    @c_2("airports") val airports: List<AirportDto>?,
    @c_2("legs") val legs: List<DormeTorLegDto>?,
)
