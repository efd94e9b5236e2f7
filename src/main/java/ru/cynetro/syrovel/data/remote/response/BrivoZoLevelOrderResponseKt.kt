package ru.cynetro.syrovel.data.remote.response

import java.util.Date
import ru.cynetro.syrovel.domain.entities.BrivoZoLevelCategories
import ru.cynetro.syrovel.domain.entities.BrivoZoLevelOrder

/**
 * An unknown type byte falls back to BASE, and a missing date becomes the current time.
 */
fun BrivoZoLevelOrderResponse.toDomain(emailFromOrder: String, type: Byte) = BrivoZoLevelOrder(
    email = emailFromOrder,
    type = BrivoZoLevelCategories.Type.fromInt(type.toInt()) ?: BrivoZoLevelCategories.Type.BASE,
    promocode = promocode.orEmpty(),
    date = date?.toDate() ?: Date(),
    messages = messages.toDomain(),
)

fun BrivoZoLevelOrderResponse.BrivoZoLevelMessagesDto.toDomain() = BrivoZoLevelOrder.BrivoZoLevelMessages(
    title = title.orEmpty(),
    text = text.orEmpty(),
    codes = textCode.toDomain(),
    subTitle = subTitle.orEmpty(),
)

/**
 * buttonTitle maps to textToChipboard, and sentText to statusText.
 */
fun BrivoZoLevelOrderResponse.BrivoZoLevelTextCodeDto.toDomain() = BrivoZoLevelOrder.BrivoZoLevelTextCode(
    orderId = orderNumber.orEmpty(),
    activationPeriod = activationPeriod.orEmpty(),
    promo = youPromocode.orEmpty(),
    textToChipboard = buttonTitle.orEmpty(),
    statusText = sentText.orEmpty(),
)
