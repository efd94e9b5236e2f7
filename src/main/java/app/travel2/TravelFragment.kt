/*
 * Shows the travel screen, where a radio group of five categories drives a child-fragment tab
 * navigator through the view model. User checks flow through an Rx observable and are mapped to a
 * page type and title, which go into the view model's tab selection. The navigator reports
 * forwarded screens to onScreenForwarded, which checks the matching button and selects the tab
 * itself, while ignoreCheckChange keeps that echo out of the stream. The balance view follows the
 * view model's balance data and load state.
 */
package app.travel2

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RadioGroup
import app.analytics3.BaseVmFragment
import app.analytics3.AnalyticsViewModel.LoadState
import app.core.di.putRootFlag
import contexts.argument
import contexts.withArgs
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer
import javax.inject.Inject
import app.navigation.NavCommand
import ru.terrakok.cicerone.NavigatorHolder
import ru.cynetro.syrovel.domain.entities.Balance
import ru.cynetro.syrovel.domain.entities.travel.TravelPageType
import ru.cynetro.syrovel.presentation.views.TwoBalanceView
import ru.melrano.syrovel.R
import app.deeplink.toFeatureScreen
import app.travel.navigation.AirTicketsScreen
import app.travel.navigation.CarsScreen
import app.travel.navigation.ExcursionsScreen
import app.travel.navigation.HotelsScreen
import app.travel.navigation.RailwaysTicketsScreen
import app.travel.navigation.TabsNavigator
import app.support.setStatusBarColor

class TravelFragment : BaseVmFragment<TravelTabsViewModel>(), TabsNavigator.ScreenListener {
    /**
     * Page to check first, read from the TYPE argument that both this class's factory and the
     * container's factory write.
     */
    private val type: TravelPageType by argument("TYPE", TravelPageType.AIR_TICKETS)
    override fun getLayoutId(): Int = R.layout.fragment_travel
    override val viewModel: TravelTabsViewModel by lazy { provideViewModel(TravelTabsViewModel::class.java) }

    // Set before a programmatic check so the resulting change is not emitted
    private var ignoreCheckChange = false
    @Inject lateinit var navigationHolder: NavigatorHolder
    /**
     * Created in initViews and null before it, hence the safe calls in onPause and onResume.
     */
    private var containerRouter: TabsNavigator? = null

    private val balanceSubject = com.jakewharton.rxrelay2.PublishRelay.create<Unit>()

    override fun getAnalyticsEventName(): String = "Travels"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Pan mode is set only while this view exists; onDestroyView switches back to resize mode.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    @SuppressLint("WrongConstant")
    override fun onDestroyView() {
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        viewModel.resetTab()
        super.onDestroyView()
    }

    override fun onPause() {
        // The navigator and its screen callback are detached on pause and reattached in onResume,
        // so forwarded screens reach onScreenForwarded only while resumed.
        navigationHolder.removeNavigator()
        containerRouter?.setCallback(null)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.cityPositionEvents.accept(Unit)
        containerRouter?.setCallback(this)
        navigationHolder.setNavigator(containerRouter)
    }

    override fun initViews(view: View) {
        with(view) {
            // An exhaustive when over the enum, so a new TravelPageType fails compilation until it
            // is mapped here; UNDEFINED falls back to air tickets.
            val checkedId = when (type) {
                TravelPageType.UNDEFINED, TravelPageType.AIR_TICKETS -> R.id.travelAirTickets
                TravelPageType.HOTELS -> R.id.travelHotels
                TravelPageType.RAILWAYS_TICKETS -> R.id.travelRailWaysTickets
                TravelPageType.EXCURSIONS -> R.id.travelExcursions
                TravelPageType.CARS -> R.id.travelCars
            }
            findViewById<RadioGroup>(R.id.travelTypesRadioGroup).check(checkedId)
        }
        containerRouter = TabsNavigator(requireActivity(), childFragmentManager, R.id.fragmentContainer)
    }

    override fun hideKeyboard() {
        // Only sets the travel status bar colour; nothing here touches the keyboard.
        setStatusBarColor(R.color.status_bar_travel)
    }

    override fun onAttach(vm: TravelTabsViewModel) {
        // Each checked id, starting with the current one, becomes a page type and title that is
        // pushed into tabSelection.
        val pages = createCheckedIdObservable().map(::getPageForCheckedId)
        pages.bindTrigger(vm.tabSelection)

        vm.balance.getData().bindStateConsumer(balanceObserver)
        // Data updates rebind the balance view, while the load state only toggles its visibility.
        vm.balance.state.bindStateConsumer(bonusesBalanceState)
    }

