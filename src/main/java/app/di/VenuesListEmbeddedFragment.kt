/*
 * Shows one event's venue with its seances inside a screen laid out by bottom_sheet_venue_info,
 * using the event, date and venue that newInstance stores in the arguments. onAttach parses the
 * date and starts the load through VenueInfoViewModel. It then binds the holder's state, data and
 * error streams to consumers that toggle the loading, error and content views and fill a
 * single-item adapter. A seance click in that adapter opens SeatSelectionSheet as a child
 * fragment.
 */
package app.di

import android.annotation.SuppressLint
import android.view.View
import androidx.core.os.bundleOf
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.BaseVmFragment
import app.di.events.VenueAdapter
import app.impressions.checkout2.SeatSelectionSheet
import app.support.DatePattern
import app.support.formatDate
import app.support.fromHtml
import app.support.parseDate
import di.jwt.EventSeanceManifest
import kotlinx.android.synthetic.main.bottom_sheet_venue_info.*
import io.reactivex.functions.Consumer
import ru.melrano.syrovel.R
import ru.cynetro.syrovel.domain.entities.detailed_events.EventCommonInfo
import ru.cynetro.syrovel.domain.entities.detailed_events.EventSectionsVenueItem
import ru.cynetro.syrovel.domain.entities.detailed_events.EventVenue
import ru.cynetro.syrovel.domain.errorManager.MetricaErrorSignature
import java.util.Date

class VenuesListEmbeddedFragment : BaseVmFragment<VenueInfoViewModel>() {
    private val parentViewModel by lazy {
        getSharedViewModel(VenueDetailsViewModel::class.java)
    }
    override val viewModel: VenueInfoViewModel by lazy {
        createViewModel(VenueInfoViewModel::class.java)
    }
    override fun getLayoutId(): Int = R.layout.bottom_sheet_venue_info
    override fun getAnalyticsEventName(): String = "venues_list_embedded_fragment"
    /**
     * INITIAL is skipped, so the three views keep their layout visibility until loading starts.
     * For any other state, each view is visible only when its own check on the state holds.
     */
    private val onViewStateChanged = Consumer<BaseViewModel.LoadState> { state ->
        if (state == BaseViewModel.LoadState.INITIAL) return@Consumer
        viewLoading.visibility = if (state.isLoading()) View.VISIBLE else View.GONE
        viewError.visibility = if (state.isFailure()) View.VISIBLE else View.GONE
        layoutContent.visibility = if (state.isSuccess()) View.VISIBLE else View.GONE
    }
    /**
     * The HTML-decoded title replaces the plain one set in initViews, and the view is hidden when
     * it is null or empty. The adapter always receives a one-element list.
     */
    private val onVenueItemSelected = Consumer<EventSectionsVenueItem> { venueItem ->
        val title = eventInfo.title.fromHtml()
        textViewEventTitle.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        textViewEventTitle.text = title
        eventVenueSingleAdapter.items = listOf(venueItem)
    }

    /**
     * Both onAttach and initViews read this, so it must be assigned before either runs. Reading it
     * unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var eventVenueSingleAdapter: VenueAdapter

    /**
     * Re-read from the arguments on every access. The `!!` throws when there are no arguments, and
     * the cast fails when the stored value is null or of another type.
     */
    private val eventInfo: EventCommonInfo
        @SuppressLint("UseRequireInsteadOfGet")
        get() = arguments!!.getSerializable("event_info") as EventCommonInfo

    private val eventVenue: EventVenue
        @SuppressLint("UseRequireInsteadOfGet")
        get() = arguments!!.getSerializable("venue") as EventVenue

    /**
     * If the stored string cannot be parsed into a date, this throws before any load or binding
     * happens.
     */
    override fun onAttach(vm: VenueInfoViewModel) {
        val info = eventInfo
        // The date is kept in the arguments as a formatted string, see newInstance
        val date = getStringArg(arguments, "selected_date").parseDate()
            ?: throw IllegalStateException("Date in ${VenuesListEmbeddedFragment::class.simpleName} is messed up")
        vm.loadVenue(info, date, eventVenue)
        // Each clicked venue and seance pair, with the event info, becomes the manifest for a new
        // seat selection sheet.
        eventVenueSingleAdapter.venueSeanceClicks.subscribeTo { (venue, seance) ->
            val seanceManifest = EventSeanceManifest(eventInfo, venue, seance)
            SeatSelectionSheet.newInstance(seanceManifest).show(childFragmentManager, "Payment Bottom Sheet")
        }
        vm.venueItems.state.bindStateConsumer(onViewStateChanged)
        vm.venueItems.getData().bindStateConsumer(onVenueItemSelected)
        // Load errors are only reported to errorManager here. The visible error view is driven by
        // the state consumer.
        vm.venueItems.error.bindObservableFn { error ->
            errorManager.sendError(MetricaErrorSignature.VenueInfoEmbeddedFragmentScreenEventVenueResult, error)
        }
    }

    override fun initViews(view: View) {
        textViewEventTitle.text = eventInfo.title
        eventVenuesRecyclerView.adapter = eventVenueSingleAdapter
    }

    override fun hideKeyboard() {}

    companion object {
        /**
         * All three parameters may be null. The date is stored as a string formatted with
         * DatePattern.DEFAULT, not as a Date.
         */
        fun newInstance(
            eventInfo: EventCommonInfo?,
            selectedDate: Date?,
            eventVenue: EventVenue?
        ): VenuesListEmbeddedFragment {
            return VenuesListEmbeddedFragment().apply {
                arguments = bundleOf(
                    "event_info" to eventInfo,
                    "selected_date" to selectedDate?.formatDate(DatePattern.DEFAULT),
                    "venue" to eventVenue
                )
            }
        }

    }
}
