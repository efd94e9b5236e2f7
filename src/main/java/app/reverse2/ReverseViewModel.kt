/*
 * Drives a screen of reverse payments: it loads the bonus level, cards, filters, balance and a
 * paged list of payments, and turns input relays into state and one-shot output relays. All
 * bindings are registered in onPause, which then calls reloadAll. Use-case results arrive in
 * StateHolder objects, and their data streams are mapped onto output StateRelays. The paginator
 * reads selectedFilterId on every page load, so a filter change followed by requestFirstPage
 * reloads with the new filter. Compensation takes two steps: compensateRequest stores params, then
 * compensateSubmitEvent runs the use case with them.
 */
package app.reverse2

import android.view.MenuItem
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.CustomTabLink
import app.analytics3.PageLoader
import app.analytics3.Paginator
import app.di.reverse.ReverseInfoFragment
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import io.reactivex.Observable
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.Balance
import ru.cynetro.syrovel.domain.entities.Converter
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.PrivilegeLevel
import ru.cynetro.syrovel.domain.entities.ReverseCard
import ru.cynetro.syrovel.domain.entities.ReverseFilter
import ru.cynetro.syrovel.domain.entities.ReversePayment
import ru.cynetro.syrovel.domain.entities.bonuses.BonusLevel
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.interactor.bonuses.GetBonusesLevelUseCase
import ru.cynetro.syrovel.domain.interactor.profile.GetBonusesBalanceUseCase
import ru.cynetro.syrovel.domain.interactor.reverse.CompensateReversePaymentUseCase
import ru.cynetro.syrovel.domain.interactor.reverse.GetReverseCardsUseCase
import ru.cynetro.syrovel.domain.interactor.reverse.GetReverseFiltersUseCase
import ru.cynetro.syrovel.domain.interactor.reverse.GetReversePurchasesUseCase

