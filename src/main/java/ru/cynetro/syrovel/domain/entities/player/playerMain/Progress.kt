/*
 * Serializable pair of integer counters for the bonus amount and the completed task count.
 */
package ru.cynetro.syrovel.domain.entities.player.playerMain

import java.io.Serializable

data class Progress(
    val amountBonuses: Int,
    val completedTasks: Int
) :Serializable
