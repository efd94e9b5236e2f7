/*
 * Serializable value holding a game's id, omniId and name, all non-null.
 */
package ru.cynetro.syrovel.domain.entities.player.playerMain

import java.io.Serializable

data class Game(
    val id: Int,
    val omniId: Int,
    val name: String
) :Serializable
