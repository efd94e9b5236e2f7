/*
 * Serializable value carrying a partner's integer id, name and image string.
 */
package ru.cynetro.syrovel.domain.entities.player.playerMain

import java.io.Serializable

data class Partner(
    val id: Int,
    val name: String,
    val image: String
) :Serializable
