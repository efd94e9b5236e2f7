/*
 * Serializable promocode holding a code string and an optional activeTo string.
 */
package ru.cynetro.syrovel.domain.entities.player.prizes

import java.io.Serializable

data class Promocode(
    val code: String,
    val activeTo: String?
): Serializable
