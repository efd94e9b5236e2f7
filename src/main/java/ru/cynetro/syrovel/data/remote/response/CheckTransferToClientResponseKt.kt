/*
 * Converts a transfer check response into the domain result, putting the caller's nullable name
 * before the five response fields.
 */
@file:JvmName("CheckTransferToClientResponseKt")

package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.CheckTransferToClientResult

fun CheckTransferToClientResponse.mapToCheckTransferToClientResult(name: String?) = CheckTransferToClientResult(
        name,
        allow, senderFrod, recipientFrod, minSum, maxSum
)
