/*
 * Drives the operations history screen. A Paginator fetches operations in pages of 40 for the date
 * bounds of the current filter, and each page is merged into operationsState. Clicks and
 * selections from the view arrive on EventRelays, which are bound to handlers in onPause. The
 * handlers turn them into analytics, filter changes that restart paging, routes and one-shot
 * SharedRelay outputs. Smart banners are fetched into bannersState at most once between an onStart
 * and the next onResume, and onStart empties that state and the set of banners already reported as
 * opened.
 */
package ru.cynetro.syrovel.presentation.ecoSystem.operations

import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleObserver
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.AnalyticsViewModel.LoadState
import app.analytics3.AnalyticsViewModel.StateHolder
import app.analytics3.NetworkMonitor
import app.analytics3.PageLoader
import app.analytics3.PageUtils
import app.analytics3.Paginator
import io.reactivex.schedulers.Schedulers
import app.ui.helpers.SmartBannerNavigator
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import app.ui.dialog.HomeViewModel
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.GameLink
import ru.cynetro.syrovel.domain.entities.ecoSystem.operations.Operation
import ru.cynetro.syrovel.domain.entities.ecoSystem.operations.OperationStats
import ru.cynetro.syrovel.domain.entities.ecoSystem.operations.OperationsFilter
import ru.cynetro.syrovel.domain.entities.smartbanners.BannerClaimant
import ru.cynetro.syrovel.domain.entities.smartbanners.DeeplinkAction
import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBanner
import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBannerAction
import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBannerFeedback
import ru.cynetro.syrovel.domain.helpers.RtdmHelper
import ru.cynetro.syrovel.domain.interactor.ecoSystem.operations.GetOperationsESUseCase
import ru.cynetro.syrovel.domain.interactor.games.ContinueGameUseCase
import ru.cynetro.syrovel.domain.interactor.smartbanners.GetScreenSmartbannersUseCase
import ru.cynetro.syrovel.domain.interactor.smartbanners.ReactToSmartbannerUseCase
import java.util.Calendar
import java.util.Date

/**
 * networkStateProvider goes only to the Paginator and preferences only to the base class; neither
 * is kept as a field.
 */
