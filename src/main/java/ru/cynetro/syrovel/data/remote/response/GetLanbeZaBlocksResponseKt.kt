/*
 * Turns a wrapped blocks response into the struct the screen uses. Each block becomes a wrapper
 * whose offers are mapped to block items, tabs become search filters, and partner filters are
 * sorted by section id. Missing lists collapse to empty lists, a missing total count becomes 0,
 * and the bank product banner passes through unchanged.
 */
package ru.cynetro.syrovel.data.remote.response

import java.util.LinkedList

import ru.cynetro.syrovel.domain.entities.LanbeZaPartnersFilter
import ru.cynetro.syrovel.domain.entities.Search
import ru.cynetro.syrovel.domain.entities.lanbeZaBlocks.OfferBlockItem
import ru.cynetro.syrovel.domain.entities.lanbeZaBlocks.OfferBlockType
import ru.cynetro.syrovel.domain.entities.lanbeZaBlocks.LanbeZaBlockStruct
import ru.cynetro.syrovel.domain.entities.lanbeZaBlocks.LanbeZaBlockType
import ru.cynetro.syrovel.domain.entities.lanbeZaBlocks.LanbeZaBlockWrapper

fun ResponseWrapper<GetLanbeZaBlocksResponse>.asBlockStruct(): LanbeZaBlockStruct {
    val blocks = arrayListOf<LanbeZaBlockWrapper>()
    // A null blocksSber yields an empty block list.
    this.data.blocksSber?.forEach {
        // Copying the offers into a new LinkedList leaves the response's own list unchanged when
        // the selected item is prepended.
        val offerLinkedList = LinkedList(it.offers)
        // A selected item is inserted at index 0, so it comes before every regular offer. It is
        // not removed from offers, so it can appear twice.
        it.selectedItem?.also { item ->
            offerLinkedList.add(0, item)
        }
        // The filterId is taken from the title, so blocks with equal titles share it. Blocks without
        // a title all get the empty string.
        blocks += LanbeZaBlockWrapper(
            filterId = it.title.orEmpty(),
            icon = "",
            title = it.title.orEmpty(),
            blockType = LanbeZaBlockType.parseType(it.blockType),
            switchList = it.availableViews,
            blockList = offerLinkedList.map { offer -> offer.toBlockItem() }
        )
    }
    return LanbeZaBlockStruct(
        blocks = blocks,
        tabs = this.data.tabs?.map {
            // Tabs keep the server's order, and each tab's type code becomes the filter id.
            Search.Filter(
                id = it.lanbeZaTypeCode,
                title = it.lanbeZaTypeName
            )
        } ?: listOf(),
        filters = this.data.filters?.sortedBy { it.partnerSectionId }?.map {
            // Filters are first sorted in ascending order by partnerSectionId, so ids 5, 2, 9 come
            // out as 2, 5, 9.
            LanbeZaPartnersFilter(
                id = it.partnerSectionId,
                name = it.partnerSectionName
            )
        } ?: listOf(),
        totalCount = this.data.totalCount ?: 0,
        bankProductBanner = this.data.bankProductBanner
    )

}

/**
 * Copies offer fields one to one. Only type is parsed into an OfferBlockType, and a null id
 * becomes 0.
 */
fun LanbeZaOffer.toBlockItem() = OfferBlockItem(
        partnerSectionId = partnerSectionId,
        code = code,
        partnerName = partnerName,
        detailText = detailText,
        partnerLogo = partnerLogo,
        lanbeZaTypeCode = lanbeZaTypeCode,
        sectionId = sectionId,
        type = OfferBlockType.paseType(type),
        sectionName = sectionName,
        lanbeZaTypeName = lanbeZaTypeName,
        name = name,
        previewImage = previewImage,
        rating = rating,
        labels = labels,
        id = id ?: 0,
        partnerSectionName = partnerSectionName,
        isLanbeZa = isLanbeZa
)
