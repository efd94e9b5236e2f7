/*
 * Holds one gift certificate's detail payload. Every field is nullable, so consumers must handle
 * absent values.
 */
package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.giftCertificateDetail.GiftCertificateDetail

/**
 * Seller, offers, variants and files are typed directly as GiftCertificateDetail's nested domain
 * classes rather than as separate response classes.
 */
class GetGiftCertificateDetailResponse(
        val id: String?,
        val name: String?,
        val previewText: String?,
        val image: String?,
        val use: String?,
        val conditions: String?,
        val restriction: String?,
        val priceFrom: Number?,
        val priceTo: Number?,
        val seller: GiftCertificateDetail.Seller?,
        val paymentText: String?,
        val offers: List<GiftCertificateDetail.Offer>?,
        val variants: List<GiftCertificateDetail.GiftImage>?,
        val files: List<GiftCertificateDetail.File>?
) : ModelResponse