class OperationsESViewModel(
    private val getOperationsUseCase: GetOperationsESUseCase,
    private val continueGameUseCase: ContinueGameUseCase,
    private val getScreenSmartbannersUseCase: GetScreenSmartbannersUseCase,
    private val reactToSmartbannerUseCase: ReactToSmartbannerUseCase,
    private val smartBannerClicksHelper: SmartBannerNavigator,
    private val rtdmHelper: RtdmHelper,
    networkStateProvider: NetworkMonitor,
    preferences: Preferences
) : BaseViewModel(preferences), LifecycleObserver {
    /**
     * Guards onResume so the banner request is subscribed at most once. onStart resets it to
     * false, so the next onResume after an onStart subscribes again.
     */
    private var subscribed = false

    val returnClicks = EventRelay<Unit>()
    val filterState = StateRelay<OperationsFilter>(OperationsFilter.Month)
    /**
     * Starts at the current time and changes only when a Day filter with a non-null start is
     * selected; monthPickClicks republishes it through datePicked.
     */
    private val selectedDate = StateRelay<Date>(Calendar.getInstance().time)
    private val statsState = StateHolder<OperationStats>()
    val bannersState = StateHolder<List<SmartBanner>>()
    val paginator = Paginator(object : PageLoader<Operation> {
        override fun loadPage(count: Int, offset: Int): Observable<out Collection<Operation>> {
            // The filter is read when each page is requested, not when the loader is built, so a
            // restart after a filter change loads the new range. Any filter whose dateBounds is
            // null throws here.
            filterState.value.dateBounds!!.apply {
                // The Paginator passes count before offset, but Params takes the two bounds first
                // and then offset before count.
                return getOperationsUseCase.createObservable(
                    GetOperationsESUseCase.Params(
                        first,
                        second,
                        offset,
                        count
                    )
                ).doOnError { error ->
                    val message = errorParser.parse(error)
                    // A no-internet failure goes to noInternetErrors only while nothing is loaded.
                    // For example, if the 41st–80th items fail to load with 40 items already
                    // shown, the error goes to otherErrors. doOnError does not swallow the error,
                    // so it still reaches the Paginator.
                    if (message.noInternetError && operationsState.getOrDefault(emptyList())
                            .isEmpty()
                    ) {
                        sendReplay(noInternetErrors, message)
                    } else {
                        sendReplay(otherErrors, message)
                    }
                }.compose(ioToMainTransformer())
            }
        }
    }, 40, networkStateProvider)
    val datePickClicks = EventRelay<Unit>()
    val operationClicks = EventRelay<Operation>()
    val monthPickClicks = EventRelay<Unit>()
    val filterSelections = EventRelay<OperationsFilter>()
    val cancelClicks = EventRelay<Unit>()
    private val helpClicks = EventRelay<Unit>()
    val gameLinkClicks = EventRelay<Unit>()
    val refreshEvents = EventRelay<Unit>()
    val newBanners = EventRelay<List<SmartBanner>>()
    val bannerActions = EventRelay<Pair<SmartBanner, SmartBannerAction>>()
    val bannerFeedbacks = EventRelay<Pair<SmartBanner, SmartBannerFeedback>>()
    val bannerLikes = EventRelay<SmartBanner>()
    val bannerDislikes = EventRelay<SmartBanner>()

    val deeplinkUrls = SharedRelay<String>()
    val openFilterEvents = SharedRelay<Unit>()
    val filterEvents = SharedRelay<OperationsFilter>()
    val datePicked = SharedRelay<Date>()
    val operationDetails = SharedRelay<Operation>()
    val operationsState = StateRelay<List<Operation>>()
    val firstPageLoaded = SharedRelay<Unit>()
    val loadingEvents = SharedRelay<Boolean>()
    val emptyLinkEvents = SharedRelay<Unit>()
    val noInternetErrors = SharedRelay<ErrorMessage>()
    val otherErrors = SharedRelay<ErrorMessage>()
    val gameLinkEvents = SharedRelay<Unit>()
    private val errorEvents = EventRelay<ErrorMessage>()
    /**
     * Banners already reported as OPENED, compared by SmartBanner equality. This keeps repeated
     * newBanners emissions from reporting the same banner twice until onStart clears the set.
     */
    private val shownBanners = mutableSetOf<SmartBanner>()
    /**
     * Starts already disposed, so the dispose call in onStart does nothing before the first banner
     * subscription.
     */
    private var disposable: io.reactivex.disposables.Disposable = Disposables.disposed()

    override fun onStart() {
        // Cancels a banner request left from the previous cycle before subscribed is reset, so the
        // next onResume starts a fresh one.
        disposable.dispose()
        subscribed = false
        val unshownBanners =
            bannersState.getData().getOrDefault(emptyList()).minus(shownBanners)
        // Replaces the banner list with an empty one.
        sendState(bannersState.getData(), emptyList())
        // Cleared together with the banner list, so banners delivered after the next fetch are
        // reported as OPENED again.
        shownBanners.clear()
        unshownBanners.isEmpty()
    }

    fun loadOperations() {
        paginator.requestFirstPage()
    }

    override fun onResume() {
        if (subscribed) {
            return
        }
        subscribed = true
        // Stores the subscription so the next onStart can dispose it; results and errors go into
        // bannersState.
        disposable =
            getScreenSmartbannersUseCase.params(
                BannerClaimant.OPERATIONS
            ).subscribe(observeResult(bannersState))
        disposable.addDisposableRef()
    }

    /**
     * Every input handler below is bound on each onPause call. The same call also sends the
     * screen-view analytics and requests the first page.
     */
    override fun onPause() {
        trackLabeledEvent(
            "Раздел \"История Операций\"",
            "Просмотр экрана",
            listOf("Экран История операций")
        )
        logEvent("oph_sort", bundleOf("type" to "category"))
        loadOperations()
        bindEvent(returnClicks) { sendReplay(openFilterEvents, Unit) }
        bindEvent(datePickClicks) {
            trackLabeledEvent(
                "Раздел \"История Операций\"",
                "Нажатие на ссылку периода",
                listOf("Текст ссылки: " + filterState.value.formattedText)
            )
            sendReplay(filterEvents, filterState.value)
        }
        bindEvent(monthPickClicks) { sendReplay(datePicked, selectedDate.value) }
        bindEvent(filterSelections) {
            // The new filter is stored before paginator.restart at the end of this handler,
            // because loadPage reads filterState.value when it runs. Reversing the order would
            // reload the old range.
            sendState(filterState, it)
            if (it is OperationsFilter.Year) {
                logEvent(
                    "oph_date",
                    bundleOf("period" to "year")
                )
            } else if (it is OperationsFilter.Month) {
                trackLabeledEvent(
                    "Раздел \"История Операций\"",
                    "Нажатие на кнопку \"За последний месяц\"",
                    listOf("Экран История операций")
                )
                logEvent(
                    "oph_date",
                    bundleOf("period" to "month")
                )
            } else if (it is OperationsFilter.Week) {
                logEvent(
                    "oph_date",
                    bundleOf("period" to "week")
                )
            } else if (it is OperationsFilter.Day) {
                // A Day filter without a start date is neither logged nor stored in selectedDate,
                // but paging still restarts with its bounds.
                val from = it.from
                if (from != null) {
                    logEvent(
                        "oph_date",
                        bundleOf("period" to "date")
                    )
                    sendState(selectedDate, from)
                }
            }
            paginator.restart()
        }
        bindEvent(cancelClicks) {
            logEvent(
                "oph_date",
                bundleOf("period" to "cancel")
            )
        }
        bindEvent(operationClicks) {
            logEvent(
                "oph_op_detail",
                bundleOf("partner" to it.title)
            )
            sendReplay(operationDetails, it)
        }
        bindEvent(helpClicks) { pushSecondaryRoute(HomeViewModel.DialSupportIntent()) }
        bindEvent(gameLinkClicks) {
            sendReplay(gameLinkEvents, Unit)
            // gameLinkEvents fires at once, before the link request finishes. The link is then
            // fetched for the "spasibomania" game.
            continueGameUseCase.createObservable(
                    ContinueGameUseCase.Params("spasibomania")
                ).compose(ioToMainTransformer()).onErrorReturn {
                    GameLink.EMPTY
                }
                .bindObservable { link ->
                if (link.gameLink.orEmpty().isEmpty())
                    sendReplay(emptyLinkEvents, Unit)
            }
        }
        bindEvent(bannerActions) {
            val banner = it.first
            val action = it.second
            // A deeplink action emits its URL first. Navigation through smartBannerClicksHelper
            // then runs for every action type, and any screen it yields is pushed as a secondary
            // route.
            if (action is DeeplinkAction) {
                sendReplay(deeplinkUrls, action.deeplinkUrl)
            }
            smartBannerClicksHelper.performNavigation(banner, null) { screen ->
                pushSecondaryRoute(screen)
            }
        }
        bindEvent(bannerFeedbacks) {
            val banner = it.first
            val feedback = it.second
            reactToSmartbannerUseCase.params(
                    ReactToSmartbannerUseCase.Params(
                        banner,
                        feedback
                    )
                ).subscribe(createStatusEvent())
        }
        bindEvent(bannerLikes) {
            reactToSmartbannerUseCase.params(
                    ReactToSmartbannerUseCase.Params(
                        it,
                        SmartBannerFeedback.LIKE
                    )
                ).subscribe(createStatusEvent())
        }
        bindEvent(bannerDislikes) {
            reactToSmartbannerUseCase.params(
                    ReactToSmartbannerUseCase.Params(
                        it,
                        SmartBannerFeedback.DISLIKE
                    )
                ).subscribe(createStatusEvent())
        }
        bindEvent(newBanners) {
            it.forEach { model ->
                if (!shownBanners.contains(model)) {
                    reactToSmartbannerUseCase.params(
                            ReactToSmartbannerUseCase.Params(
                                model,
                                SmartBannerFeedback.OPENED
                            )
                        ).subscribe(createStatusEvent())
                    shownBanners.add(model)
                }
            }
        }
        // Errors from statsState are forwarded to errorEvents.
        bindReplay(statsState.error) { errorEvents.consumer.accept(it) }
        bindEvent(refreshEvents) { paginator.restart() }
        paginator.observePage().bindObservable { page ->
            // The first page replaces the list, later pages are appended to it
            val items: List<Operation> = if (PageUtils.isFirstPage(page)) {
                emptyList()
            } else {
                operationsState.getOrDefault(emptyList())
            }
            // distinct drops items that an appended page repeats, keeping the first occurrence.
            // For example, with [A, B] already loaded, a later page [B, C] gives [A, B, C].
            sendState(operationsState, items.plus(page.items).distinct())
        }
        // firstPageLoaded fires on every LOADING state the paginator reports, including the one
        // after each restart.
        paginator.observeState().filter { it == LoadState.LOADING }.bindObservable {
            sendReplay(
                firstPageLoaded,
                Unit
            )
        }
        // Loading flags are forwarded only while the list already has items. The very first load
        // is not reported here, but a restart is, because the old list stays in operationsState
        // until the new first page replaces it.
        paginator.observeLoading().filter { operationsState.getOrDefault(emptyList()).isNotEmpty() }.bindObservable {
            sendReplay(
                loadingEvents,
                it
            )
        }
        // Sent on the io scheduler with no result or error handler; the result is not used by this
        // class.
        rtdmHelper.postRtdmMessage(RtdmHelper.Event.List.Operations)
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    companion object
}
