/*
 * Serializable level holding a Long id, a description and an optional activeTo string.
 */
package ru.cynetro.syrovel.domain.entities.player.prizes

import java.io.Serializable

data class Level(
    val id: Long,
    val description: String,
    val activeTo: String?
): Serializable
