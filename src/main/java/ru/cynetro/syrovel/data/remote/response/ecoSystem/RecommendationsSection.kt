/*
 * Gathers one section's recommendation lists, compilations and map sellers together with its
 * title, icon, filter id, selected item and the BrivoZo block. Every field is nullable, so callers
 * must handle any of them being absent.
 */
package ru.cynetro.syrovel.data.remote.response.ecoSystem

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
    val brivoZo: BrivoZoRecommendationItem?,
    val title: String?
)
