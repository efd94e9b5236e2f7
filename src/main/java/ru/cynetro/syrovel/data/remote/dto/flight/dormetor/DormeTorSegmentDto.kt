package ru.cynetro.syrovel.data.remote.dto.flight.dormetor

import sa.c_2

/**
 * All four fields are nullable, so any segment may lack its route points or rule texts.
 */
data class DormeTorSegmentDto(
    @c_2("origin")
    val origin: String?,
    @c_2("destination")
    val destination: String?,
    @c_2("fareRules")
    val fareRules: String?,
    @c_2("fareRulesPenalties")
    val fareRulesPenalties: String?
)
