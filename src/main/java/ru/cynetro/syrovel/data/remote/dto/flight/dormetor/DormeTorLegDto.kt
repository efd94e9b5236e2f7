package ru.cynetro.syrovel.data.remote.dto.flight.dormetor

import sa.c_2

/**
 * Segments may be null as well as empty, so readers must handle both.
 */
data class DormeTorLegDto(
    @c_2("segments")
    val segments: List<DormeTorSegmentDto>?
)
