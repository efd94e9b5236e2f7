/*
 * Holds the gift certificate catalog payload: banner blocks, filters and offer blocks, each as a
 * nullable list of domain entities.
 */
package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.giftCertificates.BannerBlock
import ru.cynetro.syrovel.domain.entities.giftCertificates.Filter
import ru.cynetro.syrovel.domain.entities.giftCertificates.OfferBlock

class GetGiftCertificatesResponse(
        val banners: List<BannerBlock>?,
        val filters: List<Filter>?,
        val items: List<OfferBlock>?
) : ModelResponse
