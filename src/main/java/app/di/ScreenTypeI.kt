/*
 * Loads venues through VenueSearchViewModel and mirrors every loaded list into a
 * VenueDetailsViewModel shared with the enclosing screen. The event info and date reach the
 * fragment as arguments, the date as text, and are read back in onAttach. Taps on a venue go
 * straight to the parent's venueSelectRelay, not to this fragment's own view model.
 */
package app.di

import android.view.View
import androidx.core.os.bundleOf
import app.analytics3.BaseVmFragment
import app.di.cinemas.VenuesAdapter
import app.support.DatePattern
import app.support.formatDate
import app.support.parseDate
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.fragment_venues_list.*
import ru.cynetro.syrovel.domain.entities.detailed_events.EventCommonInfo
import ru.cynetro.syrovel.domain.entities.detailed_events.EventVenue
import ru.melrano.syrovel.R
import java.util.Date

/**
 * The venues list of the venues map's sheet: the venues of an event on a date, or all cinemas when
 * either is missing. The loaded venues are put on the map; a tapped venue is selected there.
 */
class ScreenTypeI : BaseVmFragment<VenueSearchViewModel>() {

    companion object {
        fun newInstance(eventInfo: EventCommonInfo?, selectedDate: Date?) = ScreenTypeI().apply {
            arguments = bundleOf(
                "event_info" to eventInfo,
                "selected_date" to selectedDate?.formatDate(DatePattern.DEFAULT)
            )
        }
    }

    @JvmField var venuesAdapter = VenuesAdapter()

    private val parentViewModel by lazy { getSharedViewModel(VenueDetailsViewModel::class.java) }
    override val viewModel: VenueSearchViewModel by lazy { createViewModel(VenueSearchViewModel::class.java) }
    override fun getLayoutId() = R.layout.fragment_venues_list
    override fun getAnalyticsEventName() = "venues_list_fragment"

    override fun onAttach(vm: VenueSearchViewModel) {
        vm.loadVenues(arguments?.getSerializable("event_info") as EventCommonInfo?, getStringArg(arguments, "selected_date").parseDate())
        // Both states end in showVenues: plain venues are passed as they are, and venue items are
        // first mapped to their venue, so the adapter and the parent always receive a
        // List<EventVenue>.
        vm.venuesState.getData().bindStateConsumer(Consumer { showVenues(it) })
        vm.venueItemsState.getData().bindStateConsumer(Consumer { items -> showVenues(items.map { it.venue }) })
        venuesAdapter.clickRelay.bindTrigger(parentViewModel.venueSelectRelay)
    }

    /**
     * Keeps the list and the parent in step: each list shown here replaces the adapter items and
     * is also passed to the parent's setVenues.
     */
    private fun showVenues(venues: List<EventVenue>) {
        venuesAdapter.items = venues
        parentViewModel.setVenues(venues)
    }

    override fun initViews(view: View) {
        recyclerViewVenues.adapter = venuesAdapter
    }
}
