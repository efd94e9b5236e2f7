package ru.cynetro.syrovel.data.remote.request

import sa.c_2

/**
 * Annotation keys device_lid and client_ow_id differ from the property names.
 */
data class BannerClaimantRequest(
    @c_2("page_type") val pageType: String,
    @c_2("device_lid") val deviceLid: String,
    @c_2("client_ow_id") val clientOwId: String
)
