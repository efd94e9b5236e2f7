/*
 * Holds state for the certificate filter screen. Each incoming filter list is counted into
 * filtersCountEvent and turned into shop ids, which are sent with the current sort to
 * GetGiftCertificatesUseCase, whose result lands in certificatesResult. Each apply request becomes
 * a closeEvent. Both bindings are set up in onPause rather than at construction, so they take
 * effect only after that callback has run.
 */
package giftCertificates.filters

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.AnalyticsViewModel.StateHolder
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.giftCertificates.Filter
import ru.cynetro.syrovel.domain.entities.giftCertificates.GiftCertificates
import ru.cynetro.syrovel.domain.entities.giftCertificates.GiftCertificatesSort
import ru.cynetro.syrovel.domain.interactor.giftCertificates.GetGiftCertificatesUseCase

class GiftCertificatesViewModel2 (preferences: Preferences, private val getCertificatesUseCase: GetGiftCertificatesUseCase): BaseViewModel(preferences) {

    private val closeRequests = EventRelay<Unit>()
    val applyRequests = EventRelay<Unit>()
    val filtersInput = EventRelay<List<Filter>>()
    val filtersCountEvent = SharedRelay<Int>()
    val closeEvent = SharedRelay<Unit>()
    /**
     * Read at each filter emission, so a change here affects only the next request.
     */
    var sortField: GiftCertificatesSort.FieldsSort = GiftCertificatesSort.FieldsSort.PRICE_ASC
    var sortDirection: GiftCertificatesSort.DirectionSort = GiftCertificatesSort.DirectionSort.ASC
    val certificatesResult = StateHolder<GiftCertificates>()

    override fun onPause() {
        bindEvent(applyRequests) {
            sendReplay(closeEvent, Unit)
        }

        bindEvent(filtersInput) { filters ->
            filtersCountEvent.consumer().accept(filters.size)

            // Every filter value must parse as an integer or toInt throws; values "12" and "40"
            // give shop ids [12, 40].
            val shopIds = filters.map { it.value.toInt() }
            // Each emission asks for the first page of at most 100 certificates, starting at
            // offset 0.
            val params = GetGiftCertificatesUseCase.Params(
                filters = shopIds,
                fieldSort = listOf(sortField.type),
                directionSort = listOf(sortDirection.type),
                limit = 100,
                offset = 0
            )
            getCertificatesUseCase.params(params)
                .subscribe(observeResult(certificatesResult)).addDisposableRef()
        }
    }
}
