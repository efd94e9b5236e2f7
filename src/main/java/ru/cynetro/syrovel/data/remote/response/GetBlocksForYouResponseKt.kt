/*
 * Turns the "for you" response into a MainBlockStruct that the screen can show. It checks each
 * section against eight content kinds: compilations, lanbeZa, charity funds, brivoZo, coupons,
 * games, offers and map sellers. It adds one MainBlockWrapper for each kind that has content, and
 * every such wrapper reuses that section's title, icon and filterId. The item mappers at the end
 * of the file build items with type UNKNOWN, and the call sites set the real MainBlockType through
 * copy. Once every section is mapped, the wrappers are regrouped by MainBlockType order and the
 * response filters become Search.Filter values.
 */
@file:JvmName("GetBlocksForYouResponseKt")

package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.Search
import ru.cynetro.syrovel.domain.entities.SellerDetail
import ru.cynetro.syrovel.domain.entities.mainBlocks.CompilationType
import ru.cynetro.syrovel.domain.entities.mainBlocks.MainBlockItem
import ru.cynetro.syrovel.domain.entities.mainBlocks.MainBlockStruct
import ru.cynetro.syrovel.domain.entities.mainBlocks.MainBlockType
import ru.cynetro.syrovel.domain.entities.mainBlocks.MainBlockWrapper
import ru.cynetro.syrovel.domain.entities.mainBlocks.MainCompilationItem
import ru.cynetro.syrovel.domain.entities.mainBlocks.MainMapItem
import ru.cynetro.syrovel.domain.entities.mainBlocks.MainLanbeZaBlockItem
import ru.cynetro.syrovel.domain.entities.mainBlocks.MainBrivoZoBlockItem
import ru.cynetro.syrovel.domain.entities.lanbeZaBlocks.OfferBlockType

/**
 * Builds the wrapper list in one pass over the sections, then sorts it and attaches the filters. A
 * null filters list becomes an empty list, so the struct always gets a non-null list.
 */
fun GetBlocksForYouResponse.asBlockStruct(filterName: String?): MainBlockStruct {
    // Collects wrappers across all sections, so a section can add several of them.
    val blocks = mutableListOf<MainBlockWrapper>()
    // The checks below are independent, not else-if. A section that has both coupons and games
    // yields two wrappers, one COUPONS and one GAMES, with the same title.
    list.forEach { block ->
        if (!block.compilations.isNullOrEmpty()) {
            blocks.add(
                MainBlockWrapper(
                    title = block.title.orEmpty(),
                    icon = block.icon.orEmpty(),
                    filterId = block.filterId.orEmpty(),
                    blockType = MainBlockType.COMPILATIONS,
                    blockList = block.compilations?.map {
                        // The raw type code is compared with seven known CompilationType values,
                        // and any other code maps to UNKNOWN. A button object is always created:
                        // when the source button is null, all four of its fields are null.
                        MainCompilationItem(
                            id = it.id,
                            type = listOf(
                                CompilationType.CHARITY,
                                CompilationType.COMPILATION,
                                CompilationType.COUPON,
                                CompilationType.PARTNER,
                                CompilationType.OFFER,
                                CompilationType.DEEPLINK,
                                CompilationType.URL
                            ).find { type -> type.type == it.type } ?: CompilationType.UNKNOWN,
                            image = it.image,
                            smallImage = it.smallImage,
                            title = it.title,
                            description = it.description,
                            label = it.label.orEmpty(),
                            url = it.url.orEmpty(),
                            button = ru.cynetro.syrovel.domain.entities.IndicationButton(
                                canonicalUrl = it.button?.canonicalUrl,
                                color = it.button?.color,
                                title = it.button?.title,
                                url = it.button?.url
                            )
                        )
                    }.orEmpty(),
                    selectedItem = block.selectedItem?.toBlockItem()?.copy(type = MainBlockType.COMPILATIONS)
                )
            )
        }
        // Items are stamped LANBEZA after mapping because toLanbeZaBlockItem leaves the type as
        // UNKNOWN.
        if (!block.lanbeZa.isNullOrEmpty()) {
            blocks.add(
                MainBlockWrapper(
                    title = block.title.orEmpty(),
                    icon = block.icon.orEmpty(),
                    filterId = block.filterId.orEmpty(),
                    blockType = MainBlockType.LANBEZA,
                    blockList = block.lanbeZa?.map { it.toLanbeZaBlockItem().copy(type = MainBlockType.LANBEZA) }.orEmpty(),
                    selectedItem = block.selectedItem?.toLanbeZaBlockItem(),
                )
            )
        }
        // Charity funds go through the generic toBlockItem, which drops the code, section, labels
        // and partner fields.
        if (!block.charityFonds.isNullOrEmpty()) {
            blocks.add(
                MainBlockWrapper(
                    title = block.title.orEmpty(),
                    icon = block.icon.orEmpty(),
                    filterId = block.filterId.orEmpty(),
                    blockType = MainBlockType.CHARITY,
                    blockList = block.charityFonds?.map { it.toBlockItem().copy(type = MainBlockType.CHARITY) }.orEmpty(),
                    selectedItem = block.selectedItem?.toBlockItem(),
                )
            )
        }
        // brivoZo is a single object, not a list. Any non-null value adds a wrapper with exactly
        // one item, even when its inner service list is empty, and that wrapper never has a
        // selected item.
        block.brivoZo?.let { brivoZo ->
            blocks.add(
                MainBlockWrapper(
                    title = block.title.orEmpty(),
                    icon = block.icon.orEmpty(),
                    filterId = block.filterId.orEmpty(),
                    blockType = MainBlockType.BRIVOZO,
                    blockList = listOf(brivoZo.toBrivoZoBlockItem().copy(type = MainBlockType.BRIVOZO)),
                    selectedItem = null,
                )
            )
        }
        // Coupons, games and offers follow the same pattern: generic item, then the block's type
        // is copied in.
        if (!block.coupons.isNullOrEmpty()) {
            blocks.add(
                MainBlockWrapper(
                    title = block.title.orEmpty(),
                    icon = block.icon.orEmpty(),
                    filterId = block.filterId.orEmpty(),
                    blockType = MainBlockType.COUPONS,
                    blockList = block.coupons?.map { it.toBlockItem().copy(type = MainBlockType.COUPONS) }.orEmpty(),
                    selectedItem = block.selectedItem?.toBlockItem(),
                )
            )
        }
        // Games mapping: same generic item, stamped GAMES.
        if (!block.games.isNullOrEmpty()) {
            blocks.add(
                MainBlockWrapper(
                    title = block.title.orEmpty(),
                    icon = block.icon.orEmpty(),
                    filterId = block.filterId.orEmpty(),
                    blockType = MainBlockType.GAMES,
                    blockList = block.games?.map { it.toBlockItem().copy(type = MainBlockType.GAMES)  }.orEmpty(),
                    selectedItem = block.selectedItem?.toBlockItem(),
                )
            )
        }
        // Offers mapping: same generic item, stamped OFFERS.
        if (!block.offers.isNullOrEmpty()) {
            blocks.add(
                MainBlockWrapper(
                    title = block.title.orEmpty(),
                    icon = block.icon.orEmpty(),
                    filterId = block.filterId.orEmpty(),
                    blockType = MainBlockType.OFFERS,
                    blockList = block.offers?.map { it.toBlockItem().copy(type = MainBlockType.OFFERS) }.orEmpty(),
                    selectedItem = block.selectedItem?.toBlockItem(),
                )
            )
        }
        // Map sellers are built inline as MainMapItem rather than through a shared item mapper.
        if (!block.mapSellers.isNullOrEmpty()) {
            blocks.add(
                MainBlockWrapper(
                    title = block.title.orEmpty(),
                    icon = block.icon.orEmpty(),
                    filterId = block.filterId.orEmpty(),
                    blockType = MainBlockType.MAP_PARTNERS,
                    blockList = block.mapSellers?.map {
                        // A null addresses list or null name becomes empty. Only the discount is
                        // kept from props, so null props still gives a Props holding a null
                        // discount.
                        MainMapItem(
                            addresses = it.addresses.orEmpty(),
                            description = it.description,
                            id = it.id,
                            logo = it.logo,
                            name = it.name.orEmpty(),
                            phone = it.phone,
                            props = SellerDetail.Props(it.props?.discount),
                            site = it.site
                        )
                    }.orEmpty(),
                    selectedItem = block.selectedItem?.toBlockItem()?.copy(type = MainBlockType.MAP_PARTNERS),
                )
            )
        }
    }
    // Sorting happens here so that the final order depends on block type, not on the order of
    // sections in the response.
    return MainBlockStruct(
        blocks.sorted(),
        filters = filters?.map { Search.Filter(id = it.id, title = it.title) }.orEmpty()
    )
}

