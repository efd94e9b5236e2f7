/*
 * Counts how many impressions match a category, its filters and an optional date range. It asks
 * the repository for the first page with totalOnly set and maps the reply to its total. Dates are
 * formatted as dd.MM.yyyy, and gift categories get a far-future end date.
 */
package ru.cynetro.syrovel.domain.interactor.impressions

import io.reactivex.Observable

import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.util.Date
import java.util.Locale

import ru.cynetro.syrovel.domain.entities.impressions.DateFilterMinified
import ru.cynetro.syrovel.domain.entities.impressions.EventCategory
import ru.cynetro.syrovel.domain.entities.impressions.EventFilter
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ImpressionsRepository

class GetImpressionFilterResultsUseCase(
    private val impressionsRepository: ImpressionsRepository
) : UseCase<GetImpressionFilterResultsUseCase.Params, Int>() {

    class Params(
        val category: EventCategory,
        val filters: List<EventFilter>,
        val dateFilters: DateFilterMinified?
    )

    /**
     * Stores the Params on the instance and returns this for chaining.
     */
    fun params(
        category: EventCategory,
        filters: List<EventFilter>,
        dateFilters: DateFilterMinified?
    ): GetImpressionFilterResultsUseCase {
        params = Params(category, filters, dateFilters)
        return this
    }

    private fun dateFormatter(date: Date?): String? {
        val format = SimpleDateFormat("dd.MM.yyyy", Locale("ru"))
        return date?.let { format.format(it) }
    }

    override fun createObservable(params: Params?): Observable<Int> {
        // Fails with IllegalStateException when params() was not called first.
        checkNotNull(params)
        // For gifts, the filter's end date is ignored and replaced by midnight 100 years from
        // today. Unlike the blocks use case, repository errors are not caught here and reach the
        // subscriber.
        return impressionsRepository.getPagedBlockContent(
            category = params.category.id,
            filters = params.filters,
            dateFrom = dateFormatter(params.dateFilters?.dateFrom),
            dateTo = if (params.category.isGifts())
                dateFormatter(
                    Date.from(
                        LocalDate
                            .now()
                            .plusYears(100)
                            .atTime(LocalTime.of(0, 0))
                            .atZone(ZoneId.systemDefault())
                            .toInstant()
                    )
                ) else dateFormatter(params.dateFilters?.dateTo),
            offset = 0,
            totalOnly = true
        ).map { it.total }
    }
}
