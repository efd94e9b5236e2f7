/*
 * Summary of one white-label entry for list display, carrying a slug; labels and rating may be
 * null.
 */
package ru.cynetro.syrovel.domain.entities.whiteLabel

import ru.cynetro.syrovel.domain.entities.Label
import ru.cynetro.syrovel.domain.entities.rating.Rating

data class WhiteLabelItems(
    val id: String,
    val name: String,
    val slug: String,
    val image: String,
    val seller: Seller,
    val labels: List<Label>?,
    val rating: Rating?,
)