    override fun onScreenForwarded(screen: NavCommand) {
        // Raised so the listener swallows the change this programmatic check causes, since the
        // selection is sent to the view model directly below.
        ignoreCheckChange = true
        // Only the five tab root screens are accepted; any other command throws.
        val checkedId = when (screen) {
            is AirTicketsScreen -> R.id.travelAirTickets
            is HotelsScreen -> R.id.travelHotels
            is RailwaysTicketsScreen -> R.id.travelRailWaysTickets
            is ExcursionsScreen -> R.id.travelExcursions
            is CarsScreen -> R.id.travelCars
            else -> throw IllegalStateException("Такой экран не является главным для какой-либо вкладки")
        }
        requireView().findViewById<RadioGroup>(R.id.travelTypesRadioGroup).check(checkedId)
        // Cleared again because checking an already checked button fires no change, which would
        // otherwise leave the flag set to swallow the user's next tap.
        ignoreCheckChange = false
        // Reads back the checked id, so HotelsScreen gives R.id.travelHotels and then HOTELS with
        // the hotels title.
        val (page, pageTitle) = getPageForCheckedId(requireView().findViewById<RadioGroup>(R.id.travelTypesRadioGroup).checkedRadioButtonId)
        viewModel.selectTab(page, pageTitle)
    }

    @SuppressLint("CheckResult")
    private fun createCheckedIdObservable(): Observable<Int> {
        // Each subscription installs its own listener on the one radio group, replacing any
        // earlier subscriber's listener.
        val changeObservable = Observable.create<Int> { subscribeCheckedChanges(it) }
        return changeObservable.startWith(requireView().findViewById<RadioGroup>(R.id.travelTypesRadioGroup).checkedRadioButtonId)
    }

    private fun subscribeCheckedChanges(emitter: ObservableEmitter<Int>) {
        var listener: RadioGroup.OnCheckedChangeListener? =
            RadioGroup.OnCheckedChangeListener { _, checkedId -> onCheckedChanged(emitter, checkedId) }
        // Disposing the subscription removes the listener, if the view still exists.
        emitter.setCancellable {
            listener = null
            view?.findViewById<RadioGroup>(R.id.travelTypesRadioGroup)?.setOnCheckedChangeListener(null)
        }
        requireView().findViewById<RadioGroup>(R.id.travelTypesRadioGroup).setOnCheckedChangeListener(listener)
    }

    private fun onCheckedChanged(emitter: ObservableEmitter<Int>, checkedId: Int) {
        // One-shot: the flag suppresses exactly one change and is cleared as it does so.
        if (ignoreCheckChange) {
            ignoreCheckChange = false
        } else {
            emitter.onNext(checkedId)
        }
    }

    /**
     * Throws for any id outside the five buttons, including -1 when the group has nothing checked.
     */
    private fun getPageForCheckedId(checkedId: Int): Pair<TravelPageType, String> = when (checkedId) {
        R.id.travelAirTickets -> TravelPageType.AIR_TICKETS to getString(R.string.travel_selector_air_tickets)
        R.id.travelHotels -> TravelPageType.HOTELS to getString(R.string.travel_selector_hotels)
        R.id.travelRailWaysTickets -> TravelPageType.RAILWAYS_TICKETS to getString(R.string.travel_selector_railways_tickets)
        R.id.travelExcursions -> TravelPageType.EXCURSIONS to getString(R.string.travel_selector_excursions)
        R.id.travelCars -> TravelPageType.CARS to getString(R.string.travel_selector_cars)
        else -> throw IllegalStateException("Такой экран не является главным для какой-либо вкладки")
    }

    private val balanceObserver = Consumer<Balance> {
        requireView().findViewById<TwoBalanceView>(R.id.twoBalanceView).bind(it, balanceSubject)
    }

    private val bonusesBalanceState = Consumer<LoadState> {
        when (it) {
            LoadState.SUCCESS -> requireView().findViewById<TwoBalanceView>(R.id.twoBalanceView).visibility = View.VISIBLE
            // LOADING keeps the current visibility; SUCCESS shows the view and any other state
            // hides it.
            LoadState.LOADING -> {}
            else -> requireView().findViewById<TwoBalanceView>(R.id.twoBalanceView).visibility = View.GONE
        }
    }

    companion object {
        fun newInstance(type: TravelPageType?, isRoot: Boolean): TravelFragment = createInstance(type, isRoot)

        /**
         * type may be null and isRoot defaults to true; createScreen wraps the result as a feature
         * screen.
         */
        fun createInstance(type: TravelPageType?, isRoot: Boolean = true): TravelFragment =
            TravelFragment().withArgs {
                putSerializable("TYPE", type)
                putRootFlag(isRoot)
            }

        fun createScreen(type: TravelPageType? = null, isRoot: Boolean = true) =
            newInstance(type, isRoot).toFeatureScreen()
    }
}
