/*
 * Shows the venues where one event runs, with a date selector, a search field and seat selection
 * for a tapped seance. The event arrives as a serialized EventCommonInfo argument set by
 * createInstance. User input from the adapters and widgets flows into relays and consumers of
 * EventVenuesViewModel. Its dates and venues streams flow back into consumers that toggle loading,
 * error, success and empty views and fill the two adapters. There are two separate load states:
 * the dates state controls the whole screen, while the venues state controls only the list area.
 */
package app.di.events

import android.annotation.SuppressLint
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView

import app.analytics3.BaseVmFragment
import app.analytics3.AnalyticsViewModel.LoadState
import app.impressions.checkout2.SeatSelectionSheet
import app.support.fromHtml
import app.support.hideKeyboard
import app.support.requestLocation
import app.ui.helpers.SpacingItemDecoration
import app.ui.helpers.SpacingItemDecoration2
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import decoration.BackgroundItemDecoration
import di.jwt.EventSeanceManifest
import io.reactivex.functions.Consumer

import java.util.Date

import ru.cynetro.syrovel.domain.entities.detailed_events.EventCommonInfo
import ru.cynetro.syrovel.domain.entities.detailed_events.EventSectionsVenueItem
import ru.melrano.syrovel.R

class TicketsFragment : BaseVmFragment<EventVenuesViewModel>() {
    companion object {
        /**
         * Arguments survive fragment recreation, so the event is read back from them through
         * eventCommonInfo instead of being stored in a field.
         */
        fun createInstance(eventCommonInfo: EventCommonInfo): TicketsFragment = TicketsFragment().apply {
            arguments = bundleOf(ARG_EVENT_COMMON_INFO to eventCommonInfo)
        }
    }

    override fun getLayoutId() = R.layout.fragment_tickets
    override fun getAnalyticsEventName() = "TICKETS_FRAGMENT"

    override val viewModel: EventVenuesViewModel by lazy { createViewModel(EventVenuesViewModel::class.java) }

    /**
     * Throws if the fragment has no arguments, for example when it was not created through
     * createInstance.
     */
    private val eventCommonInfo: EventCommonInfo
        @SuppressLint("UseRequireInsteadOfGet")
        get() = arguments!!.getSerializable(ARG_EVENT_COMMON_INFO) as EventCommonInfo

    /**
     * Both adapters must be assigned before initViews and onAttach use them. Otherwise any access
     * throws UninitializedPropertyAccessException.
     */
    lateinit var eventVenuesAdapter: VenueAdapter
    lateinit var shortDateAdapter: DateSelectorAdapter

    /**
     * Uses view!! throughout, so it depends on the fragment's view already existing when it is
     * called.
     */
    override fun onAttach(vm: EventVenuesViewModel) {
        val eventId = eventCommonInfo.id
        vm.loadDates(eventId)

        // Each date selection is paired with the fixed event id, for example (42, selectedDates),
        // so the view model always gets both query parameters together.
        shortDateAdapter.dateSelections.map { selectedDates -> eventId to selectedDates }
            .bindConsumer(vm.paramsConsumer)

        // Tapping a seance in any venue row opens the seat selection sheet for this event, that
        // venue and that seance, shown as a child fragment.
        eventVenuesAdapter.venueSeanceClicks.subscribeTo { (venue, seance) ->
            SeatSelectionSheet.newInstance(
                EventSeanceManifest(
                    event = eventCommonInfo,
                    venue = venue,
                    seance = seance
                )
            ).show(childFragmentManager, "Payment Bottom Sheet")
        }

        view!!.findViewById<AppCompatEditText>(R.id.editTextSearch).textChanges().map { it.toString() }.bindTrigger(vm.searchQueryRelay3)

        // Tapping the map button sends the event title to searchQueryConsumer. This path is
        // separate from the typed query, which goes to searchQueryRelay3.
        view!!.findViewById<AppCompatImageButton>(R.id.buttonOpenMap).clicks().map { eventCommonInfo.title }
            .bindConsumer(vm.searchQueryConsumer)

        vm.dates.state.bindStateConsumer(screenStateConsumer)
        vm.dates.getData().bindStateConsumer(shortDatesConsumer)

        vm.venues.state.bindStateConsumer(searchStateConsumer)
        vm.venues.getData().bindStateConsumer(venuesConsumer)
    }

