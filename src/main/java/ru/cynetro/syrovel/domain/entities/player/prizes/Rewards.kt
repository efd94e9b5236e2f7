/*
 * Bundles receivable and received rewards into a single value.
 */
package ru.cynetro.syrovel.domain.entities.player.prizes

data class Rewards(val receivableRewards: Receivable,val receivedRewards:Received)