// Orders blocks by the declaration order of MainBlockType
fun List<MainBlockWrapper>.sorted(): List<MainBlockWrapper> = mutableListOf<MainBlockWrapper>().apply {
    // This runs one filter pass per enum constant, and each pass keeps the input order within its
    // type. For example, if A is declared before B, the input [B1, A1, B2] becomes [A1, B1, B2].
    // Every blockType is an enum constant, so no wrapper is lost.
    MainBlockType.values().forEach { type -> addAll(this@sorted.filter { it.blockType == type }) }
}

/**
 * type starts as UNKNOWN. Callers set the real type with copy.
 */
fun RecommendationItem.toBlockItem() = MainBlockItem(
    description = description.orEmpty(),
    id = id.orEmpty(),
    image = image,
    price = price.toPriceEntity(),
    pricePrefix = pricePrefix,
    title = title.orEmpty(),
    subTitle = subtitle.orEmpty(),
    type = MainBlockType.UNKNOWN,
)

/**
 * labels, pricePrefix and partner fields pass through as is. A null attributeLanbeZa counts as
 * false.
 */
fun RecommendationItem.toLanbeZaBlockItem() = MainLanbeZaBlockItem(
    description = description.orEmpty(),
    id = id.orEmpty(),
    code = code.orEmpty(),
    sectionId = sectionId.orEmpty(),
    image = image,
    price = price.toPriceEntity(),
    pricePrefix = pricePrefix,
    labels = labels,
    title = title.orEmpty(),
    type = MainBlockType.UNKNOWN,
    attributeLanbeZa = attributeLanbeZa ?: false,
    partnerName = partnerName,
    partnerImage = partnerImage,
    blockType = OfferBlockType.values().find { it.type == type } ?: OfferBlockType.UNKNOWN
)

/**
 * The min price and currency default to empty strings, and a null service list becomes empty. The
 * type starts as UNKNOWN, and the caller copies in BRIVOZO.
 */
fun BrivoZoRecommendationItem.toBrivoZoBlockItem() = MainBrivoZoBlockItem(
    minPrice = minPrice.orEmpty(),
    priceCurrency = priceCurrency.orEmpty(),
    list = list?.map {
        // Each service field that is null becomes an empty string, so the UI gets only non-null
        // text.
        MainBrivoZoBlockItem.BrivoZoServiceBlockItem(
            id = it.id.orEmpty(),
            icon = it.icon.orEmpty(),
            name = it.name.orEmpty(),
            subTitle = it.subTitle.orEmpty()
        )
    }.orEmpty(),
    type = MainBlockType.UNKNOWN,
)
