package ru.cynetro.syrovel.domain.repository

import io.reactivex.Observable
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
     * totalOnly is passed separately from the filter list, so callers must set it themselves;
     * the list alone does not carry that flag.
     */
    fun getPagedBlockContent(
        category: String,
        filters: List<EventFilter>,
        dateFrom: String?,
        dateTo: String?,
        offset: Int,
        totalOnly: Boolean
    ): Observable<Block.PagedBlock>

    /**
     * syrovelAmount and milesAmount are nullable and may be sent as null. The link comes back as a plain
     * String, unlike fetchLanvoTorLink, which emits a GiftLink.
     */
    fun fetchEventPaymentLink(
        orderId: String,
        fullName: String,
        phone: String,
        email: String,
        syrovelAmount: Int?,
        milesAmount: Int?,
        dateOnDevice: String
    ): Observable<String>

    /**
     * count is a bare Int, and the interface sets no range for it.
     */
    fun fetchLanvoTorLink(
        userId: String,
        itemId: String,
        count: Int,
        phone: String,
        email: String,
        clientName: String
    ): Observable<GiftLink>

    fun getReservedOrder(id: String): Observable<ReservedOrder>

    fun searchImpressions(query: String): Observable<SearchImpressionsResult>

    fun getGiftVariants(
        giftSlug: String
    ): Observable<List<GiftVariantSections>>

}
