/*
 * Serializable value grouping one Category with optional image strings and a required list of
 * ReceiveList rewards.
 */
package ru.cynetro.syrovel.domain.entities.player.playerMain

import ru.cynetro.syrovel.domain.entities.player.prizes.ReceiveList
import java.io.Serializable

data class AvailableRewards(
    val category: Category,
    val images: List<String>?,
    val rewards: List<ReceiveList>
)
    : Serializable
