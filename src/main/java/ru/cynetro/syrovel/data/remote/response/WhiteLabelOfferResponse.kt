package ru.cynetro.syrovel.data.remote.response

import sa.c_2

/**
 * Every field is nullable, so readers must handle each one being absent.
 */
data class WhiteLabelOfferResponse(
    @c_2("id")
    val id: String?,
    @c_2("name")
    val name: String?,
    @c_2("available")
    val available: Boolean?,
    @c_2("use")
    val use: String?,
    @c_2("received")
    val received: Int?,
    @c_2("type")
    val type: String?,
    @c_2("features")
    val features: List<FeaturesResponse>?
)
