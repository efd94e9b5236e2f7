/*
 * Maps API order items to OrderPreview domain objects. Most missing values are replaced with empty
 * strings, zero or empty lists.
 */
package ru.cynetro.syrovel.data.remote.response

import java.util.Date
import ru.cynetro.syrovel.domain.entities.OrderPreview
import ru.cynetro.syrovel.domain.entities.OrderPreviewType
import ru.cynetro.syrovel.domain.entities.PaymentsOrder

/**
 * OrderPreview is the only supported target. Any other T, such as map<String>(), throws
 * RuntimeException at run time.
 */
inline fun <reified T> OrderItem.map(): T = when (T::class) {
    // A null id or text becomes "". A missing event date becomes the current time, and a null
    // price becomes 0. Null additionalFields and payments stay null.
    OrderPreview::class -> OrderPreview(
            id?.toString().orEmpty(),
            preview.orEmpty(),
            title.orEmpty(),
            description.orEmpty(),
            eventDate?.toDate() ?: Date(),
            lanbeZaOrder,
            OrderPreviewType.parseType(itemType),
            price ?: 0,
            additionalFields = additionalFields?.toDomain(),
            payments = payments?.map {
                // A null amount becomes 0L and a null currency becomes "".
                PaymentsOrder(
                        paid = it.paid,
                        amount = it.amount ?: 0L,
                        currency = it.currency.orEmpty()
                )
            }
    )
    else -> throw RuntimeException("Unknown mapping type: ${T::class.java}")
} as T

fun OrderItem.AdditionalFields.toDomain(): OrderPreview.AdditionalFields = OrderPreview.AdditionalFields(
        couponsData = couponsData?.map { it.toDomain() } ?: emptyList()
)

/**
 * Null strings become "" and null conditions become an empty list.
 */
fun OrderItem.CouponsData.toDomain(): OrderPreview.CouponsData = OrderPreview.CouponsData(
        qrImage = qrImage.orEmpty(),
        promocodeEndAt = promocodeEndAt.orEmpty(),
        coupon = coupon.orEmpty(),
        conditions = conditions ?: emptyList(),
        whereToUse = whereToUse.orEmpty(),
        rulesPdf = rulesPdf.orEmpty()
)
