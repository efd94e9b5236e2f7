/*
 * Immutable Serializable record pairing an integer version with an iframe string.
 */
package ru.cynetro.syrovel.domain.entities.player.playerMain

import java.io.Serializable

data class Authorization(
    val version: Int,
    val iframe: String
):Serializable
