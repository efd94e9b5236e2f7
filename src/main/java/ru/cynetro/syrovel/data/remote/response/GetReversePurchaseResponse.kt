/*
 * Pairs a non-null list of ReversePaymentItem with an optional CommonHelp.
 */
package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.CommonHelp

data class GetReversePurchaseResponse(
        val list: List<ReversePaymentItem>,
        val commonHelp: CommonHelp?
) : ModelResponse