    override fun initViews(view: View) {
        view.findViewById<TextView>(R.id.textViewTitle).text = eventCommonInfo.title.fromHtml()
        view.findViewById<AppCompatEditText>(R.id.editTextSearch).apply {
            // The close icon stays visible while the field holds text, even without focus. The map
            // button is hidden only while the field has focus.
            onFocusChangeListener =
                View.OnFocusChangeListener { _: View, hasFocus: Boolean ->
                    view.findViewById<AppCompatImageView>(R.id.imageViewCloseSearch).visibility =
                            if (text.isNullOrEmpty().not() || hasFocus) View.VISIBLE else View.GONE
                    view.findViewById<AppCompatImageButton>(R.id.buttonOpenMap).visibility =
                            if (hasFocus) View.GONE else View.VISIBLE
                }
        }

        // The text is cleared before focus is dropped. The focus listener then sees an empty field
        // with no focus, hides the close icon and shows the map button again. Clearing the text
        // also sends an empty string through textChanges.
        view.findViewById<AppCompatImageView>(R.id.imageViewCloseSearch).setOnClickListener {
            hideKeyboard(view.findViewById<AppCompatEditText>(R.id.editTextSearch))
            view.findViewById<AppCompatEditText>(R.id.editTextSearch).apply {
                text?.clear()
                clearFocus()
            }
        }

        view.findViewById<RecyclerView>(R.id.recyclerDates).apply {
            adapter = shortDateAdapter
            addItemDecoration(SpacingItemDecoration2(context, includeEdge = false))
            addItemDecoration(SpacingItemDecoration(context))
        }

        view.findViewById<RecyclerView>(R.id.recyclerViewVenues).apply {
            adapter = eventVenuesAdapter
            addItemDecoration(BackgroundItemDecoration(requireContext()))
        }

        requestLocation { eventVenuesAdapter.userCoordinates = it }
    }

    /**
     * Each of the three full-screen views follows its own flag of the dates load state.
     */
    private val screenStateConsumer = Consumer<LoadState> { state ->
        view!!.findViewById<FrameLayout>(R.id.viewScreenLoading).visibility = if (state.isLoading()) View.VISIBLE else View.GONE
        view!!.findViewById<LinearLayoutCompat>(R.id.viewScreenSuccess).visibility = if (state.isSuccess()) View.VISIBLE else View.GONE
        view!!.findViewById<View>(R.id.viewScreenError).visibility = if (state.isFailure()) View.VISIBLE else View.GONE
    }

    private val shortDatesConsumer = Consumer<List<Date>> { dates ->
        shortDateAdapter.items = dates
    }

    private val searchStateConsumer: Consumer<LoadState> = Consumer { state ->
        view!!.findViewById<FrameLayout>(R.id.viewListLoading).visibility = if (state.isLoading()) View.VISIBLE else View.GONE
        view!!.findViewById<View>(R.id.viewListError).visibility = if (state.isFailure()) View.VISIBLE else View.GONE
        view!!.findViewById<ConstraintLayout>(R.id.viewSearch).visibility = if (state.isSuccess()) View.VISIBLE else View.GONE
        // The venue list and its empty placeholder are only shown after a successful load
        if (state != LoadState.SUCCESS) {
            view!!.findViewById<RecyclerView>(R.id.recyclerViewVenues).visibility = View.GONE
            view!!.findViewById<View>(R.id.viewListEmpty).visibility = View.GONE
        }
    }

    /**
     * An empty result shows viewListEmpty in place of the recycler, and a non-empty one does the
     * reverse. searchStateConsumer hides both again whenever the venues state is not SUCCESS.
     */
    private val venuesConsumer = Consumer<List<EventSectionsVenueItem>> { venueItems ->
        view!!.findViewById<RecyclerView>(R.id.recyclerViewVenues).visibility = if (venueItems.isNotEmpty()) View.VISIBLE else View.GONE
        view!!.findViewById<View>(R.id.viewListEmpty).visibility = if (venueItems.isNotEmpty()) View.GONE else View.VISIBLE
        eventVenuesAdapter.items = venueItems
    }
}


/**
 * The Bundle key shared by createInstance and the eventCommonInfo getter.
 */
private const val ARG_EVENT_COMMON_INFO = "EVENT_COMMON_INFO"
