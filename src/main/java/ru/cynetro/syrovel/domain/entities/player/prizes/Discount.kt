/*
 * Serializable discount holding a period string and a Float percent.
 */
package ru.cynetro.syrovel.domain.entities.player.prizes

import java.io.Serializable

data class Discount(
    val period: String,
    val percent: Float
): Serializable
