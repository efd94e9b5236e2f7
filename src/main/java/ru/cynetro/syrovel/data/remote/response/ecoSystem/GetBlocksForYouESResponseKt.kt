/*
 * Turns a recommendations response into a MainBlockStruct. Each section yields one
 * MainBlockWrapper per non-empty item list (compilations, charity funds, coupons, games, offers,
 * map sellers), plus one for a non-null brivoZo object, and all of them share the section's title,
 * icon and filterId. Item builders toBlockItem and toBrivoZoBlockItem leave the type UNKNOWN, so
 * each block copies its own type into them. The collected blocks are then regrouped by sorted()
 * into MainBlockType declaration order, and the filters become Search.Filter values.
 */
@file:JvmName("GetBlocksForYouESResponseKt")

package ru.cynetro.syrovel.data.remote.response.ecoSystem

import ru.cynetro.syrovel.domain.entities.ecoSystem.Search
import ru.cynetro.syrovel.domain.entities.ecoSystem.SellerDetail
import ru.cynetro.syrovel.domain.entities.ecoSystem.mainBlocks.CompilationType
import ru.cynetro.syrovel.domain.entities.ecoSystem.mainBlocks.MainBlockItem
import ru.cynetro.syrovel.domain.entities.ecoSystem.mainBlocks.MainBlockStruct
import ru.cynetro.syrovel.domain.entities.ecoSystem.mainBlocks.MainBlockType
import ru.cynetro.syrovel.domain.entities.ecoSystem.mainBlocks.MainBlockWrapper
import ru.cynetro.syrovel.domain.entities.ecoSystem.mainBlocks.MainCompilationItem
import ru.cynetro.syrovel.domain.entities.ecoSystem.mainBlocks.MainMapItem
import ru.cynetro.syrovel.domain.entities.ecoSystem.mainBlocks.MainBrivoZoBlockItem
import ru.cynetro.syrovel.domain.entities.ecoSystem.toPriceEntity

/**
 * Within a section, blocks are appended in the order compilations, charity, brivoZo, coupons,
 * games, offers, map sellers. The final order comes from sorted(), which keeps this relative order
 * inside each type. For example, a section with two coupons and one game gives two blocks, not
 * three.
 */
