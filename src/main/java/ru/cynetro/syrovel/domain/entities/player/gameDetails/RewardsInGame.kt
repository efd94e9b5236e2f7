/*
 * Wraps a Game so that a reward can list the games tied to it.
 */
package ru.cynetro.syrovel.domain.entities.player.gameDetails

data class RewardsInGame(val game: Game)
