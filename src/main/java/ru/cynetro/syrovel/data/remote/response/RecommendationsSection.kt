/*
 * Groups one section's recommendations into category lists, plus compilations, map sellers and one
 * selected item. Every field is nullable, so a list may be null as well as empty.
 */
package ru.cynetro.syrovel.data.remote.response

data class RecommendationsSection(
    val charityFonds: List<RecommendationItem>?,
    val compilations: List<Compilation>?,
    val coupons: List<RecommendationItem>?,
    val filterId: String?,
    val games: List<RecommendationItem>?,
    val icon: String?,
    val mapSellers: List<MapSeller>?,
    val offers: List<RecommendationItem>?,
    val selectedItem: RecommendationItem?,
    val lanbeZa: List<RecommendationItem>?,
    val brivoZo: BrivoZoRecommendationItem?,
    val title: String?
)
