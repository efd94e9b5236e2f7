package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.player.prizes.ReceiveList
import ru.cynetro.syrovel.domain.entities.player.prizes.ReceiveType

import sa.c_2

/**
 * Same fields and keys as GetReceivedResponse; both lists are declared non-null.
 */
data class GetReceivableResponse(
        @c_2("types")
        val types: List<ReceiveType>,
        @c_2("list")
        val rewardsList: List<ReceiveList>
) : ModelResponse
