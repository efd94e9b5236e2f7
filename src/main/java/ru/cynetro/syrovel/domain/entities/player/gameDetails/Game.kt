/*
 * Holds a game's ids, texts and start and end dates, all non-null.
 */
package ru.cynetro.syrovel.domain.entities.player.gameDetails

data class Game(
    val id: Int,
    val omniId: Int,
    val name: String,
    val description: String,
    val shortDescription: String,
    val startDate: String,
    val endDate: String,
)
