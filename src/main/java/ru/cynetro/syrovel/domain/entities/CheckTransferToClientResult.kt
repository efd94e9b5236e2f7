/*
 * Outcome of a client transfer check: allow flag, sender and recipient flags, optional message,
 * and sum bounds.
 */
package ru.cynetro.syrovel.domain.entities

data class CheckTransferToClientResult(
        val message: String?,
        val allow: Boolean,
        val senderFrod: Boolean,
        val recipientFrod: Boolean,
        val minSum: Number,
        val maxSum: Number
) : Entity
