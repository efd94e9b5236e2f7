/*
 * Drives a city selection screen: a toolbar with search and an optional mic action, above a list
 * filled by CitiesAdapter. initViews sets up the toolbar, the search view and the recycler.
 * onAttach then sends toolbar clicks, search text and city clicks to the view model as triggers,
 * and binds the model's city data, load state, errors and query back to the view. The behavior
 * passed to newInstance travels as an ordinal in the arguments and reaches the view model in
 * onShow. A failed city load is retried once on the IO thread until cities arrive again.
 */
package app.di.cities

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.syrovel.R.id as ViewIds
import io.reactivex.functions.Consumer
import app.navigation.NavigationScreen
import io.reactivex.schedulers.Schedulers
import ru.cynetro.syrovel.domain.entities.City
import ru.cynetro.syrovel.domain.errorManager.MetricaErrorSignature
import ru.melrano.syrovel.R
import app.deeplink.toFeatureScreen
import app.support.isSpeechRecognizerAvailable
import app.support.showKeyboard
import app.analytics3.BaseVmFragment
import app.analytics3.AnalyticsViewModel
import app.analytics3.SelectionListener
import view.binding.itemClicks
import view.binding.navigationClicks
import view.binding.queryTextChanges

class CitiesFragment : BaseVmFragment<CitySelectionViewModel>(), SelectionListener {

    private val layoutRes = R.layout.fragment_cities

    /**
     * Created on first access through provideViewModel.
     */
    override val viewModel: CitySelectionViewModel by lazy {
        provideViewModel(CitySelectionViewModel::class.java)
    }

    /**
     * Must be assigned before initViews and onAttach read it, or access throws.
     */
    lateinit var citiesAdapter: CitiesAdapter
    /**
     * Only initViews assigns it, and onAttach reads it, so initViews must have run first.
     */
    private lateinit var searchView: SearchView
    /**
     * Set when a reload is scheduled and cleared when cities arrive, so each run of failures
     * triggers only one reload.
     */
    private var citiesReloaded = false

    /**
     * Each read of these getters wraps the method in a new Consumer.
     */
    private val citiesObserver: Consumer<List<City>> get() = Consumer(this::applyCities)
    private val loadStateObserver: Consumer<AnalyticsViewModel.LoadState> get() = Consumer(this::applyLoadState)
    private val searchObserver: Consumer<String> get() = Consumer(this::onQueryChanged)

    enum class Behavior {
        AUTH, EDIT, REGISTRATION
    }

    override fun onAttach(vm: CitySelectionViewModel) {
        requireView().findViewById<Toolbar>(ViewIds.toolbar).navigationClicks().bindTrigger(vm.confirmClicks)

        // Only clicks on the mic item reach menuClicks. Other menu item clicks are filtered out
        // here.
        requireView().findViewById<Toolbar>(ViewIds.toolbar).itemClicks().filter { it.itemId == R.id.actionMic }
            .bindTrigger(vm.menuClicks)

        searchView.queryTextChanges().bindTrigger(vm.searchQueries)
        citiesAdapter.cityClicks2.bindTrigger(vm.citySelections)

        vm.citiesState.getData().bindStateConsumer(citiesObserver)
        vm.citiesState.state.bindStateConsumer(loadStateObserver)
        // After reporting the error, the city list is requested again on the IO thread, once until
        // cities arrive again.
        vm.citiesState.error.bindObservableFn { error ->
            errorManager.sendError(MetricaErrorSignature.citiesFragmentCitiesResult, error)
            if (!citiesReloaded) {
                citiesReloaded = true
                Schedulers.io().scheduleDirect { vm.loadCities() }
            }
        }
        // Unlike the city list error, this one schedules restorePendingCity on every error, with
        // no guard.
        vm.selectedCityState.error.bindObservableFn { error ->
            errorManager.sendError(MetricaErrorSignature.citiesFragmentSetCityResult, error)
            Schedulers.io().scheduleDirect { vm.restorePendingCity() }
        }

        vm.selectedCityState.state.bindStateConsumer(loadingStateHandler())
        // The adapter filter follows the view model's query stream, not the search view directly.
        vm.searchQuery.bindStateConsumer(searchObserver)
        vm.progressState.bindObservable(visibilityHandler())
        vm.closeRequests.bindObservable(refreshConsumer())
    }