class ReverseViewModel(
    private val getReverseCardsUseCase: GetReverseCardsUseCase,
    private val getReverseFiltersUseCase: GetReverseFiltersUseCase,
    private val getReversePurchasesUseCase: GetReversePurchasesUseCase,
    private val getBonusesBalanceUseCase: GetBonusesBalanceUseCase,
    private val compensateReversePaymentUseCase: CompensateReversePaymentUseCase,
    private val getBonusesLevelUseCase: GetBonusesLevelUseCase,
    preferences: Preferences
) : BaseViewModel(preferences) {

    /**
     * Running total of payment items received across pages. It is set back to zero next to every
     * requestFirstPage call and reported in onCleared.
     */
    private var loadedCount: Int = 0

    val selectedPaymentTrigger = SharedRelay<ReversePayment>()

    val paymentSelectedEvent = EventRelay<ReversePayment>()
    val convertersState = StateRelay<Converter>()

    //inputs
    val viewReadyTrigger = EventRelay<Unit>()
    val refreshTrigger = SharedRelay<Unit>()
    val reloadRequest = EventRelay<Unit>()
    val refreshPaymentsEvent = EventRelay<Unit>()
    val cardSelectedEvent = EventRelay<ReverseCard>()
    val cardInfoRequest = EventRelay<Unit>()
    val menuItemClicked = EventRelay<MenuItem>()
    val errorDismissTrigger = SharedRelay<Unit>()
    val balanceRefreshRequest = EventRelay<Unit>()
    val filterSelectedEvent = EventRelay<ReverseFilter>()
    val searchQueryEvent = EventRelay<String>()
    val compensateRequest = EventRelay<CompensateReversePaymentUseCase.Params>()
    val navigateBackEvent = EventRelay<Unit>()

    val bonusCheckEvent = EventRelay<Unit>()
    val dismissEvent = EventRelay<Unit>()
    val compensateSubmitEvent = EventRelay<Unit>()
    val cardsRefreshEvent = EventRelay<Unit>()
    val cardChosenEvent = EventRelay<Unit>()
    val balanceRefreshEvent = EventRelay<Unit>()

    //outputs
    val compensateCompletedTrigger = SharedRelay<Unit>()
    val cardsData = StateRelay<List<ReverseCard>>()
    val selectedCard = StateRelay<ReverseCard>()
    val privilegeLevelType = StateRelay<PrivilegeLevel.Type>()
    val selectedCardState = StateRelay<ReverseCard>()
    val balanceReloadTrigger = SharedRelay<Unit>()
    val selectedFilterId = StateRelay("")
    val balanceState = StateRelay<Balance>()
    val compensateParamsState = StateRelay<CompensateReversePaymentUseCase.Params>()
    val cardsReloadTrigger = SharedRelay<Unit>()
    val filtersOpenedTrigger = SharedRelay<Unit>()
    private val paymentsReloadTrigger = SharedRelay<Unit>()
    val cardsRefreshTrigger = SharedRelay<Unit>()
    val filtersReloadTrigger = SharedRelay<Unit>()
    val loadingFlag = StateRelay<Boolean>()
    /**
     * Each page load sends the page index, the page size and the current selectedFilterId.value to
     * the purchases use case. An error is put into errorMessage only when errorParser returns
     * non-null. Each emitted page adds its size to loadedCount after the transformer is applied.
     */
    val paymentsPaginator: Paginator<ReversePayment> = Paginator(object : PageLoader<ReversePayment> {
        override fun loadPage(index: Int, loadingSize: Int): io.reactivex.Observable<out Collection<ReversePayment>> {
            return getReversePurchasesUseCase.createObservable(GetReversePurchasesUseCase.Params(index, loadingSize, selectedFilterId.value))
                    .doOnError {
                        errorParser.parse(it)?.let { sendState(errorMessage, it) }
                    }
                    .compose(ioToMainTransformer())
                    .doOnNext { items -> loadedCount += items.size }
        }
    })
    val errorMessage = StateRelay<ErrorMessage>()


    /**
     * The holders are filled through observeResult. getData() feeds the output bindings in
     * onPause, and state.value is checked against LoadState.LOADING before a source is reloaded in
     * reloadRequest.
     */
    val cardsLoadState = StateHolder<List<ReverseCard>>()
    val filtersLoadState = StateHolder<List<ReverseFilter>>()
    val paymentsLoadState = StateHolder<List<ReversePayment>>()
    val balanceLoadState = StateHolder<Balance>()
    val completionState = StateHolder<Unit>()
    val bonusLevelLoadState = StateHolder<BonusLevel>()

    /**
     * Subscribes all four use cases and restarts paging without checking whether any holder is
     * already loading, unlike the reloadRequest handler.
     */
    private fun reloadAll() {
        subscribeUseCase(getBonusesLevelUseCase.params(), observeResult(bonusLevelLoadState))
        subscribeUseCase(getReverseCardsUseCase.params(), observeResult(cardsLoadState))
        subscribeUseCase(getReverseFiltersUseCase.params(), observeResult(filtersLoadState))
        subscribeUseCase(getBonusesBalanceUseCase.params(), observeResult(balanceLoadState))
        paymentsPaginator.requestFirstPage()
        loadedCount = 0
    }

    override fun onPause() {

        // Each view-ready event is forwarded as a replay on refreshTrigger.
        bindEvent(viewReadyTrigger) { sendReplay(refreshTrigger, Unit) }

        reloadAll()

        bindState(bonusLevelLoadState.getData()) { sendState(privilegeLevelType, it.type) }

        // The first card becomes both selectedCard and selectedCardState; for example, [A, B]
        // selects A. An empty list only updates cardsData and keeps the earlier selections.
        bindState(cardsLoadState.getData()) { cardList ->
            sendState(cardsData, cardList)
            if (cardList.isNotEmpty()) {
                sendState(selectedCard, cardList.first())
                sendState(selectedCardState, cardList.first())
            }
        }

        bindEvent(cardSelectedEvent) { sendState(selectedCardState, it) }

        // Copies the working selection into selectedCard; the cardChosenEvent handler copies it
        // back the other way.
        bindEvent(cardInfoRequest) { sendState(selectedCard, selectedCardState.value) }

        bindEvent(balanceRefreshRequest) { sendReplay(balanceReloadTrigger, Unit) }

        bindState(balanceLoadState.getData()) { sendState(balanceState, it) }

        bindEvent(filterSelectedEvent) {
            // A filter with a null id maps to the empty string, the same value as the initial
            // state, before paging restarts from the first page.
            sendState(selectedFilterId, it.id ?: "")
            paymentsPaginator.requestFirstPage()
            loadedCount = 0
        }

        bindEvent(reloadRequest) {
            // Each source is reloaded only when its holder is not in LOADING, so a repeated reload
            // does not start a second parallel request for that source.
            if (paymentsLoadState.state.value != LoadState.LOADING) {
                paymentsPaginator.requestFirstPage()
                loadedCount = 0
            }
            if (cardsLoadState.state.value != LoadState.LOADING)
                subscribeUseCase(getReverseCardsUseCase.params(), observeResult(cardsLoadState))
            if (balanceLoadState.state.value != LoadState.LOADING)
                subscribeUseCase(getBonusesBalanceUseCase.params(), observeResult(balanceLoadState))
            if (bonusLevelLoadState.state.value != LoadState.LOADING)
                subscribeUseCase(getBonusesLevelUseCase.params(), observeResult(bonusLevelLoadState))
        }

        bindEvent(paymentSelectedEvent) {
            appMetricaHelper.trackPaymentSelected()
            sendReplay(selectedPaymentTrigger, it)
            // first() throws NoSuchElementException when the payment has an empty converters list.
            sendState(convertersState, it.converters.first())
        }

        // The menu click and the back event both push the same info screen.
        bindEvent(menuItemClicked) { pushSecondaryRoute(ReverseInfoFragment.createScreen()) }

        bindEvent(navigateBackEvent) { pushSecondaryRoute(ReverseInfoFragment.createScreen()) }

        // The search text is passed unchanged into CustomTabLink and pushed as a secondary route.
        bindEvent(searchQueryEvent) { pushSecondaryRoute(CustomTabLink(it)) }

        bindEvent(compensateRequest) {
            appMetricaHelper.trackCompensateClick()
            // operationId, amount and rulesAgree come from the request, but the card id is taken
            // from selectedCard, so a card must already be selected.
            sendState(compensateParamsState, CompensateReversePaymentUseCase.Params(it.operationId, selectedCard.value.id, it.amount, it.rulesAgree))
            sendReplay(cardsReloadTrigger, Unit)
        }

        bindEvent(refreshPaymentsEvent) { paymentsPaginator.requestNextPage() }

        bindEvent(cardChosenEvent) {
            sendReplay(filtersOpenedTrigger, Unit)
            sendState(selectedCardState, selectedCard.value)
        }

        bindEvent(cardsRefreshEvent) { sendReplay(cardsRefreshTrigger, Unit) }

        bindEvent(compensateSubmitEvent) {
            appMetricaHelper.trackCompensateSubmit()
            // Uses the params stored by the last compensateRequest, so that event has to come
            // before this one.
            subscribeUseCase(compensateReversePaymentUseCase.params(compensateParamsState.value), observeResult(completionState))
        }

        // Runs when compensation completes: fires the refresh and completion triggers, clears
        // loadingFlag and reloads every source.
        bindState(completionState.getData()) {
            sendReplay(cardsRefreshTrigger, Unit)
            sendReplay(filtersReloadTrigger, Unit)
            sendReplay(compensateCompletedTrigger, Unit)
            sendState(loadingFlag, false)
            reloadAll()
        }

        bindEvent(dismissEvent) { sendReplay(errorDismissTrigger, Unit) }

        bindEvent(bonusCheckEvent) {
            // Only raises loadingFlag. In the shown code it is lowered only when completionState
            // emits data.
            sendState(loadingFlag, true)
        }

        bindEvent(balanceRefreshEvent) {
            // Raises loadingFlag, sends the completion trigger and reloads everything. Nothing in
            // this handler lowers the flag again.
            sendState(loadingFlag, true)
            sendReplay(compensateCompletedTrigger, Unit)
            reloadAll()
        }
    }

    override fun onCleared() {
        super.onCleared()
        appMetricaHelper.trackLoadedCount(loadedCount)
        // Pages are counted with integer division by 10, so 25 loaded items report 2.
        appMetricaHelper.trackLoadedPages(loadedCount / 10)
        // Disposed after the metrics are sent, so loadedCount is final by then.
        paymentsPaginator.dispose()
    }

}
