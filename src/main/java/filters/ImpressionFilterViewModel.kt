/*
 * Holds the state of an impression filter screen in relays that the view reads through the
 * getters. applyCategory has to run first: it stores the category and seeds the selected filter
 * blocks. The handlers bound in onPause then react to events. A filter results event publishes its
 * total count and, when a category is set, starts a tagged use case load whose outcome is
 * published as filter state. A date range event is written into the selected date blocks, and the
 * selection is replayed.
 */
package filters

import app.analytics3.AnalyticsViewModel as BaseViewModel
import filters.FiltersBlock.DateFiltersBlock
import filters.FiltersBlock.RegularFiltersBlock
import app.ui.helpers.Optional
import app.ui.helpers.empty
import app.ui.helpers.of
import app.impressions.ui.splitFilters
import app.impressions.ui.totalFilterCount
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.impressions.EventCategory
import ru.cynetro.syrovel.domain.interactor.impressions.GetImpressionFilterResultsUseCase

class ImpressionFilterViewModel(
    private val getImpressionFilterResultsUseCase: GetImpressionFilterResultsUseCase,
    preferences: Preferences,
) : BaseViewModel(preferences) {
    private val filterResults = EventRelay<List<FiltersBlock>>()
    private val dateRangeSubject = EventRelay<DateRange>()
    private val resultCount = SharedRelay<Int>()
    private val filterState = SharedRelay<FilterState>()
    private val selectedFilters = StateRelay<List<FiltersBlock>>()
    private val category = StateRelay<Optional<EventCategory>>()

    fun applyCategory(category: EventCategory?, preSelectedFilters: ArrayList<FiltersBlock>?) {
        // A null category becomes an empty Optional, so the results handler in onPause can see
        // that no category was given and skip loading.
        this.category.sendState(category?.let { of(it) } ?: empty())
        // Non-empty preselected filters take precedence over the category. Otherwise blocks are
        // built from the category: the date block first, then the regular block only if its
        // section has filters.
        if (preSelectedFilters.isNullOrEmpty()) {
            if (category == null) {
                throw NullPointerException("This fragment should be initialized with either eventCategory or selectedFilters")
            }
            val filters = mutableListOf<FiltersBlock>()
            category.dateFilters?.let { dateFilter -> filters.add(DateFiltersBlock(dateFilter)) }
            if (category.filtersSection.filters.isNotEmpty()) {
                filters.add(RegularFiltersBlock(category.filtersSection))
            }

            selectedFilters.sendState(filters)
        } else {
            selectedFilters.sendState(preSelectedFilters)
        }
    }

    fun getDateRangeSubject(): EventRelay<DateRange> = dateRangeSubject

    fun getSelectedFilters(): StateRelay<List<FiltersBlock>> = selectedFilters

    fun getFilterResults(): EventRelay<List<FiltersBlock>> = filterResults

    fun getResultCount(): SharedRelay<Int> = resultCount

    fun getFilterState(): SharedRelay<FilterState> = filterState

    override fun onPause() {
        super.onPause()
        filterResults.bindEvent {
            resultCount.sendReplay(totalFilterCount(it))
            // Without a category, only the count is updated.
            category.value.getValue()?.also { category ->
                val (filters, minifiedFilters) = splitFilters(it)
                // With nothing to query, the previous tagged load is disposed and the state falls
                // back to Loading.
                if (filters.isEmpty() && minifiedFilters == null) {
                    disposeTag("Filter Results tag")
                    filterState.sendReplay(FilterState.Loading)
                    return@also
                }
                filterState.sendReplay(FilterState.Idle)
                val loader = getImpressionFilterResultsUseCase
                    .params(
                        category,
                        filters,
                        minifiedFilters
                    )
                    .onNextData { filterState.sendReplay(FilterState.Progress2(it)) }
                    .onNextError { filterState.sendReplay(FilterState.Failure(it)) }
                // The tag lets the empty-filter branch above dispose this load on a later event.
                loader.subscribe().addDisposableTagged("Filter Results tag")
            }
        }

        dateRangeSubject.bindEvent { selected ->
            selectedFilters.getOrDefault(emptyList()).forEach { block ->
                if (block is DateFiltersBlock) {
                    block.setSelectedRange(selected)
                }
            }
            // The blocks were changed in place, so the current state is replayed to push the
            // mutated list to observers.
            selectedFilters.replayCurrent()
        }
    }

}
