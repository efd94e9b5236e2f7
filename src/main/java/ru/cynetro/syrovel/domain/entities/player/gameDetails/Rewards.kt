/*
 * Describes one reward with a numeric type, an optional category and its linked games.
 */
package ru.cynetro.syrovel.domain.entities.player.gameDetails

data class Rewards(
    val name: String,
    val image: String,
    val type: Long,
    val description: String?,
    val category: CategoryGame?,
    val games: List<RewardsInGame>
)
