/*
 * Backs the operations history screen: a paginator loads operations for the date range of the
 * selected filter, and the page observer builds them up in operationsList, starting over whenever
 * a first page arrives. User input comes in through the EventRelay fields, and results go out
 * through the SharedRelay and StateRelay fields that the view observes. onResume subscribes to the
 * screen's smart banners, and the subscribed flag keeps that to one subscription; onStart disposes
 * it and clears the flag, so the next resume fetches again. onPause reloads the first page and
 * binds the click handlers and paginator observers. Banner feedback (opened, like, dislike or
 * other) is sent through the react use case.
 */
package ru.cynetro.syrovel.presentation.operations

import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleObserver
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.AnalyticsViewModel.LoadState
import app.analytics3.AnalyticsViewModel.StateHolder
import app.analytics3.NetworkMonitor
import app.analytics3.PageLoader
import app.analytics3.Paginator
import app.analytics3.isFirstPage
import game.GameFragment
import app.ui.helpers.SmartBannerNavigator
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.Date
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.GameLink
import ru.cynetro.syrovel.domain.entities.Operation
import ru.cynetro.syrovel.domain.entities.OperationsFilter
import ru.cynetro.syrovel.domain.entities.operations.OperationStats
import ru.cynetro.syrovel.domain.entities.smartbanners.BannerClaimant
import ru.cynetro.syrovel.domain.entities.smartbanners.DeeplinkAction
import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBanner
import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBannerAction
import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBannerFeedback
import ru.cynetro.syrovel.domain.helpers.RtdmHelper
import ru.cynetro.syrovel.domain.interactor.games.ContinueGameUseCase
import ru.cynetro.syrovel.domain.interactor.operations.GetOperationsUseCase
import ru.cynetro.syrovel.domain.interactor.smartbanners.GetScreenSmartbannersUseCase
import ru.cynetro.syrovel.domain.interactor.smartbanners.ReactToSmartbannerUseCase
import ru.cynetro.syrovel.presentation.profile.ProfileViewModel
import ru.cynetro.syrovel.domain.errorManager.MetricaErrorSignature