    override fun onShow(vm: CitySelectionViewModel) {
        // Reads the ordinal written by newInstance; reordering Behavior changes what stored
        // arguments mean, and an out-of-range value throws. If arguments is null, the behavior stays
        // unchanged.
        arguments?.getInt(ARG_BEHAVIOR)?.let { Behavior.values()[it] }?.let { vm.initBehavior(it) }
    }

    override fun getScreenName(): String = "CitiesFragment"

    override fun getAnalyticsEventName(): String = "Cities"

    override fun getLayoutId(): Int = layoutRes

    override fun initViews(view: View) {
        val toolbar = view.findViewById<Toolbar>(ViewIds.toolbar)
        toolbar.inflateMenu(R.menu.menu_cities)
        // The mic item shows only when speech recognition is available.
        toolbar.menu.findItem(R.id.actionMic).isVisible = isSpeechRecognizerAvailable()

        val searchItem = toolbar.menu.findItem(R.id.actionSearch).actionView

        // Throws ClassCastException if the search item's action view is not a SearchView.
        searchView = searchItem as SearchView
        searchView.setQueryHint(getString(R.string.cities_search_hint))

        val citiesRecycler = view.findViewById<RecyclerView>(ViewIds.citiesList)
        citiesRecycler.layoutManager = LinearLayoutManager(context)
        citiesRecycler.adapter = citiesAdapter
        citiesRecycler.invalidateItemDecorations()
    }

    override fun onSelectionChanged(speech: List<String>) {
        // Only the first recognized phrase is used. An empty list leaves the screen unchanged.
        val query = speech.firstOrNull()

        when {
            query != null -> {
                val searchItem = requireView().findViewById<Toolbar>(ViewIds.toolbar)
                    .menu.findItem(R.id.actionSearch)

                searchItem.expandActionView()

                // Passing true submits the query as well as setting the text.
                searchView.setQuery(query, true)

                showKeyboard()
            }
        }
    }

    private fun applyCities(cities: List<City>) {
        // Clearing the flag lets a later load error schedule one more reload.
        citiesReloaded = false
        citiesAdapter.setCities(cities)
        // setCities does not notify, so the whole list is redrawn here.
        citiesAdapter.notifyDataSetChanged()
    }

    private fun applyLoadState(state: AnalyticsViewModel.LoadState?) {
        // LOADING shows only the progress container, and FAILURE hides both views. Any other
        // state, including null, shows the list.
        when (state) {
            AnalyticsViewModel.LoadState.LOADING -> {
                requireView().findViewById<View>(ViewIds.citiesList).visibility = View.GONE
                requireView().findViewById<View>(ViewIds.progressContainer).visibility = View.VISIBLE
            }
            AnalyticsViewModel.LoadState.FAILURE -> {
                requireView().findViewById<View>(ViewIds.citiesList).visibility = View.GONE
                requireView().findViewById<View>(ViewIds.progressContainer).visibility = View.GONE
            }
            else -> {
                requireView().findViewById<View>(ViewIds.citiesList).visibility = View.VISIBLE
                requireView().findViewById<View>(ViewIds.progressContainer).visibility = View.GONE
            }
        }
    }

    private fun onQueryChanged(query: String) {
        citiesAdapter.filter(query)
        // filter does not notify either, so the list is refreshed after the query changes.
        citiesAdapter.notifyDataSetChanged()
    }

    companion object {

        private const val ARG_BEHAVIOR = "ARG_BEHAVIOR"

        fun newInstance(behavior: Behavior): NavigationScreen {
            val fragment = CitiesFragment()

            val args = Bundle()
            // Stored as an ordinal, which onShow turns back into a Behavior with
            // Behavior.values().
            args.putInt(ARG_BEHAVIOR, behavior.ordinal)
            fragment.arguments = args

            return fragment.toFeatureScreen()
        }

        fun newAuthInstance() = newInstance(Behavior.AUTH)

        fun newEditInstance() = newInstance(Behavior.EDIT)

        fun newRegistrationInstance() = newInstance(Behavior.REGISTRATION)
    }
}
