package ru.cynetro.syrovel.data.remote.response

import sa.c_2

/**
 * Count stays nullable here; asModel replaces a null with 0.
 */
data class PartnerFilterCountResponse(
    @c_2("count")
    val count: Int?
) : ModelResponse
