/*
 * Groups the reward types with the list of received reward entries.
 */
package ru.cynetro.syrovel.domain.entities.player.prizes

data class Received(val types: List<ReceiveType>,val rewardsList:List<ReceiveList>)
