/*
 * Holds the filters screen's relays for filter changes, resets and loads, plus a state holder for
 * the loaded blocks. onPause binds the handlers for these relays. A load publishes the filter
 * count and then requests blocks for the current tab, filter ids and sort, feeding the result into
 * blocksState.
 */
package lanbeza.filters

import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.LanbeZaPartnersFilter
import ru.cynetro.syrovel.domain.entities.LanbeZaPartnersSort
import ru.cynetro.syrovel.domain.entities.lanbeZaBlocks.LanbeZaBlockStruct
import ru.cynetro.syrovel.domain.interactor.lanbeZa.GetLanbeZaBlocksUseCase
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.AnalyticsViewModel.StateHolder

class LanbeZaFiltersViewModel(
    preferences: Preferences,
    val getLanbeZaBlocksUseCase: GetLanbeZaBlocksUseCase
) : BaseViewModel(preferences) {

    val filtersChangedEvent = EventRelay<List<LanbeZaPartnersFilter>>()
    val resetFiltersEvent = EventRelay<Unit>()
    val filtersLoadEvent = EventRelay<List<LanbeZaPartnersFilter>>()
    val filterCountEvent = SharedRelay<Int>()
    val reloadEvent = SharedRelay<Unit>()

    val blocksState = StateHolder<LanbeZaBlockStruct>()

    /**
     * A load reads tabName and sortType only when the load event arrives, so they must be set
     * before it is sent.
     */
    var tabName: String = ""
    var sortType = LanbeZaPartnersSort.FieldsSort.START_SALE

    override fun onPause() {
        bindEvent(filtersChangedEvent) {
            // An empty filter list sends no analytics event.
            if (it.isNotEmpty()) {
                trackLabeledEvent(
                    "Раздел \"Пример\"",
                    "Нажатие кнопки показать в меню фильтры",
                    listOf(
                        it.map { it.name }.toString()
                    )
                )
            }
        }

        bindEvent(resetFiltersEvent) {
            trackLabeledEvent(
                "Раздел \"Пример\"",
                "Нажатие кнопки сбросить в меню фильтры",
                emptyList()
            )
            // After tracking the reset, the handler emits on reloadEvent.
            sendReplay(reloadEvent, Unit)
        }

        bindEvent(filtersLoadEvent) {

            // The count is published before the request starts, so it reflects the chosen filters
            // whatever the request returns.
            filterCountEvent.consumer().accept(it.size)

            // For example, filters with ids 3 and 7 and the default sort give filters [3, 7],
            // fieldSort [START_SALE.type], and the first 100 blocks from offset 0.
            getLanbeZaBlocksUseCase.params(
                GetLanbeZaBlocksUseCase.Params(
                    tab = tabName,
                    filters = it.map { f -> f.id },
                    fieldSort = listOf(sortType.type),
                    directionSort = null,
                    limit = 100,
                    offset = 0
                )
            ).subscribe(observeResult(blocksState)).addDisposableRef()

        }

    }

}
