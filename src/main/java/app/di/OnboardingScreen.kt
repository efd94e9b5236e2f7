/*
 * The venue and the optional event info travel in the arguments as Serializable values and are
 * handed to EventsForVenueViewModel. The view model's venue, dates and events states then drive
 * the title and the two lists. Date taps from DateSelectorAdapter flow back into the view model's
 * date relay, and event preview taps go to its event click listener.
 */
package app.di

import android.view.View
import androidx.core.os.bundleOf
import app.analytics3.BaseVmFragment
import app.di.events.DateSelectorAdapter
import app.di.events.EventSectionAdapter
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.fragment_venue_events.*
import ru.cynetro.syrovel.domain.entities.detailed_events.EventCommonInfo
import ru.cynetro.syrovel.domain.entities.detailed_events.EventVenue
import ru.melrano.syrovel.R

/**
 * The events of one venue: its dates, and the events of the picked date (the first one at start).
 * A tapped event opens its card.
 */
class OnboardingScreen : BaseVmFragment<EventsForVenueViewModel>() {

    companion object {
        fun newInstance(venue: EventVenue, eventInfo: EventCommonInfo? = null) = OnboardingScreen().apply {
            // Both values are stored as Serializable under "venue" and "event_info"; a null
            // eventInfo is stored as null.
            arguments = bundleOf("venue" to venue, "event_info" to eventInfo)
        }
    }

    var eventSectionAdapter = EventSectionAdapter()
    var dateSelectorAdapter = DateSelectorAdapter()

    override val viewModel: EventsForVenueViewModel by lazy { createViewModel(EventsForVenueViewModel::class.java) }
    override fun getLayoutId() = R.layout.fragment_venue_events
    override fun getAnalyticsEventName() = "venue_events_fragment"

    override fun onAttach(vm: EventsForVenueViewModel) {
        // setupVenue runs before any state is bound. The venue must be present, because
        // requireArguments() throws without arguments and the cast fails on a missing venue, while
        // event_info may be null.
        vm.setupVenue(requireArguments().getSerializable("venue") as EventVenue, arguments?.getSerializable("event_info") as EventCommonInfo?)
        vm.venueState.getData().bindStateConsumer(Consumer { textViewTitle.text = it.title })
        vm.datesState.getData().bindStateConsumer(Consumer { dateSelectorAdapter.items = it })
        // Dates picked in the adapter are pushed into the view model's dateSelectRelay.
        dateSelectorAdapter.dateSelections.bindTrigger(vm.dateSelectRelay)
        vm.eventsState.getData().bindStateConsumer(Consumer { eventSectionAdapter.items = it })
        eventSectionAdapter.getPreviewClickRelay().bindConsumer(vm.eventClickListener)
    }

    override fun initViews(view: View) {
        recyclerViewDates.adapter = dateSelectorAdapter
        recyclerViewEvents.adapter = eventSectionAdapter
    }
}
