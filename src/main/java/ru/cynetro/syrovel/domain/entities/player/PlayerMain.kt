/*
 * Pairs a player's games with their tasks; either list may be null.
 */
package ru.cynetro.syrovel.domain.entities.player

import ru.cynetro.syrovel.domain.entities.player.gameDetails.PlayerGame

data class PlayerMain(
    val playerGames: List<PlayerGame>?,
    val playerTasks: List<PlayerTask>?,
)
