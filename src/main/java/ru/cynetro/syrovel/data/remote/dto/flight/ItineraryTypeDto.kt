package ru.cynetro.syrovel.data.remote.dto.flight

import sa.c_2

/**
 * Order is Single, RoundTrip, Complex; reordering changes each constant's ordinal.
 */
enum class ItineraryTypeDto {
    @c_2("Single")
    SINGLE,
    @c_2("RoundTrip")
    ROUND_TRIP,
    @c_2("Complex")
    COMPLEX
}
