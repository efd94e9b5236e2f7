/*
 * Adapts the API service to the domain's impressions repository: each method forwards its
 * arguments to one service call, sometimes wrapped in a request object, and maps the Rx reply into
 * domain models. Most conversion uses asModel on the reply data. Categories and blocks go through
 * the two lambda fields at the bottom, which pick model types from string tags. The class keeps no
 * state beyond the service, so its methods can be called in any order.
 */
package ru.cynetro.syrovel.data.repository

import io.reactivex.Observable

import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.util.Date
import java.util.Locale

import ru.cynetro.syrovel.data.remote.api.SyrovelApiService
import ru.cynetro.syrovel.data.remote.request.FetchEventPaymentLinkRequestParams
import ru.cynetro.syrovel.data.remote.request.FetchLanvoTorLinkRequest
import ru.cynetro.syrovel.data.remote.response.EventBlockResponse
import ru.cynetro.syrovel.data.remote.response.ImpressionCinemaResponse
import ru.cynetro.syrovel.data.remote.response.ImpressionEventResponse
import ru.cynetro.syrovel.data.remote.response.ImpressionsCategoriesResponse
import ru.cynetro.syrovel.domain.entities.impressions.Block
import ru.cynetro.syrovel.domain.entities.impressions.BonusBalance
import ru.cynetro.syrovel.domain.entities.impressions.EventBlockType
import ru.cynetro.syrovel.domain.entities.impressions.EventCategory
import ru.cynetro.syrovel.domain.entities.impressions.EventCategoryType
import ru.cynetro.syrovel.domain.entities.impressions.EventFilter
import ru.cynetro.syrovel.domain.entities.impressions.EventsFiltersSection
import ru.cynetro.syrovel.domain.entities.impressions.ReservedOrder
import ru.cynetro.syrovel.domain.entities.impressions.SearchImpressionsResult
import ru.cynetro.syrovel.domain.entities.impressions.gifts.GiftLink
import ru.cynetro.syrovel.domain.entities.impressions.gifts.GiftVariantSections
import ru.cynetro.syrovel.domain.repository.ImpressionsRepository

