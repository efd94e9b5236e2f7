/*
 * Forwards the four buttons and the search text to CinemasViewModel as streams and renders two
 * states back. The content mode shows or hides the search field, and the venues list feeds
 * VenuesAdapter. newInstance wraps the fragment as a NavigationScreen.
 */
package app.di.cinemas

import android.view.View
import app.analytics3.BaseVmFragment
import app.deeplink.toFeatureScreen
import app.navigation.NavigationScreen
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.fragment_cinemas_list.*
import ru.melrano.syrovel.R

/**
 * The cinemas list: back, search (the field shows in search mode), the venues map and the filter.
 */
class CinemasListScreen : BaseVmFragment<CinemasViewModel>() {

    companion object {
        fun newInstance(): NavigationScreen = CinemasListScreen().toFeatureScreen()
    }

    @JvmField var venuesAdapter = VenuesAdapter()

    override val viewModel: CinemasViewModel by lazy { createViewModel(CinemasViewModel::class.java) }
    override fun getLayoutId() = R.layout.fragment_cinemas_list
    override fun getAnalyticsEventName() = "cinemas_list_fragment"

    override fun onAttach(vm: CinemasViewModel) {
        buttonBack.clicks().bindTrigger(vm.backClicks)
        buttonSearch.clicks().bindTrigger(vm.searchToggleClicks)
        buttonMap.clicks().bindTrigger(vm.mapClicks)
        buttonFilter.clicks().bindTrigger(vm.filterClicks)
        // skipInitialValue keeps the field's current text from being sent as a query when binding;
        // only later edits reach searchQueries, as strings.
        editTextSearch.textChanges().skipInitialValue().map { it.toString() }.bindTrigger(vm.searchQueries)
        vm.modeRelay.bindStateConsumer(Consumer {
            // Any mode other than SEARCH hides the field with GONE, so it takes no space.
            editTextSearch.visibility = if (it == CinemasViewModel.ContentMode.SEARCH) View.VISIBLE else View.GONE
        })
        vm.venues.getData().bindStateConsumer(Consumer { venuesAdapter.items = it })
    }

    override fun initViews(view: View) {
        recyclerViewCinemas.adapter = venuesAdapter
    }
}
