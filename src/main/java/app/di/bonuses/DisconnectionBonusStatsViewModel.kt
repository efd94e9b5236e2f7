/*
 * Loads balance, level, operation stats and total bonuses through four use cases, keeps each
 * result in a StateHolder, and exposes the results and click events to the stats fragment. onPause
 * starts the requests and binds every click handler. It also derives a loading flag from three
 * load states and the highest-balance category from the operation stats. Analytics and navigation
 * run only in these handlers. onAttached uses a preference to choose between hiding the level
 * block and forwarding each loaded level.
 */
package app.di.bonuses

import app.analytics3.AnalyticsViewModel as BaseViewModel
import logging.Logger
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.Balance
import ru.cynetro.syrovel.domain.entities.TotalBonuses
import ru.cynetro.syrovel.domain.entities.bonuses.BonusLevel
import ru.cynetro.syrovel.domain.entities.operations.OperationCategory
import ru.cynetro.syrovel.domain.entities.operations.OperationStats
import ru.cynetro.syrovel.domain.helpers.RtdmHelper
import ru.cynetro.syrovel.domain.interactor.bonuses.GetBonusesLevelUseCase
import ru.cynetro.syrovel.domain.interactor.bonuses.GetTotalBonusesUseCase
import ru.cynetro.syrovel.domain.interactor.operations.GetOperationStatsUseCase
import ru.cynetro.syrovel.domain.interactor.profile.GetBonusesBalanceUseCase
import ru.cynetro.syrovel.presentation.levels.LevelsFragment
import ru.cynetro.syrovel.presentation.syrovelDisconnection.telvaRioMain.TelvaRioMainFragment2
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class DisconnectionBonusStatsViewModel(
    private val getBalanceUseCase: GetBonusesBalanceUseCase,
    private val getBonusesLevelUseCase: GetBonusesLevelUseCase,
    private val getOperationStatsUseCase: GetOperationStatsUseCase,
    private val getTotalBonusesUseCase: GetTotalBonusesUseCase,
    private val rtdmHelper: RtdmHelper,
    preferences: Preferences
) : BaseViewModel(preferences) {

    /**
     * Only the states the fragment reads are public. levelState and operationStatsState are
     * consumed inside this class.
     */
    val balanceState = StateHolder<Balance>()
    private val levelState = StateHolder<BonusLevel>()
    val totalBonusesState = StateHolder<TotalBonuses>()
    private val operationStatsState = StateHolder<OperationStats>()
    val categoriesEvent = SharedRelay<Unit>()
    val levelClickEvent = SharedRelay<BonusLevel>()
    val syrovel30Event = SharedRelay<Boolean>()
    val profileStayEvent = EventRelay<Unit>()
    val disconnectAnywayEvent = EventRelay<Unit>()
    val disconnectionMainEvent = EventRelay<Unit>()
    val levelsEvent = EventRelay<Unit>()
    val loadingFlag = StateRelay(false)
    private var maxCategoryDisposable: Disposable? = null
    val maxCategory = StateRelay<OperationCategory>()

    /**
     * Scans the categories once and keeps the first element with the largest balance. Because the
     * check is a strict compareTo < 0, ties keep the earlier element: balances 5, 9, 9 pick the
     * first 9. A single category is chosen as it is.
     */
    private fun observeMaxCategory() {
        maxCategoryDisposable = operationStatsState.getData().observable.subscribe { stats ->
            // category with the highest balance, or null when there are none
            val collection = stats.categories
            val iterator = collection.iterator()
            val maxCategory: OperationCategory? = if (!iterator.hasNext()) null else {
                var maxElem: OperationCategory = iterator.next()
                if (iterator.hasNext()) {
                    var maxValue = maxElem.balance
                    do {
                        val e = iterator.next()
                        val v = e.balance
                        if (maxValue.compareTo(v) < 0) {
                            maxElem = e
                            maxValue = v
                        }
                    } while (iterator.hasNext())
                }
                maxElem
            }
            Logger.d("max category: $maxCategory")
            sendStateIfPresent(this@DisconnectionBonusStatsViewModel.maxCategory, maxCategory)
        }
        maxCategoryDisposable?.addDisposableRef()
    }

    override fun onPause() {
        // observeResult routes each result into its StateHolder, whose data and state streams the
        // fragment and the zip below read.
        getBalanceUseCase.params().subscribe(observeResult(balanceState)).addDisposableRef()
        getBonusesLevelUseCase.params().subscribe(observeResult(levelState)).addDisposableRef()
        getOperationStatsUseCase.params().subscribe(observeResult(operationStatsState)).addDisposableRef()
        getTotalBonusesUseCase.params().subscribe(observeResult(totalBonusesState)).addDisposableRef()
        observeMaxCategory()
        // The toolbar's back click replays categoriesEvent, which the fragment handles with
        // refreshConsumer.
        profileStayEvent.bindEvent {
            categoriesEvent.sendReplay(Unit)
        }
        // true as soon as at least one of the requests is no longer loading
        io.reactivex.Observable.zip(
            balanceState.state.observable,
            totalBonusesState.state.observable,
            levelState.state.observable
        ) { t1: BaseViewModel.LoadState, t2: BaseViewModel.LoadState, t3: BaseViewModel.LoadState ->
            !(t1 == BaseViewModel.LoadState.LOADING && t2 == BaseViewModel.LoadState.LOADING && t3 == BaseViewModel.LoadState.LOADING)
        }.bindObservable {
            // zip pairs the three state streams by emission order, so a value is produced only
            // after each stream has emitted again. For LOADING, LOADING and any other state the
            // flag is true; it is false only when all three are LOADING.
            sendState(loadingFlag, it)
        }

        // Reports a cancelled disconnection to analytics and posts an RTDM event subscribed on the
        // io scheduler, then replays categoriesEvent the same way the back click does.
        disconnectAnywayEvent.bindEvent {
            appMetricaHelper.reportCancelDisconnection()
            rtdmHelper.postRtdmMessage(RtdmHelper.Event.CancelDisconnection("profile_disconnection"))
                .subscribeOn(Schedulers.io())
                .subscribe()
            categoriesEvent.sendReplay(Unit)
        }

        // Reports the choice to analytics before pushing the next disconnection screen as a
        // secondary route.
        disconnectionMainEvent.bindEvent {
            appMetricaHelper.reportDisconnectAnyway()
            pushSecondaryRoute(TelvaRioMainFragment2.create())
        }

        // Opens the levels screen as a secondary route.
        levelsEvent.bindEvent {
            pushSecondaryRoute(LevelsFragment.newScreen())
        }
    }

    override fun onAttached() {
        super.onAttached()
        // When isSyrovel30 is set, the level block is hidden and this method never sends
        // levelClickEvent. Otherwise each level that loads is forwarded to the fragment.
        if (preferences.isSyrovel30) {
            syrovel30Event.sendReplay(true)
        } else
            levelState.getData().bindState {
                levelClickEvent.sendReplay(it)
            }
    }
}