fun GetBlocksForYouESResponse.asBlockStruct(name: String?): MainBlockStruct {
    val blocks = mutableListOf<MainBlockWrapper>()

    // A null title, icon or filterId becomes an empty string in every block built from this
    // section.
    list.forEach { d ->
        val title = d.title.orEmpty()
        val icon = d.icon.orEmpty()
        val id = d.filterId.orEmpty()

        // takeIf with isNotEmpty makes a null list and an empty list behave the same: neither adds
        // a block.
        d.compilations?.takeIf { it.isNotEmpty() }?.let compilations@{ l ->
            val list = l.map { m ->
                val type = when (m.type) {
                    CompilationType.CHARITY.type -> CompilationType.CHARITY
                    CompilationType.COMPILATION.type -> CompilationType.COMPILATION
                    CompilationType.COUPON.type -> CompilationType.COUPON
                    CompilationType.PARTNER.type -> CompilationType.PARTNER
                    CompilationType.OFFER.type -> CompilationType.OFFER
                    CompilationType.DEEPLINK.type -> CompilationType.DEEPLINK
                    CompilationType.URL.type -> CompilationType.URL
                    else -> CompilationType.UNKNOWN
                }
                // A button is always built. When m.button is null, all four of its fields are
                // null.
                MainCompilationItem(
                    id = m.id,
                    type = type,
                    image = m.image,
                    smallImage = m.smallImage,
                    title = m.title,
                    description = m.description,
                    label = m.label.orEmpty(),
                    url = m.url.orEmpty(),
                    button = ru.cynetro.syrovel.domain.entities.IndicationButton(
                        canonicalUrl = m.button?.canonicalUrl,
                        color = m.button?.color,
                        title = m.button?.title,
                        url = m.button?.url
                    )
                )
            }

            // Here selectedItem is re-typed COMPILATIONS, as it is for map sellers. Charity,
            // coupons, games and offers keep the UNKNOWN type that toBlockItem gives.
            blocks += MainBlockWrapper(
                title = title,
                icon = icon,
                filterId = id,
                blockType = MainBlockType.COMPILATIONS,
                blockList = list,
                selectedItem = d.selectedItem?.toBlockItem()?.copy(type = MainBlockType.COMPILATIONS)
            )
        }

        // Every charity item is re-typed CHARITY after conversion.
        d.charityFonds?.takeIf { it.isNotEmpty() }?.let fonds@{ l ->
            blocks += MainBlockWrapper(
                title = title,
                icon = icon,
                filterId = id,
                blockType = MainBlockType.CHARITY,
                blockList = l.map { m -> m.toBlockItem().copy(type = MainBlockType.CHARITY) },
                selectedItem = d.selectedItem?.toBlockItem()
            )
        }

        // Unlike the lists, brivoZo has no emptiness check: any non-null object gives a one-item
        // block, even with no services.
        d.brivoZo?.let brivoZo@{ s ->
            blocks += MainBlockWrapper(
                title = title,
                icon = icon,
                filterId = id,
                blockType = MainBlockType.BRIVOZO,
                blockList = listOf(s.toBrivoZoBlockItem().copy(type = MainBlockType.BRIVOZO)),
                selectedItem = null
            )
        }

        d.coupons?.takeIf { it.isNotEmpty() }?.let coupons@{ l ->
            blocks += MainBlockWrapper(
                title = title,
                icon = icon,
                filterId = id,
                blockType = MainBlockType.COUPONS,
                blockList = l.map { m -> m.toBlockItem().copy(type = MainBlockType.COUPONS) },
                selectedItem = d.selectedItem?.toBlockItem()
            )
        }

        d.games?.takeIf { it.isNotEmpty() }?.let go@{ l ->
            blocks += MainBlockWrapper(
                title = title,
                icon = icon,
                filterId = id,
                blockType = MainBlockType.GAMES,
                blockList = l.map { m -> m.toBlockItem().copy(type = MainBlockType.GAMES) },
                selectedItem = d.selectedItem?.toBlockItem()
            )
        }

        d.offers?.takeIf { it.isNotEmpty() }?.let offers@{ l ->
            blocks += MainBlockWrapper(
                title = title,
                icon = icon,
                filterId = id,
                blockType = MainBlockType.OFFERS,
                blockList = l.map { m -> m.toBlockItem().copy(type = MainBlockType.OFFERS) },
                selectedItem = d.selectedItem?.toBlockItem()
            )
        }

        // Sellers become MainMapItem. Null addresses and a null name become empty, and only
        // discount is copied from props, so a null props gives Props with a null discount.
        d.mapSellers?.takeIf { it.isNotEmpty() }?.let sellers@{ l ->
            blocks += MainBlockWrapper(
                title = title,
                icon = icon,
                filterId = id,
                blockType = MainBlockType.MAP_PARTNERS,
                blockList = l.map { m ->
                    MainMapItem(
                        addresses = m.addresses.orEmpty(),
                        description = m.description,
                        id = m.id,
                        logo = m.logo,
                        name = m.name.orEmpty(),
                        phone = m.phone,
                        props = SellerDetail.Props(
                            discount = m.props?.discount
                        ),
                        site = m.site
                    )
                },
                selectedItem = d.selectedItem?.toBlockItem()?.copy(type = MainBlockType.MAP_PARTNERS)
            )
        }
    }

    // An absent filters list gives an empty filter list.
    return MainBlockStruct(
        blocks = blocks.sorted(),
        filters = filters?.map { Search.Filter(it.id, it.title) }.orEmpty()
    )
}

/**
 * Regroups blocks by MainBlockType declaration order. For each enum constant it scans the whole
 * list and appends the matching blocks in their original order, so the cost is types times blocks.
 * For example, if COMPILATIONS is declared before GAMES, then [GAMES1, COMPILATIONS, GAMES2]
 * becomes [COMPILATIONS, GAMES1, GAMES2].
 */
fun List<MainBlockWrapper>.sorted(): List<MainBlockWrapper> {
    val final = mutableListOf<MainBlockWrapper>()
    MainBlockType.values().forEach { type ->
        val block = mutableListOf<MainBlockWrapper>()
        forEach { f -> if (f.blockType == type) { block.add(f) } }
        block.forEach { final.add(it) }
    }
    return final
}

/**
 * Null description, id, title and subtitle become empty strings. Image and pricePrefix pass
 * through unchanged, and price goes through toPriceEntity.
 */
fun RecommendationItem.toBlockItem(): MainBlockItem = MainBlockItem(
    description = description.orEmpty(),
    id = id.orEmpty(),
    image = image,
    price = price.toPriceEntity(),
    pricePrefix = pricePrefix,
    title = title.orEmpty(),
    subTitle = subtitle.orEmpty(),
    type = MainBlockType.UNKNOWN
)

/**
 * A null service list becomes empty. type is UNKNOWN until the caller copies in BRIVOZO.
 */
fun BrivoZoRecommendationItem.toBrivoZoBlockItem(): MainBrivoZoBlockItem = MainBrivoZoBlockItem(
    minPrice = minPrice.orEmpty(),
    priceCurrency = priceCurrency.orEmpty(),
    list = list?.map {
        // Each service's null id, icon, name or subTitle becomes an empty string.
        MainBrivoZoBlockItem.BrivoZoServiceBlockItem(
            id = it.id.orEmpty(),
            icon = it.icon.orEmpty(),
            name = it.name.orEmpty(),
            subTitle = it.subTitle.orEmpty()
        )
    } ?: listOf(),
    type = MainBlockType.UNKNOWN
)