class OperationsViewModel(
    private val getOperationsUseCase: GetOperationsUseCase,
    private val continueGameUseCase: ContinueGameUseCase,
    private val getScreenSmartbannersUseCase: GetScreenSmartbannersUseCase,
    private val reactToSmartbannerUseCase: ReactToSmartbannerUseCase,
    private val smartBannerClicksHelper: SmartBannerNavigator,
    private val rtdmHelper: RtdmHelper,
    networkStateProvider: NetworkMonitor,
    preferences: Preferences
) : BaseViewModel(preferences), LifecycleObserver {

    /**
     * Set by onResume and cleared by onStart, so the banner request is subscribed at most once
     * between two starts.
     */
    private var subscribed = false

    /**
     * Starts out already disposed, so the first onStart can dispose it with no null check.
     */
    private var onVisibilityDisposable: Disposable = Disposables.disposed()

    /**
     * The active period. loadPage reads it on every page request, so a new filter must be sent
     * here before the paginator restarts. The cast widens the relay's type so that filters other
     * than Month can be sent later.
     */
    val filterState = StateRelay(OperationsFilter.Month as OperationsFilter)

    /**
     * The date the date picker opens on. Only a Day filter with a non-null from changes it.
     */
    private val currentDateState = StateRelay(Calendar.getInstance().time)

    val smartBannersState = StateHolder<List<SmartBanner>>()
    private val statsState = StateHolder<OperationStats>()
    /**
     * Banners already reported as OPENED since the last onStart, so each banner is reported at
     * most once per visit.
     */
    private val seenSmartBanners: MutableSet<SmartBanner> = mutableSetOf()
    private val errorSubject = EventRelay<ErrorMessage>()

    /**
     * Pages hold PAGE_SIZE (40) items. Each page is built from the filter that is current when the
     * page is requested, not when paging began.
     */
    val paginator = Paginator<Operation>(object : PageLoader<Operation> {
        override fun loadPage(page: Int, pageSize: Int): io.reactivex.Observable<out Collection<Operation>> {
            val filter = filterState.value
            // The !! means getDateBounds must return bounds for every filter that can reach this
            // point, or loadPage throws.
            val (from, to) = filter.getDateBounds()!!
            val getOperationsParams = GetOperationsUseCase.Params(from, to, pageSize, page)
            return getOperationsUseCase.createObservable(getOperationsParams)
                .doOnError { error ->
                    val errorMessage = errorParser.parse(error)

                    // A no-internet error while no operations are shown is sent as a replayed
                    // error state. Any other error, or one that arrives while a list is already on
                    // screen, goes to errorEvents instead. Both cases are also reported to
                    // errorManager.
                    if (errorMessage.noInternetError && operationsList.getOrDefault(emptyList()).isEmpty()) {
                        sendReplay(errorStates, errorMessage)
                    } else {
                        sendReplay(errorEvents, errorMessage)
                    }

                    errorManager.sendError(MetricaErrorSignature.OperationsViewModelGetOperationsError, errorMessage)
                }
                .compose(ioToMainTransformer())
        }
    }, PAGE_SIZE, networkStateProvider)

    val reloadClicks = EventRelay<Unit>()
    val operationClicks = EventRelay<Operation>()
    val dateClicks = EventRelay<Unit>()
    val filterSelections = EventRelay<OperationsFilter>()
    val cancelClicks = EventRelay<Unit>()
    val profileClicks = EventRelay<Unit>()
    val gameLinkClicks = EventRelay<Unit>()
    val retryClicks = EventRelay<Unit>()
    val smartBannersLoaded = EventRelay<List<SmartBanner>>()
    val smartBannerActions = EventRelay<Pair<SmartBanner, SmartBannerAction>>()
    val smartBannerFeedbacks = EventRelay<Pair<SmartBanner, SmartBannerFeedback>>()
    val likeClicks = EventRelay<SmartBanner>()
    val dislikeClicks = EventRelay<SmartBanner>()


    val deeplinkUrls = SharedRelay<String>()
    val openHistoryEvents = SharedRelay<Unit>()
    val filterOpenEvents = SharedRelay<OperationsFilter>()
    val dateEvents = SharedRelay<Date>()
    val operationOpenEvents = SharedRelay<Operation>()
    /**
     * Holds every operation loaded so far for the current filter. Each page replaces the whole
     * list with a new one.
     */
    val operationsList = StateRelay<List<Operation>>()
    val firstPageLoadingEvents = SharedRelay<Unit>()
    val loadingEvents = SharedRelay<Boolean>()
    val gameLinkFallbackEvents = SharedRelay<Unit>()
    val errorStates = SharedRelay<ErrorMessage>()
    val errorEvents = SharedRelay<ErrorMessage>()
    val gameLinkRequests = SharedRelay<Unit>()

    /**
     * Each emission here is forwarded as openHistoryEvents.
     */
    val refreshEvents = EventRelay<Unit>()

    override fun onStart() {
        onVisibilityDisposable.dispose()
        subscribed = false

        // Banners present in state but never reported as seen. This is computed before
        // seenSmartBanners is cleared below.
        val disappearingBanners = smartBannersState.getData().getOrDefault(listOf()).minus(seenSmartBanners)

        // Resets the banner list to empty, so the banners fetched on the next resume arrive as
        // fresh data.
        sendState(smartBannersState.getData(), listOf())

        // Clearing the set lets banners shown on the next visit be reported as OPENED again.
        seenSmartBanners.clear()

        disappearingBanners.isEmpty()
    }

    override fun onResume() {
        if (subscribed) return
        subscribed = true

        // The results are written into smartBannersState through observeResult.
        val disposable = getScreenSmartbannersUseCase.params(BannerClaimant.OPERATIONS)
            .subscribe(observeResult(smartBannersState))
        disposable.addDisposableRef()
        // Kept so that onStart can cancel the request.
        onVisibilityDisposable = disposable
    }

    override fun onPause() {

        trackLabeledEvent(
            "Раздел \"История Операций\"",
            "Просмотр экрана",
            listOf("Экран История операций")
        )

        logEvent("oph_sort", bundleOf("type" to "category"))

        // Starts loading operations from page one with the current filter.
        reloadFirstPage()

        bindEvent(refreshEvents) { sendReplay(openHistoryEvents, Unit) }
        bindEvent(reloadClicks) {
            trackLabeledEvent(
                "Раздел \"История Операций\"",
                "Нажатие на ссылку периода",
                listOf("Текст ссылки: ${filterState.value.formattedText}")
            )
            sendReplay(filterOpenEvents, filterState.value)
        }

        bindEvent(dateClicks) { sendReplay(dateEvents, currentDateState.value) }
        // The filter is stored before the paginator restarts, so the reload uses its bounds. A Day
        // filter whose from is null logs nothing and leaves currentDateState as it was.
        bindEvent(filterSelections) { filter ->
            sendState(filterState, filter)
            when (filter) {
                is OperationsFilter.Year -> {
                    logEvent("oph_date",
                        bundleOf("period" to "year"))
                }
                is OperationsFilter.Month -> {
                    trackLabeledEvent(
                        "Раздел \"История Операций\"",
                        "Нажатие на кнопку \"За последний месяц\"",
                        listOf("Экран История операций")
                    )
                    logEvent("oph_date",
                        bundleOf("period" to "month"))
                }
                is OperationsFilter.Week -> {
                    logEvent("oph_date",
                        bundleOf("period" to "week"))
                }
                is OperationsFilter.Day -> {
                    val from = filter.from
                    if (from != null) {
                        logEvent("oph_date",
                            bundleOf("period" to "date"))
                        sendState(currentDateState, from)
                    }
                }
            }
            appMetricaHelper.onOperationsPeriodChanged(filter.getDateBounds()!!.first, filter.getDateBounds()!!.second)
            // Restarting makes the next page a first page, so the page observer drops the
            // operations of the old period.
            paginator.restart()
        }

        bindEvent(cancelClicks) {
            logEvent("oph_date",
                bundleOf("period" to "cancel"))
        }

        bindEvent(operationClicks) { operation ->
            logEvent("oph_op_detail",
                bundleOf("partner" to operation.title))
            appMetricaHelper.onOperationDetailsOpened()
            sendReplay(operationOpenEvents, operation)
        }
        bindEvent(profileClicks) {
            pushSecondaryRoute(ProfileViewModel.DialPhoneAction())
        }
        bindEvent(gameLinkClicks) {
            sendReplay(gameLinkRequests, Unit)
            // Any error becomes GameLink.EMPTY, so the chain never terminates. A null or empty
            // gameLink then leads to gameLinkFallbackEvents instead of opening the game screen.
            continueGameUseCase.createObservable(ContinueGameUseCase.Params("spasibomania"))
                    .compose(ioToMainTransformer())
                    .onErrorReturn { GameLink.EMPTY }
                    .bindObservable { link ->
                if ((link.gameLink.orEmpty()).isNotEmpty()) {
                    pushSecondaryRoute(GameFragment.newScreen(link.gameLink, link.gameId))
                } else {
                    sendReplay(gameLinkFallbackEvents, Unit)
                }
            }
        }
        // A DeeplinkAction also emits its URL. The navigation helper runs for every action,
        // deeplink or not.
        bindEvent(smartBannerActions) { (smartBanner, action) ->
            if (action is DeeplinkAction) {
                sendReplay(deeplinkUrls, action.deeplinkUrl)
            }

            smartBannerClicksHelper.performNavigation(smartBanner, null) { screen -> pushSecondaryRoute(screen) }
        }
        bindEvent(smartBannerFeedbacks) { (smartBanner, feedback) ->
            reactToSmartbannerUseCase.params(ReactToSmartbannerUseCase.Params(smartBanner, feedback))
                .subscribe(createStatusEvent())
        }
        bindEvent(likeClicks) { smartBanner ->
            reactToSmartbannerUseCase.params(
                    ReactToSmartbannerUseCase.Params(
                        smartBanner,
                        SmartBannerFeedback.LIKE
                    )
                )
                .subscribe(createStatusEvent())
        }
        bindEvent(dislikeClicks) { smartBanner ->
            reactToSmartbannerUseCase.params(
                    ReactToSmartbannerUseCase.Params(
                        smartBanner,
                        SmartBannerFeedback.DISLIKE
                    )
                )
                .subscribe(createStatusEvent())
        }

        // Only banners not yet in seenSmartBanners are reported as OPENED and then added to it.
        // Loading the same banner twice in one visit therefore sends a single report.
        bindEvent(smartBannersLoaded) { smartBanners ->
            smartBanners
                .forEach { smartBanner ->
                    if (seenSmartBanners.contains(smartBanner).not()) {
                        reactToSmartbannerUseCase.params(
                                ReactToSmartbannerUseCase.Params(
                                    smartBanner,
                                    SmartBannerFeedback.OPENED
                                )
                            )
                            .subscribe(createStatusEvent())

                        seenSmartBanners.add(smartBanner)
                    }
                }
        }

        // Errors from statsState are forwarded to errorSubject as they arrive.
        bindReplay(statsState.error) { message -> errorSubject.accept(message) }

        // A retry asks for the next page rather than reloading from the start.
        bindEvent(retryClicks) { paginator.requestNextPage() }
        paginator.observePage().bindObservable { page ->
            val pageStart = if (page.isFirstPage) listOf() else operationsList.getOrDefault(listOf())
            sendState(operationsList, pageStart.plus(page.items).toList())
        }
        // Each LOADING state emits firstPageLoadingEvents. Nothing here checks whether the list is
        // empty.
        paginator.observeState().filter { it == LoadState.LOADING }.bindObservable {
            sendReplay(
                firstPageLoadingEvents,
                Unit
            )
        }
        // The list is checked when each loading value arrives. While nothing is loaded, no
        // loadingEvents are sent and only firstPageLoadingEvents signal progress.
        paginator.observeLoading().filter { operationsList.getOrDefault(listOf()).isNotEmpty() }.bindObservable { isLoading ->
            sendReplay(
                loadingEvents,
                isLoading
            )
        }

        // Posts the RTDM message for the operations list on the io scheduler. The empty
        // subscribe() ignores its result.
        rtdmHelper.postRtdmMessage(RtdmHelper.Event.List.Operations)
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    /**
     * Public entry point that is also called from onPause. It asks the paginator for page one.
     */
    fun reloadFirstPage() {
        paginator.requestFirstPage()
    }

    companion object {
        /**
         * The number of operations requested per page.
         */
        private const val PAGE_SIZE = 40
    }

}
