/*
 * Immutable banner record; colors, link and percent stay raw strings, only bannerNumber is an
 * integer.
 */
package ru.cynetro.syrovel.domain.entities.melvoZo

data class ListBanner(
    val percent: String,
    val id: String,
    val partnerName: String,
    val image: String,
    val title: String,
    val subtitle: String,
    val bannerColor: String,
    val bannerNumber: Int,
    val textColor: String,
    val link: String
)
