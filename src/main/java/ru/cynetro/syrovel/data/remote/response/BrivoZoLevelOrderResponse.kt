/*
 * Holds an order result with optional promocode and date and a required nested messages block.
 */
package ru.cynetro.syrovel.data.remote.response

data class BrivoZoLevelOrderResponse(
    val promocode: String?,
    val date: String?,
    val messages: BrivoZoLevelMessagesDto
) : ModelResponse {
    /**
     * Only textCode is required; title, text and subTitle may be null.
     */
    data class BrivoZoLevelMessagesDto(
        val title: String?,
        val text: String?,
        val textCode: BrivoZoLevelTextCodeDto,
        val subTitle: String?
    )

    data class BrivoZoLevelTextCodeDto(
        val orderNumber: String?,
        val activationPeriod: String?,
        val youPromocode: String?,
        val buttonTitle: String?,
        val sentText: String?
    )
}
