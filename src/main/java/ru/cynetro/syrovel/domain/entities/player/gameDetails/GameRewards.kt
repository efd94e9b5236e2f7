/*
 * Wraps a list of Rewards so that a PlayerGame carries them as one value.
 */
package ru.cynetro.syrovel.domain.entities.player.gameDetails

data class GameRewards(val list: List<Rewards>)
