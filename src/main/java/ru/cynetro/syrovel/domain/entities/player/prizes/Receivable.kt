/*
 * Holds two lists, ReceiveType values and ReceiveList entries, without implementing Serializable.
 */
package ru.cynetro.syrovel.domain.entities.player.prizes

data class Receivable(
    val types: List<ReceiveType>,
    val rewardsList: List<ReceiveList>
)
