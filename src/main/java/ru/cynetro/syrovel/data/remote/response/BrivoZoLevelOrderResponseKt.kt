/*
 * Extension functions turn the level-order response and its nested message and text-code DTOs into
 * domain objects, with every missing string becoming empty. The caller supplies the email and the
 * paid type, which are not read from the response.
 */
package ru.cynetro.syrovel.data.remote.response

import java.util.Date
import ru.cynetro.syrovel.domain.entities.BrivoZoLevelCategories
import ru.cynetro.syrovel.domain.entities.BrivoZoLevelOrder

fun BrivoZoLevelOrderResponse.toDomain(emailFromOrder: String, type: Byte) = BrivoZoLevelOrder(
    emailFromOrder = emailFromOrder,
    paidType = BrivoZoLevelCategories.Type.fromInt(type.toInt()) ?: BrivoZoLevelCategories.Type.BASE,
    promocode = promocode.orEmpty(),
    date = date?.toDate() ?: Date(),
    messages = messages.toDomain(),
)

fun BrivoZoLevelOrderResponse.BrivoZoLevelMessagesDto.toDomain() = BrivoZoLevelOrder.BrivoZoLevelMessages(
    title = title.orEmpty(),
    text = text.orEmpty(),
    textCode = textCode.toDomain(),
    subTitle = subTitle.orEmpty(),
)

fun BrivoZoLevelOrderResponse.BrivoZoLevelTextCodeDto.toDomain() = BrivoZoLevelOrder.BrivoZoLevelTextCode(
    orderNumber = orderNumber.orEmpty(),
    activationPeriod = activationPeriod.orEmpty(),
    youPromocode = youPromocode.orEmpty(),
    buttonTitle = buttonTitle.orEmpty(),
    sentText = sentText.orEmpty(),
)
