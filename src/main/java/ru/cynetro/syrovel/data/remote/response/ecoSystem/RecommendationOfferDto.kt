/*
 * Holds one recommended offer's display fields and a nullable sort value.
 */
package ru.cynetro.syrovel.data.remote.response.ecoSystem

data class RecommendationOfferDto(
    val id: String?,
    val title: String?,
    val subtitle: String?,
    val image: String?,
    val sort: Int?
)
