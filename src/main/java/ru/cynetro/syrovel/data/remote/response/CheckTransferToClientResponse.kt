/*
 * Response for a transfer-to-client check: an allow flag, sender and recipient flags, and minimum
 * and maximum sums.
 */
package ru.cynetro.syrovel.data.remote.response

data class CheckTransferToClientResponse(
        val allow: Boolean,
        val senderFrod: Boolean,
        val recipientFrod: Boolean,
        val minSum: Number,
        val maxSum: Number
) : ModelResponse
