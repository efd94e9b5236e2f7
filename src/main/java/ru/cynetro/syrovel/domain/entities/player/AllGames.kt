/*
 * Wraps a list of PlayerGame objects.
 */
package ru.cynetro.syrovel.domain.entities.player

import ru.cynetro.syrovel.domain.entities.player.gameDetails.PlayerGame

data class AllGames(
    val list: List<PlayerGame>
)
