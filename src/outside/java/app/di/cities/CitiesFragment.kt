package app.di.cities

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.syrovel.R.id as ViewIds
import oe.e_2
import app.navigation.b_2
import ru.cynetro.syrovel.domain.entities.City
import ru.cynetro.syrovel.domain.errorManager.MetricaErrorSignature
import ru.melrano.syrovel.R
import app.deeplink.toFeatureScreen
import app.support.isSpeechRecognizerAvailable
import app.support.toggleKeyboard
import app.analytics3.BaseVmFragment
import app.analytics3.DataState
import app.analytics3.SelectionListener

class CitiesFragment : BaseVmFragment<CitySelectionViewModel>(), SelectionListener {

    private val layoutRes = R.layout.fragment_cities

    private val viewModel: CitySelectionViewModel by lazy {
        obtainViewModel(CitySelectionViewModel::class.java)
    }

    lateinit var citiesAdapter: CitiesAdapter
    private lateinit var searchView: SearchView

    /**
     * Each read builds a new wrapper around the method reference.
     */
    private val citiesObserver: e_2<List<City>> get() = e_2(this::applyCities)
    private val loadStateObserver: e_2<DataState.LoadState> get() = e_2(this::applyLoadState)
    private val searchObserver: e_2<String> get() = e_2(this::onQueryChanged)

    enum class Behavior {
        AUTH, EDIT, REGISTRATION
    }

    override fun getViewModel(): CitySelectionViewModel = viewModel

    override fun bindViewModel(vm: CitySelectionViewModel) {
        bindEvent(bc.c_2.b(requireView().findViewById<Toolbar>(ViewIds.toolbar)), vm.confirmClicks)

        bindEvent(
            bc.c_2.a(requireView().findViewById<Toolbar>(ViewIds.toolbar)).Q { it.itemId == R.id.actionMic },
            vm.menuClicks
        )

        // Queries go to the view model; its searchQuery comes back through searchObserver, which
        // filters the adapter.
        bindEvent(bc.a_2.a(searchView), vm.searchQueries)
        bindEvent(citiesAdapter.cityClicks2, vm.citySelections)

        bindTarget(vm.citiesState.cities(), citiesObserver)
        bindTarget(vm.citiesState.loadState(), loadStateObserver)
        // After reporting the error, the city list is requested again on the IO thread.
        subscribeSource(vm.citiesState.errors()) { error ->
            errorManager.sendError(MetricaErrorSignature.citiesFragmentCitiesResult, error)
            runOnIoThread { vm.loadCities() }
        }
        // After reporting the error, restorePendingCity runs on the IO thread.
        subscribeSource(vm.selectedCityState.errors()) { error ->
            errorManager.sendError(MetricaErrorSignature.citiesFragmentSetCityResult, error)
            runOnIoThread { vm.restorePendingCity() }
        }

        bindTarget(vm.selectedCityState.loadState(), loadingStateHandler())
        bindTarget(vm.searchQuery, searchObserver)
        bindSource(vm.progressState, visibilityHandler())
        bindSource(vm.closeRequests, refreshListener)
    }

    override fun applyBehavior(vm: CitySelectionViewModel) {
        // Reads the ordinal written by newInstance; reordering Behavior changes what stored
        // arguments mean, and an out-of-range value throws. If v0() is null, the behavior stays
        // unchanged.
        v0()?.getInt(ARG_BEHAVIOR)?.let { Behavior.values()[it] }?.let { vm.setBehavior(it) }
    }

    override fun getScreenName(): String = "CitiesFragment"

    override fun getAnalyticsEventName(): String = "Cities"

    override fun getLayoutId(): Int = layoutRes

    override fun initViews(view: View) {
        val toolbar = view.findViewById<Toolbar>(ViewIds.toolbar)
        toolbar.x(R.menu.menu_cities)
        // The mic action is shown only when speech recognition is available.
        toolbar.menu.findItem(R.id.actionMic).isVisible = isSpeechRecognizerAvailable()

        val searchItem = toolbar.menu.findItem(R.id.actionSearch).actionView

        // Throws ClassCastException if the menu's action view is not a SearchView.
        searchView = searchItem as SearchView
        searchView.setQueryHint(Y0(R.string.cities_search_hint))

        val citiesRecycler = view.findViewById<RecyclerView>(ViewIds.citiesList)
        citiesRecycler.layoutManager = LinearLayoutManager(q0())
        // citiesAdapter is lateinit and must be assigned before initViews runs, or this access
        // throws.
        citiesRecycler.adapter = citiesAdapter
        citiesRecycler.q0()
    }

    /**
     * Only the first recognition result is used; an empty list changes nothing.
     */
    override fun onSelectionChanged(speech: List<String>) {
        val query = speech.firstOrNull()

        when {
            query != null -> {
                val searchItem = requireView().findViewById<Toolbar>(ViewIds.toolbar)
                    .menu.findItem(R.id.actionSearch)

                // The search item is expanded before the query is put into searchView.
                searchItem.expandActionView()

                searchView.b0(query, true)

                toggleKeyboard()
            }
        }
    }

    private fun applyCities(cities: List<City>) {
        citiesAdapter.setCities(cities)
        // A full refresh, because setCities replaces every row.
        citiesAdapter.notifyDataSetChanged()
    }

    /**
     * FAILURE hides both the list and the progress view; any other state, including null, shows
     * the list.
     */
    private fun applyLoadState(state: DataState.LoadState?) {
        when (state) {
            DataState.LoadState.LOADING -> {
                requireView().findViewById<View>(ViewIds.citiesList).visibility = View.GONE
                requireView().findViewById<View>(ViewIds.progressContainer).visibility = View.VISIBLE
            }
            DataState.LoadState.FAILURE -> {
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
        citiesAdapter.notifyDataSetChanged()
    }

    companion object {

        private const val ARG_BEHAVIOR = "ARG_BEHAVIOR"

        fun newInstance(behavior: Behavior): b_2 {
            val fragment = CitiesFragment()

            val args = Bundle()
            // Stored as an ordinal so applyBehavior can map it back with Behavior.values().
            args.putInt(ARG_BEHAVIOR, behavior.ordinal)
            fragment.R2(args)

            return fragment.toFeatureScreen()
        }

        fun newAuthInstance() = newInstance(Behavior.AUTH)

        fun newEditInstance() = newInstance(Behavior.EDIT)

        fun newRegistrationInstance() = newInstance(Behavior.REGISTRATION)
    }
}
