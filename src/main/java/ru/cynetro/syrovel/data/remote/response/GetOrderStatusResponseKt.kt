/*
 * Turns order status entries into domain invoices. map() takes the first entry list and sends each
 * entry by its type string to the coupon or gift certificate builder. Both builders copy the
 * fields, replace null ids, names and amounts with empty or zero values, and turn date strings
 * into Date or null through safeParse. Coupon dates use day.month.year, while gift certificate
 * dates use year-month-day with a time.
 */
package ru.cynetro.syrovel.data.remote.response

import java.text.ParseException
import java.text.SimpleDateFormat
import ru.cynetro.syrovel.domain.entities.Invoice
import ru.cynetro.syrovel.domain.entities.PaymentsOrder
import ru.cynetro.syrovel.domain.entities.ProductType

fun GetOrderStatusResponse.Content.getCouponInvoice(): Invoice.Coupon {
    // A new formatter is made on each call, so no SimpleDateFormat instance is shared.
    val format = SimpleDateFormat("dd.MM.yyyy")
    return Invoice.Coupon(
        type = ProductType.parseType(type),
        orderId = orderId.orEmpty(),
        price = price ?: 0,
        payments = payments?.map {
            // A null payments list stays null, and a null amount inside a payment becomes 0.
            PaymentsOrder(
                paid = it.paid,
                amount = it.amount ?: 0,
                currency = it.currency.orEmpty()
            )
        },
        description = itemName.orEmpty(),
        from = format.safeParse(startDateOfSales),
        bar = bar,
        code = code,
        conditions = conditions?.firstOrNull(),
        partnerLink = partnerLink,
        couponsStart = format.safeParse(couponsStart),
        couponsEnd = format.safeParse(couponsEnd),
        oferta = oferta,
        pdf = pdf,
        email = email,
        pin = pin,
        deeplink = deepLink,
        prodImg = prodImg,
        to = format.safeParse(endDateOfSales),
        pinTitle = pinTitle,
        writeOffRules = writeOffRules,
        rules = rules,
        qr = qr
    )
}

fun GetOrderStatusResponse.Content.getGiftCertificateInvoice(): Invoice.GiftCertificate {
    // Text in the coupon's dotted day-first format fails to parse here and becomes null.
    val americanFormatWithTags = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    return Invoice.GiftCertificate(
        type = ProductType.parseType(type),
        orderId = orderId.orEmpty(),
        price = price ?: 0,
        payments = payments?.map {
            PaymentsOrder(
                paid = it.paid,
                amount = it.amount ?: 0,
                currency = it.currency.orEmpty()
            )
        },
        description = itemName.orEmpty(),
        bar = bar,
        code = code,
        conditions = conditions?.firstOrNull(),
        partnerLink = partnerLink,
        couponsStart = americanFormatWithTags.safeParse(couponsStart),
        couponsEnd = americanFormatWithTags.safeParse(couponsEnd),
        oferta = oferta,
        pdf = pdf,
        email = email,
        pin = pin,
        deeplink = deepLink,
        prodImg = prodImg,
        to = americanFormatWithTags.safeParse(endDateOfSales),
        pinTitle = pinTitle,
        writeOffRules = writeOffRules,
        rules = rules,
        qr = qr,
        from = americanFormatWithTags.safeParse(startDateOfSales),
        whereToUse = whereToUse
    )
}

/**
 * T must be reified so that T::class can be compared at runtime.
 */
inline fun <reified T : Any> GetOrderStatusResponse.map() : List<Invoice> {
    // Only Invoice.Coupon is accepted as T, and any other T throws. The list it returns can still
    // hold GiftCertificate items.
    return when (T::class) {
        Invoice.Coupon::class -> {
            // Only the first list that HashMap iteration yields is mapped, and any other keys are
            // ignored. An empty map gives an empty list.
            values.firstOrNull()?.map { product ->
                when(product.type) {
                    // A null or unrecognised type falls through to the coupon builder.
                    ProductType.COUPON.type -> product.getCouponInvoice()
                    ProductType.GIFT_CERTIFICATE.type -> product.getGiftCertificateInvoice()
                    else -> product.getCouponInvoice()
                }
            } ?: emptyList()
        }
        else -> throw RuntimeException("Unknown mapping type: ${T::class.java}")
    }
}

/**
 * Null or blank text returns null without parsing, and a ParseException also gives null. parse
 * reads from the start of the text, so trailing characters after a valid date do not make it fail.
 */
fun SimpleDateFormat.safeParse(text: String?) = try { if(!text.isNullOrBlank()) this.parse(text) else null } catch (e: ParseException) { null  }