class ImpressionsRepositoryImpl(
    private val apiService: SyrovelApiService
) : ImpressionsRepository {

    /**
     * Name, phone and email are nested in a Fields object, while amount and points are passed as
     * given, null included. A null paymentUrl in the reply becomes an empty string rather than an
     * error.
     */
    override fun fetchEventPaymentLink(
        orderId: String,
        fullName: String,
        phone: String,
        email: String,
        amount: Int?,
        points: Int?,
        dateOnDevice: String
    ): Observable<String> = apiService.fetchEventPaymentLink(
        FetchEventPaymentLinkRequestParams(
            orderId,
            FetchEventPaymentLinkRequestParams.Fields(fullName, phone, email),
            amount,
            points,
            dateOnDevice
        )
    ).map { it.data.paymentUrl ?: "" }

    /**
     * The six arguments go into the request in their declared order, and the reply's data becomes
     * a GiftLink.
     */
    override fun fetchLanvoTorLink(
        userId: String,
        itemId: String,
        quantity: Int,
        phone: String,
        email: String,
        clientName: String
    ): Observable<GiftLink> = apiService.fetchLanvoTorLink(
        FetchLanvoTorLinkRequest(
            userId,
            itemId,
            quantity,
            phone,
            email,
            clientName
        )
    ).map { it.data.asModel() }

    /**
     * Each block in the reply's list is converted by blockResponseToModelMapper, keeping the
     * server's order.
     */
    override fun getBlocksOfCategory(categoryId: String): Observable<List<Block>> =
        apiService.getImpressionsBlocks(categoryId)
            .map { it.data.list }
            .map { list -> list.map { blockResponseToModelMapper(it) } }

    override fun getBonusBalance(): Observable<BonusBalance> = apiService.getBonusBalance()
        .map { it.asModel() }

    /**
     * Any tours category that has to be added goes at the end, after the server's categories in
     * their received order.
     */
    override fun getCategories(): Observable<List<EventCategory>> = apiService.getImpressionsCategories()
        .map { it.data }
        .map(categoryResponseToModelMapper)
        .map { categories ->
            // Ensure the tours category is always present
            if (categories.any { it.isTours() }) categories else categories + EventCategory.createToursCategory()
        }

    /**
     * The second argument is today's date plus 100 years, taken at midnight in the device's time
     * zone and formatted as day.month.year with a Russian locale.
     */
    override fun getGiftVariants(giftGroupId: String): Observable<List<GiftVariantSections>> = apiService
        .getGiftVariants(
            giftGroupId,
            SimpleDateFormat("dd.MM.yyyy", Locale("ru"))
                .format(
                    Date.from(
                        LocalDate.now()
                            .plusYears(100)
                            .atTime(LocalTime.of(0, 0))
                            .atZone(ZoneId.systemDefault())
                            .toInstant()
                    )
                )
        )
        .map { it.data.list }
        .map { sections -> sections.map { it.asModel() } }

    /**
     * Filters are sent as their ids joined by commas, so filters with ids "a" and "b" become
     * "a,b". An empty list sends null instead of an empty string. The page is passed through as
     * given, next to the fixed value 8.
     */
    override fun getPagedBlockContent(
        categoryId: String,
        filters: List<EventFilter>,
        sortField: String?,
        sortOrder: String?,
        page: Int,
        withPrice: Boolean
    ): Observable<Block.PagedBlock> = apiService.getImpressionsPagedContent(
        categoryId,
        filters.takeIf { filters.isNotEmpty() }?.joinToString(separator = ",") { it.id },
        sortField,
        sortOrder,
        8,
        page,
        withPrice
    ).map { it.data.asModel() }

    override fun getReservedOrder(orderId: String): Observable<ReservedOrder> = apiService
        .getReservedOrder(orderId)
        .map { it.data.asModel() }

    override fun searchImpressions(query: String): Observable<SearchImpressionsResult> = apiService
        .searchImpressions(query)
        .map { it.data.asModel() }

    /**
     * A null id or title becomes an empty string, and missing filters become
     * EventsFiltersSection.empty. A type of exactly "gifts" yields GIFTS, and anything else, null
     * included, yields OTHER.
     */
    private val categoryResponseToModelMapper: (ImpressionsCategoriesResponse) -> List<EventCategory> = {
        it.list.map { response ->
            EventCategory(
                response.id.orEmpty(),
                response.title.orEmpty(),
                response.filters?.asModel() ?: EventsFiltersSection.empty,
                if (response.dateFiltersEnabled != false) {
                    // Here it is the whole categories response, not the single category, so every
                    // category with date filters enabled gets the same top-level date filters.
                    it.dateFilters.asModel()
                } else {
                    // Date filters are dropped only when dateFiltersEnabled is explicitly false;
                    // null counts as enabled.
                    null
                },
                if (response.type == "gifts") EventCategoryType.GIFTS else EventCategoryType.OTHER
            )
        }
    }

    /**
     * "cinemasMap" gives a CinemaBlock and "eventsSlider" gives EVENTS_SLIDER. "eventsBlock", and
     * any unknown or null tag, gives an EVENTS_BLOCK event block.
     */
    private val blockResponseToModelMapper: (EventBlockResponse) -> Block = {
        with(it) {
            // A null id becomes an empty string, and a null events or cinemas list becomes an
            // empty list below.
            val id = id.orEmpty()
            when (it.type) {
                "eventsBlock" -> Block.EventBlock(
                    id,
                    EventBlockType.EVENTS_BLOCK,
                    header?.asModel(),
                    events?.map(ImpressionEventResponse::asModel).orEmpty()
                )
                "eventsSlider" -> Block.EventBlock(
                    id,
                    EventBlockType.EVENTS_SLIDER,
                    header?.asModel(),
                    events?.map(ImpressionEventResponse::asModel).orEmpty()
                )
                "cinemasMap" -> Block.CinemaBlock(
                    id,
                    header?.asModel(),
                    cinemas?.map(ImpressionCinemaResponse::asModel).orEmpty()
                )
                else -> Block.EventBlock(
                    id,
                    EventBlockType.EVENTS_BLOCK,
                    header?.asModel(),
                    events?.map(ImpressionEventResponse::asModel).orEmpty()
                )
            }
        }
    }
}
