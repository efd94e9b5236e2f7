package ru.cynetro.syrovel.data.remote.dto.flight.airsearch

import sa.c_2

/**
 * The segment list may be null as well as empty; callers must check for both.
 */
data class AirSearchLegDto(
    @c_2("segments")
    val segments: List<AirSearchSegmentDto>?
)
