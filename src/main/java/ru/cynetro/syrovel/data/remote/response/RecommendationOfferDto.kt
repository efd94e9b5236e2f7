/*
 * Holds a short offer entry whose nullable sort value can order the offers.
 */
package ru.cynetro.syrovel.data.remote.response

data class RecommendationOfferDto(
    val id: String?,
    val title: String?,
    val subtitle: String?,
    val image: String?,
    val sort: Int?
)
