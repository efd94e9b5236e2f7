/*
 * Pairs a gift link with its hash, serializable as one value.
 */
package ru.cynetro.syrovel.domain.entities.impressions.gifts

import java.io.Serializable

data class GiftLink(
    val link: String,
    val hash: String
) : Serializable
