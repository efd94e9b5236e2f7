/*
 * Keeps the query, the selected filters and the selected categories for a paged white-label list,
 * and reloads that list when they change. The Paginator's loader builds the use-case params from
 * the relay values at request time, so each handler stores the new state before it calls
 * requestFirstPage. The handlers also send a label or the category list through shared relays, and
 * load errors are parsed and sent as error events.
 */
package filterlist

import app.mvvm.Relays

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.PageLoader
import app.analytics3.Paginator
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import io.reactivex.Observable
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.whiteLabel.FilterItems
import ru.cynetro.syrovel.domain.entities.whiteLabel.WhiteLabelList
import ru.cynetro.syrovel.domain.interactor.whiteLabel.GetWhiteLabelListUseCase

class WhiteLabelViewModel(private val getWhiteLabelListUseCase: GetWhiteLabelListUseCase, preferences: Preferences) : BaseViewModel(preferences) {

    val query = StateRelay("")
    val selectedFilters = StateRelay<List<String>>()
    val selectedCategories = StateRelay<List<String>>(listOf())
    /**
     * The relays are read when a page is requested, not when the Paginator is built, so the latest
     * selections go into the request.
     */
    private val whiteLabelPages = Paginator(object : PageLoader<WhiteLabelList> {
        override fun loadPage(pageNumber: Int, pageSize: Int): Observable<out Collection<WhiteLabelList>> {
            return getWhiteLabelListUseCase.createObservable(
                GetWhiteLabelListUseCase.Params(
                    query.value,
                    "",
                    "",
                    selectedFilters.value,
                    selectedCategories.value)
            )
                    .map(ItemToListMapper.mapper::invoke)
                    .doOnError(ErrorHandler()::invoke)
                    .compose(ioToMainTransformer())
        }
    }, 10)

    private val errorEvents = SharedRelay<ErrorMessage>()
    val categoryNameEvents = SharedRelay<String>()
    val filterEvents = SharedRelay<List<String>>()
    val refreshEvents = SharedRelay<Unit>()

    private val updateEvents = EventRelay<Unit>()

    fun getPages() = whiteLabelPages

    fun onFiltersChecked(checkBox: List<FilterItems>) {
        sendState(
            selectedFilters,
            checkBox.filter { it.isSelected }.map { it.value }
        )

        // Example: three items with the first selected one named A give "A, +2"; one item gives
        // its own name; an empty list gives a fixed label.
        val filterName = when {
            checkBox.size > 1 -> {
                "${checkBox.filter { it.isSelected }[0].name}, +${checkBox.size - 1}"
            }
            checkBox.size == 1 -> {
                checkBox.filter { it.isSelected }[0].name
            }
            else -> {
                "Категории"
            }
        }
        categoryNameEvents.consumer().accept(filterName)
        whiteLabelPages.requestFirstPage()
    }

    /**
     * Stores the categories, echoes them on filterEvents, then reloads from the first page.
     */
    fun onCategoriesChecked(checkBox: List<String>) {
        sendState(selectedCategories, checkBox)
        filterEvents.consumer().accept(checkBox)
        whiteLabelPages.requestFirstPage()
    }

    /**
     * Clears both selections and sends an empty category list, but requests no reload.
     */
    fun resetFilters() {
        sendState(selectedCategories, listOf())
        sendState(selectedFilters, listOf())
        filterEvents.consumer().accept(listOf())
    }

    /**
     * Changes selectedFilters without reloading; the next page request uses the new value.
     */
    fun updateFilter(filter: List<String>) {
        sendState(selectedFilters, filter)
    }

    /**
     * Requests the first page again, then binds updateEvents so that each event replays Unit on
     * refreshEvents.
     */
    override fun onPause() {
        whiteLabelPages.requestFirstPage()
        bindEvent(updateEvents) {
            sendReplay(refreshEvents, Unit)
        }
    }

    /**
     * A single shared instance used in the loader's map step to wrap each result in a one-item
     * list.
     */
    private class ItemToListMapper private constructor() : Function1<WhiteLabelList, List<WhiteLabelList>> {

        override fun invoke(it: WhiteLabelList): List<WhiteLabelList> {
            return listOf(it)
        }

        companion object {
            val mapper = ItemToListMapper()
        }
    }

    /**
     * An inner class so it can reach errorParser and sendReplay; because it is used through
     * doOnError, it reports the error while the stream still fails.
     */
    private inner class ErrorHandler : Function1<Throwable, Unit> {

        override fun invoke(e: Throwable) {
            sendReplay(errorEvents, errorParser.parse(e))
        }
    }
}
