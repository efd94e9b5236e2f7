/*
 * Loads the next page of a paged impressions block and merges it into the block already shown. The
 * offset is the number of events the previous block holds. Callers must set Params through
 * params() before running it.
 */
package ru.cynetro.syrovel.domain.interactor.impressions

import io.reactivex.Observable

import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.util.Date
import java.util.Locale

import ru.cynetro.syrovel.domain.entities.impressions.Block
import ru.cynetro.syrovel.domain.entities.impressions.DateFilterMinified
import ru.cynetro.syrovel.domain.entities.impressions.EventCategory
import ru.cynetro.syrovel.domain.entities.impressions.EventFilter
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ImpressionsRepository

class GetImpressionsPagedBlockContentUseCase(
    private val repository: ImpressionsRepository
) : UseCase<GetImpressionsPagedBlockContentUseCase.Params, Block.PagedBlock>() {

    class Params(
        val category: EventCategory,
        val filters: List<EventFilter>,
        val dateFilters: DateFilterMinified?,
        val previousBlock: Block.PagedBlock
    )

    /**
     * Stores the request together with the block loaded so far and returns this for chaining.
     */
    fun params(
        category: EventCategory,
        filters: List<EventFilter>,
        dateFilters: DateFilterMinified?,
        previousBlock: Block.PagedBlock
    ): GetImpressionsPagedBlockContentUseCase {
        params = Params(category, filters, dateFilters, previousBlock)
        return this
    }

    private fun dateFormatter(date: Date?): String? {
        val format = SimpleDateFormat("dd.MM.yyyy", Locale("ru"))
        return date?.let { format.format(it) }
    }

    override fun createObservable(params: Params?): Observable<Block.PagedBlock> {
        // Throws IllegalStateException with this message if params were never set.
        checkNotNull(params) { "params should be non-null" }
        // The filter's start date is always used, while gifts get an end date 100 years ahead.
        // With 20 events already loaded, the request starts at offset 20. The reply is merged into
        // previousBlock, and errors are passed on uncaught.
        return repository
            .getPagedBlockContent(
                category = params.category.id,
                filters = params.filters,
                dateFrom = dateFormatter(params.dateFilters?.dateFrom),
                dateTo =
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
                    )
                else
                    dateFormatter(params.dateFilters?.dateTo),
                offset = params.previousBlock.events.size,
                totalOnly = false
            )
            .map { params.previousBlock.merge(it) }
    }
}
