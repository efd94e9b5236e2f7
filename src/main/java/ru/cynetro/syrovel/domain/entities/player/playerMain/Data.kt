/*
 * Serializable aggregate of rewards, games, optional tasks and progress, where only tasks may be
 * null.
 */
package ru.cynetro.syrovel.domain.entities.player.playerMain

import java.io.Serializable

data class Data(
    val availableRewards: List<AvailableRewards>,
    val games: Games,
    val tasks: TasksPlayerMain?,
    val progress: Progress
) :Serializable
