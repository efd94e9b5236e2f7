/*
 * Copies each field of a gift certificate detail response into the domain GiftCertificateDetail,
 * with no conversion, defaults or null handling.
 */
package ru.cynetro.syrovel.data.assembler

import ru.cynetro.syrovel.data.remote.response.GetGiftCertificateDetailResponse
import ru.cynetro.syrovel.domain.entities.giftCertificateDetail.GiftCertificateDetail

internal class GiftCertificateDetailAssembler : Assembler<GiftCertificateDetail> {
    /**
     * Named arguments pair each response field with the parameter of the same name, so reordering
     * the constructor parameters leaves this mapping correct.
     */
    fun assembly(input: GetGiftCertificateDetailResponse): GiftCertificateDetail {
        return GiftCertificateDetail(
            id = input.id,
            name = input.name,
            previewText = input.previewText,
            image = input.image,
            use = input.use,
            conditions = input.conditions,
            restriction = input.restriction,
            priceFrom = input.priceFrom,
            priceTo = input.priceTo,
            seller = input.seller,
            offers = input.offers,
            variants = input.variants,
            files = input.files
        )
    }
}
