/*
 * Builds the impression blocks for one category from the repository's category-blocks and
 * paged-content requests. Callers set a Params through params(), and createObservable turns it
 * into either one request or a zipped pair. Filter dates are sent as dd.MM.yyyy strings, and gift
 * categories always get a far-future end date. Each repository failure becomes an empty list, so
 * the stream emits instead of failing.
 */
package ru.cynetro.syrovel.domain.interactor.impressions

import io.reactivex.Observable

import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.util.Date
import java.util.Locale

import io.reactivex.functions.BiFunction

import ru.cynetro.syrovel.domain.entities.impressions.Block
import ru.cynetro.syrovel.domain.entities.impressions.DateFilterMinified
import ru.cynetro.syrovel.domain.entities.impressions.EventCategory
import ru.cynetro.syrovel.domain.entities.impressions.EventFilter
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ImpressionsRepository

class GetAllImpressionsBlocksUseCase(
    private val impressionsRepository: ImpressionsRepository
) : UseCase<GetAllImpressionsBlocksUseCase.Params, List<Block>>() {

    class Params(
        val category: EventCategory,
        val filters: List<EventFilter>,
        val dates: DateFilterMinified?,
        val totalOnly: Boolean = false
    )

    /**
     * Stores a new Params in the inherited params property and returns this, so it can be chained
     * before the use case runs.
     */
    fun params(
        category: EventCategory,
        filters: List<EventFilter>,
        dates: DateFilterMinified?,
        totalOnly: Boolean = false
    ): GetAllImpressionsBlocksUseCase {
        params = Params(category, filters, dates, totalOnly)
        return this
    }

    // Joins the category blocks with the paged block and drops empty ones
    private val sumZipper = BiFunction<List<Block>, List<Block.PagedBlock>, List<Block>> { list, pagedBlock ->
        list
            .plus(pagedBlock)
            .filter { it.isNotEmpty }
    }

    /**
     * A null date gives null. A new formatter is built on each call, so no instance is shared
     * between calls.
     */
    private fun dateFormatter(date: Date?): String? {
        val format = SimpleDateFormat("dd.MM.yyyy", Locale("ru"))
        return date?.let { format.format(it) }
    }

    override fun createObservable(params: Params?): Observable<List<Block>> {
        // Without params nothing is requested, and a single empty list is emitted.
        if (params == null) return Observable.just(listOf())

        // The first value is the start date and the second is the end date. For gifts, the end is
        // midnight in the system zone 100 years after today, whatever the filter holds.
        val dates =
            Pair(
                dateFormatter(params.dates?.dateFrom),
                if (params.category.isGifts())
                    dateFormatter(
                        Date.from(
                            LocalDate
                                .now()
                                .plusYears(100)
                                .atTime(LocalTime.of(0, 0))
                                .atZone(ZoneId.systemDefault())
                                .toInstant()
                        )
                    ) else dateFormatter(params.dates?.dateTo)
            )

        // Any filter or date selection shows only the paged result as a one-element list, which is
        // not passed through the empty-block filter.
        return if (!params.filters.isNullOrEmpty() || params.dates != null) {
            impressionsRepository
                .getPagedBlockContent(
                    category = params.category.id,
                    filters = params.filters,
                    dateFrom = dates.first,
                    dateTo = dates.second,
                    offset = 0,
                    totalOnly = params.totalOnly
                ).map { listOf(it as Block) }
                .onErrorReturnItem(listOf())
        } else {
            // With no filters and no dates, sumZipper joins the category blocks with the paged
            // block, placing the paged block last. Each source falls back to an empty list on its
            // own, so one failed request does not hide the other's blocks.
            Observable
                .zip(
                    impressionsRepository
                        .getBlocksOfCategory(categoryId = params.category.id)
                        .onErrorReturnItem(listOf()),
                    impressionsRepository
                        .getPagedBlockContent(
                            category = params.category.id,
                            filters = params.filters,
                            dateFrom = dates.first,
                            dateTo = dates.second,
                            offset = 0,
                            totalOnly = params.totalOnly
                        )
                        .map { listOf(it) }
                        .onErrorReturnItem(listOf()),
                    sumZipper
                )
        }
    }
}
