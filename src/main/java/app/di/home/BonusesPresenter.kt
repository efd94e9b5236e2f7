/*
 * Runs the bonuses part of the home screen. It loads the balance, the transfer converters and the
 * reverse purchases, merges their load states into one screen state, and maps the loaded values
 * into an ExchangeViewsData that sets how the exchange and reverse widgets look. Each loaded value
 * goes into its own StateHolder through observeResult, and two combineLatest pipelines read those
 * holders: one builds a LoadState, the other builds the views data. The views data passes through
 * toggleViewsData before it lands in viewsData. The public click relays are bound in onPause to
 * analytics and navigation, and onAttached rebuilds viewsData once all three values are present.
 */
package app.di.home

import android.content.Context
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.AnalyticsViewModel.LoadState
import app.analytics3.AnalyticsViewModel.StateHolder
import app.sheets.SyrovelTransferFragment
import app.support.formatFloat
import io.reactivex.Observable
import logging.Logger
import partners.PartnersFragment
import app.di.reverse.ReverseInfoFragment
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.Balance
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.ExchangeViewState
import ru.cynetro.syrovel.domain.entities.ExchangeViewsData
import ru.cynetro.syrovel.domain.entities.ReversePayment
import ru.cynetro.syrovel.domain.entities.ReverseViewState
import ru.cynetro.syrovel.domain.entities.SyrovelConverter
import ru.cynetro.syrovel.domain.entities.SyrovelConverters
import ru.cynetro.syrovel.domain.interactor.exchange.GetExchangeViewsDataToggledUseCase
import ru.cynetro.syrovel.domain.interactor.profile.GetBonusesBalanceUseCase
import ru.cynetro.syrovel.domain.interactor.reverse.GetReversePurchasesUseCase
import ru.cynetro.syrovel.domain.interactor.syrovelTransfer.GetSyrovelTransferConvertersUseCase
import ru.cynetro.syrovel.presentation.levels.LevelsFragment
import ru.melrano.syrovel.R
import app.sheets.SyrovelTransferBottomSheet
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay

/**
 * Extends the analytics view model, which receives the preferences. The context is used only to
 * resolve string resources for the analytics labels.
 */
