/*
 * Turns one partners-screen block from the server into a domain section. asModel reads blockType
 * and compares it with the section constants, then maps each raw item through the converter that
 * matches that block. Null totals and item lists become 0 and empty lists.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName
import ru.cynetro.syrovel.domain.entities.partners.AllSection
import ru.cynetro.syrovel.domain.entities.partners.BannerItem
import ru.cynetro.syrovel.domain.entities.partners.MelvoZoSectionItem
import ru.cynetro.syrovel.domain.entities.partners.OffersSectionItems
import ru.cynetro.syrovel.domain.entities.partners.PartnerAndOfferSectionData
import ru.cynetro.syrovel.domain.entities.partners.PartnersSectionItems

data class OffersAndPartnersSectionResponse(
    @SerializedName("blockType") val blockType: String?,
    @SerializedName("items") val items: List<ItemsList>?,
    @SerializedName("total") val totalCount: Int?
) : ModelResponse {

    /**
     * For example, blockType "melvoZo" yields MelvoZoSectionItem with items mapped by
     * asGoodsOfferModel. A null or unmatched blockType falls to BannerItem, whose type becomes ""
     * when blockType is null. The banner list is the only one not copied into a mutable list.
     */
    fun asModel(): PartnerAndOfferSectionData = when (blockType) {
        // In the four matched branches blockType equals a constant, so it is passed as type
        // without a null fallback.
        OFFERS_SECTION -> OffersSectionItems(
            type = blockType,
            totalCount = totalCount?:0,
            section = items.orEmpty().map { it.asOfferModel() }.toMutableList()
        )
        GOODS_WITH_BONUSES_SECTION -> MelvoZoSectionItem(
            type = blockType,
            totalCount = totalCount?:0,
            section = items.orEmpty().map { it.asGoodsOfferModel() }.toMutableList()
        )
        // AllSection items go through asPartnersSectionModel, not asPartnerModel.
        ALL_SECTION -> AllSection(
            type = blockType,
            section = items.orEmpty().map { it.asPartnersSectionModel() }.toMutableList(),
            totalCount = totalCount?:0
        )
        PARTNERS_SECTION -> PartnersSectionItems(
            type = blockType,
            totalCount = totalCount?:0,
            section = items.orEmpty().map { it.asPartnerModel() }.toMutableList()
        )
        else -> BannerItem(
            type = blockType?:"",
            totalCount = totalCount?:0,
            section = items.orEmpty().map { it.asBannerModel() }
        )
    }
}
