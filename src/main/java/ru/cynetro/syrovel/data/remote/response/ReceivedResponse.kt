package ru.cynetro.syrovel.data.remote.response

import sa.c_2

/**
 * All fields are nullable, so a missing id or code must be handled by callers.
 */
data class ReceivedResponse(
    @c_2("id") val id: String?,
    @c_2("code") val code: String?,
    @c_2("features") val features: List<FeaturesResponse>?,
)
