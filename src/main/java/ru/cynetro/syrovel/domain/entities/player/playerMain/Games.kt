/*
 * Serializable holder of an integer total and a list of GamesList entries; nothing ties total to
 * the list size.
 */
package ru.cynetro.syrovel.domain.entities.player.playerMain

import java.io.Serializable

data class Games(
    val total: Int,
    val list: List<GamesList>
) :Serializable
