package ru.cynetro.syrovel.domain.repository

import reactive.Observable
import ru.cynetro.syrovel.domain.entities.impressions.Block
import ru.cynetro.syrovel.domain.entities.impressions.BonusBalance
import ru.cynetro.syrovel.domain.entities.impressions.EventCategory
import ru.cynetro.syrovel.domain.entities.impressions.EventFilter
import ru.cynetro.syrovel.domain.entities.impressions.ReservedOrder
import ru.cynetro.syrovel.domain.entities.impressions.SearchImpressionsResult
import ru.cynetro.syrovel.domain.entities.impressions.gifts.GiftLink
import ru.cynetro.syrovel.domain.entities.impressions.gifts.GiftVariantSections

interface ImpressionsRepository {

    fun getBonusBalance(): Observable<BonusBalance>

    fun getCategories(): Observable<List<EventCategory>>

    fun getBlocksOfCategory(categoryId: String): Observable<List<Block>>

    /**
     * filterChanged is passed separately from the filter list, so callers must set it themselves;
     * the list alone does not carry that flag.
     */
    fun getPagedBlockContent(
        categoryId: String,
        filter: List<EventFilter>,
        sort: String,
        blockSlug: String,
        limit: Int,
        filterChanged: Boolean
    ): Observable<Block.PagedBlock>

    /**
     * type and setPrice are nullable and may be sent as null. The link comes back as a plain
     * String, unlike fetchLanvoTorLink, which emits a GiftLink.
     */
    fun fetchEventPaymentLink(
        eventName: String,
        eventImageUrl: String,
        category: String,
        eventId: String,
        type: Int?,
        setPrice: Int?,
        devicePlatform: String
    ): Observable<String>

    /**
     * adult is a bare Int, and the interface sets no range for it.
     */
    fun fetchLanvoTorLink(
        giftId: String,
        billingId: String,
        adult: Int,
        giftName: String,
        giftImageUrl: String,
        giftType: String
    ): Observable<GiftLink>

    fun getReservedOrder(id: String): Observable<ReservedOrder>

    fun searchImpressions(query: String): Observable<SearchImpressionsResult>

    fun getGiftVariants(
        giftSlug: String
    ): Observable<List<GiftVariantSections>>

}