class BonusesPresenter(
    private val context: Context,
    private val getReversePurchasesUseCase: GetReversePurchasesUseCase,
    private val getSyrovelTransferConvertersUseCase: GetSyrovelTransferConvertersUseCase,
    private val getBonusesBalanceUseCase: GetBonusesBalanceUseCase,
    private val getExchangeViewsDataToggledUseCase: GetExchangeViewsDataToggledUseCase,
    preferences: Preferences
) : BaseViewModel(preferences) {

    /**
     * The view pushes clicks into these relays. Each public relay is bound to exactly one handler
     * in onPause.
     */
    val converterClick = EventRelay<Unit>()
    val levelClick = EventRelay<Unit>()
    val transferClick = EventRelay<Unit>()
    val partnersClick = EventRelay<Unit>()
    val noPaymentsClick = EventRelay<Unit>()
    val balanceClick = EventRelay<Unit>()
    private val offerClick = EventRelay<Unit>()
    private val retryClick = EventRelay<Unit>()

    val errorMessage = StateRelay<ErrorMessage>()
    /**
     * viewsData is written only through toggleViewsData. The next three holders receive use-case
     * results and feed both combineLatest pipelines.
     */
    val viewsData = StateHolder<ExchangeViewsData>()
    val balance = StateHolder<Balance>()
    val converters = StateHolder<SyrovelConverters>()
    val payments = StateHolder<List<ReversePayment>>()
    /**
     * navigationEvent carries balance clicks and stateEvent carries the combined LoadState. Both
     * are emitted with sendReplay.
     */
    val navigationEvent = SharedRelay<Unit>()
    val stateEvent = SharedRelay<LoadState>()

    /**
     * Maps the data without side effects, apart from the state report below. Bonuses become a
     * Float, are formatted for display, and are coloured shamrock from 1 upward and salmon below
     * 1. Example: 0.5 bonuses with a converter present and alwaysBlocked false gives NOT_ENOUGH
     * for both sections, the salmon colour, and true as the final flag.
     */
    fun buildViewsData(
        converterList: SyrovelConverters,
        balance: Balance,
        payments: List<ReversePayment>,
        alwaysBlocked: Boolean
    ): ExchangeViewsData {
        val bonuses = balance.bonuses.toFloat()
        val bonusesString = bonuses.formatFloat()
        val colorRes = if (bonuses >= 1) R.color.shamrock else R.color.salmon
        // Takes the first converter whose code is BON_TO_RUBLES. The result is null when the list
        // has none.
        val bonusToRublesConverter = converterList.list.find { it.code == SyrovelConverter.Type.BON_TO_RUBLES }

        // Branch order matters: alwaysBlocked beats everything, then a missing converter, then the
        // balance checks. Example: 5 bonuses with converter maximum 0.0 gives LIMIT_IS_EXCEEDED,
        // while maximum 10.0 gives ENABLED.
        val bonusToRublesViewState = when {
            alwaysBlocked -> ExchangeViewState.BLOCKED
            bonusToRublesConverter == null -> ExchangeViewState.LOW_LEVEL
            // Below 1 bonus counts as NOT_ENOUGH; exactly 1 is enough, as in the reverse section below.
            bonuses < 1f -> ExchangeViewState.NOT_ENOUGH
            bonuses >= 1f && bonusToRublesConverter.maximum == 0.0 -> ExchangeViewState.LIMIT_IS_EXCEEDED
            bonuses >= 1f -> ExchangeViewState.ENABLED
            else -> ExchangeViewState.HIDDEN
        }

        // Every state other than ENABLED triggers a report, including BLOCKED and LOW_LEVEL.
        if (bonusToRublesViewState != ExchangeViewState.ENABLED) {
            appMetricaHelper.reportState()
        }

        // Depends only on the payment list and the bonuses, not on the converter or alwaysBlocked.
        // Example: 3 bonuses with an empty list gives NO_PAYMENTS.
        val reverseToBonusesViewState = when {
            // At exactly 1 bonus, the reverse section is ENABLED or NO_PAYMENTS, matching the
            // converter above, which treats 1 as enough.
            payments.isNotEmpty() && bonuses >= 1f -> ReverseViewState.ENABLED
            payments.isEmpty() && bonuses >= 1f -> ReverseViewState.NO_PAYMENTS
            bonuses < 1f -> ReverseViewState.NOT_ENOUGH
            else -> ReverseViewState.HIDDEN
        }

        // The final flag is true exactly when bonuses are below 1, the same condition that picks
        // the salmon colour.
        return ExchangeViewsData(
            bonuses,
            bonusesString,
            colorRes,
            bonusToRublesConverter,
            bonusToRublesViewState,
            reverseToBonusesViewState,
            bonuses < 1f
        )
    }

    /**
     * The use case's result is what reaches viewsData, not the argument itself. The subscription
     * is kept with the model's disposables.
     */
    fun toggleViewsData(viewsData: ExchangeViewsData) {
        getExchangeViewsDataToggledUseCase
                .params(GetExchangeViewsDataToggledUseCase.Params(viewsData))
                .subscribe(observeResult(this.viewsData)).addDisposableRef()
    }

    override fun onPause() {
        super.onPause()

        appMetricaHelper.trackScreen()

        // Each call starts new subscriptions for all three loads. Each result is routed into its
        // matching StateHolder, which updates both that holder's state stream and its data stream.
        getBonusesBalanceUseCase.subscribe(observeResult(balance)).addDisposableRef()

        getSyrovelTransferConvertersUseCase.subscribe(observeResult(converters)).addDisposableRef()

        // The reverse purchases are requested with fixed Params(1, 0). An empty result here is
        // what later yields NO_PAYMENTS.
        getReversePurchasesUseCase
                .params(GetReversePurchasesUseCase.Params(1, 0))
                .subscribe(observeResult(payments)).addDisposableRef()

        // A balance click only emits on navigationEvent, with no analytics. The route itself is
        // left to whoever observes that relay.
        balanceClick.bindEvent {
            sendReplay(navigationEvent, Unit)
        }

        // Each remaining click logs a labelled event for the home section and then pushes a
        // secondary route.
        noPaymentsClick.bindEvent {
            trackLabeledEvent(
                "Раздел \"Главная\"",
                "Переход в раздел: ${context.getString(R.string.profile_partners)}",
                listOf("Кнопка '?'")
            )
            pushSecondaryRoute(
                ReverseInfoFragment.createScreen(ReverseInfoFragment.ReverseInfoMode.NO_PAYMENTS)
            )
        }

        converterClick.bindEvent {
            trackLabeledEvent(
                "Раздел \"Главная\"",
                "Переход в раздел: ${context.getString(R.string.profile_converter)}",
                listOf("Меню в разделе Профиль")
            )
            pushSecondaryRoute(
                SyrovelTransferFragment.createScreen(
                    SyrovelConverter.Type.BON_TO_RUBLES
                )
            )
        }

        levelClick.bindEvent {
            trackLabeledEvent(
                "Раздел \"Главная\"",
                "Переход в раздел: ${context.getString(R.string.bonus_privilege_level)}",
                listOf("Виджет в разделе Профиль")
            )
            pushSecondaryRoute(
                LevelsFragment.newScreen()
            )
        }

        // Opens the bottom sheet for the BON_TO_CLIENT converter. converterClick, by contrast,
        // opens the transfer fragment for BON_TO_RUBLES.
        transferClick.bindEvent {
            trackLabeledEvent(
                "Раздел \"Главная\"",
                "Переход в раздел: ${context.getString(R.string.syrovel_transfer_title)}",
                listOf("Меню в разделе Профиль")
            )
            pushSecondaryRoute(
                SyrovelTransferBottomSheet.createScreen(SyrovelConverter.Type.BON_TO_CLIENT)
            )
        }

        partnersClick.bindEvent {
            trackLabeledEvent(
                "Раздел \"Главная\"",
                "Переход в раздел: ${context.getString(R.string.profile_partners)}",
                listOf("Кнопка смотреть предложения")
            )
            pushSecondaryRoute(
                PartnersFragment.toScreen(
                    isRoot = true
                )
            )
        }

        // Overall screen state: success only when all three loads succeeded, otherwise loading wins over failure
        Observable.combineLatest(
            converters.state.observable,
            balance.state.observable,
            payments.state.observable
        ) { converters, balance, payments ->
            val state = when {
                // combineLatest emits only after all three state streams have emitted once.
                // Example: SUCCESS, LOADING, FAILURE gives LOADING, because the success check
                // fails and loading is tested before failure.
                converters == LoadState.SUCCESS && balance == LoadState.SUCCESS && payments == LoadState.SUCCESS -> {
                    Logger.log("SUCCESS").run { LoadState.SUCCESS }
                }
                converters == LoadState.LOADING || balance == LoadState.LOADING || payments == LoadState.LOADING -> {
                    Logger.log("LOADING").run { LoadState.LOADING }
                }
                converters == LoadState.FAILURE || balance == LoadState.FAILURE || payments == LoadState.FAILURE -> {
                    Logger.log("FAILURE").run { LoadState.FAILURE }
                }
                else -> Logger.log("INITIAL").run { LoadState.INITIAL }
            }
            state
        }.bindObservable {
            sendReplay(stateEvent, it)
        }

        // Waits for a first value from each data stream, then rebuilds on every later change.
        // isSyrovel30 is read on each rebuild and is passed in as alwaysBlocked.
        Observable.combineLatest(
            converters.getData().observable,
            balance.getData().observable,
            payments.getData().observable
        ) { converters, balance, payments ->
            val viewData = buildViewsData(converters, balance, payments, preferences.isSyrovel30)
            viewData
        }.bindObservable {
            toggleViewsData(it)
        }
    }

    /**
     * The guard below reads each holder's value only when all three report hasValue. Until then
     * nothing is built here, and the data pipeline set up in onPause fills viewsData instead.
     */
    override fun onAttached() {
        super.onAttached()

        // Rebuild the views data from already loaded values
        if (balance.getData().hasValue() && converters.getData().hasValue() && payments.getData().hasValue()) {
            val viewData = buildViewsData(converters.getData().value, balance.getData().value, payments.getData().value, preferences.isSyrovel30)
            toggleViewsData(viewData)
        }
    }

    companion object
}
