/*
 * Holds the same fields as Data, but availableRewards and progress may also be null here, so only
 * games is required.
 */
package ru.cynetro.syrovel.domain.entities.player.playerMain

import java.io.Serializable

data class PlayerMainInfo(
    val availableRewards: List<AvailableRewards>?,
    val games: Games,
    val tasks: TasksPlayerMain?,
    val progress: Progress?
):Serializable
