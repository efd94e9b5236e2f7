/*
 * Builds the gift certificates screen model from a response that may be null. The model holds the
 * filters and a fixed list of blocks: banners first, then offers.
 */
package ru.cynetro.syrovel.data.assembler

import ru.cynetro.syrovel.data.remote.response.GetGiftCertificatesResponse
import ru.cynetro.syrovel.domain.entities.giftCertificates.GiftCertificates
import ru.cynetro.syrovel.domain.entities.giftCertificates.GiftCertificatesBlock
import ru.cynetro.syrovel.domain.entities.giftCertificates.GiftCertificatesBlockType

internal class GiftCertificatesListAssembler : Assembler<GiftCertificates> {

    fun assembly(response: GetGiftCertificatesResponse?): GiftCertificates {

        // Both blocks are added even when the response is null or its lists are empty. The list
        // therefore always holds exactly two entries, banner then offer.
        val blocks = mutableListOf<GiftCertificatesBlock>().apply {
            add(
                GiftCertificatesBlock(GiftCertificatesBlockType.BANNER_BLOCK, response?.banners ?: emptyList())
            )
            add(
                GiftCertificatesBlock(GiftCertificatesBlockType.OFFER_BLOCK, response?.items ?: emptyList())
            )
        }

        // A null response or null filters give an empty filter list.
        return GiftCertificates(
            response?.filters ?: emptyList(), blocks
        )
    }

}
