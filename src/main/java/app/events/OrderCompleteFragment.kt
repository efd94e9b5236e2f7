/*
 * Shows the details of a ReservedOrder passed in the fragment's arguments. newInstance stores the
 * order in the bundle and wraps the fragment as a navigation screen, and the reservedOrder getter
 * reads it back. initViews writes the price, event, venue, seats and date into the layout. It also
 * makes the highlighted part of the email note tappable to send homeEvent, and lets the user add
 * the event to the device calendar. onAttach connects the close and open-orders buttons to the
 * view model's homeEvent and secondaryEvent.
 */
package app.events

import android.content.Intent
import android.os.Build
import android.provider.CalendarContract
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.analytics3.BaseVmFragment
import app.analytics3.StatusBarHelper
import ru.melrano.syrovel.R.id as ViewIds
import app.deeplink.toFeatureScreen
import app.navigation.NavigationScreen
import app.support.DateFormatter
import app.support.DatePattern
import app.support.StatusBarUtils
import app.ui.helpers.RtlAware
import androidx.core.os.bundleOf
import com.jakewharton.rxbinding3.view.clicks
import java.util.Date
import ru.cynetro.syrovel.domain.entities.impressions.ReservedOrder
import ru.cynetro.syrovel.presentation.views.PriceView
import ru.melrano.syrovel.R

class OrderCompleteFragment : BaseVmFragment<NavigationViewModel>(), RtlAware {
    companion object {

        fun newInstance(reservedOrder: ReservedOrder): NavigationScreen {
            return OrderCompleteFragment().apply {
                // The key must match the one read by reservedOrder, and the order must be
                // Serializable because it is read back with getSerializable.
                arguments = bundleOf("KEY_RESERVED_ORDER" to reservedOrder)
            }.toFeatureScreen()
        }
    }

    /**
     * Created on first viewModel access and reused after that.
     */
    private val viewModelLazy = lazy { obtainViewModel(NavigationViewModel::class.java) }

    /**
     * Read from the arguments again on every access, so each use in initViews goes back to the
     * bundle.
     */
    private val reservedOrder: ReservedOrder
        get() = requireArguments().getSerializable("KEY_RESERVED_ORDER") as ReservedOrder

    override fun getAnalyticsEventName(): String = "OrderCompleteFragment"
    override fun getLayoutId(): Int = R.layout.fragment_order_complete
    override val viewModel get() = viewModelLazy.value


    override val isLayoutRtl: Boolean get() {
        viewModel.homeEvent.accept(Unit)
        return false
    }

    override fun initViews(view: View) {
        val date = reservedOrder.date?.let { DateFormatter.parse(it, DatePattern.DEFAULT) }!!
        requireView().findViewById<PriceView>(ViewIds.priceView).showPrice(null, reservedOrder.price)
        requireView().findViewById<AppCompatTextView>(ViewIds.textViewBonuses).visibility = View.GONE
        requireView().findViewById<AppCompatTextView>(ViewIds.textViewBonuses).text = ""
        requireView().findViewById<AppCompatTextView>(ViewIds.textViewEventName).text = reservedOrder.eventName
        requireView().findViewById<AppCompatTextView>(ViewIds.textViewVenueName).text = reservedOrder.venueName
        requireView().findViewById<AppCompatTextView>(ViewIds.textViewVenueAddress).text = reservedOrder.venueAddress
        // One seance code per line: seats with codes A and B give A and B on separate lines.
        requireView().findViewById<AppCompatTextView>(ViewIds.textViewSeanceCodes).text = reservedOrder.seats.map { it.seanceCode }.joinToString("\n")
        requireView().findViewById<AppCompatTextView>(ViewIds.textViewDateTime).text =
            DateFormatter.format(date, DatePattern.ORDER_DATE_YEAR) + ", " + reservedOrder.time
        // Each seat becomes one line, using the sector template or, when seanceSector is null, the
        // template without a sector; trim drops the newline after the last seat.
        requireView().findViewById<AppCompatTextView>(ViewIds.textViewSeats).text = StringBuilder().apply {
            reservedOrder.seats.forEach {
                if (it.seanceSector != null) {
                    append(getString(R.string.checkout_seat_with_sector_template, it.seanceSector, it.seanceRow, it.seanceSeat))
                } else {
                    append(getString(R.string.checkout_seat_without_sector_template, it.seanceRow, it.seanceSeat))
                }
                append("\n")
            }
        }.trim()


        // Tapping the highlighted text sends homeEvent, the same trigger as the close button.
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                viewModel.homeEvent.accept(Unit)
            }
        }
        val text = getString(R.string.order_complete_email_clarification_text)
        val highlight = getString(R.string.order_complete_email_clarification_highlight)
        // Only the appended highlight carries the span, so the text before it is not clickable.
        requireView().findViewById<AppCompatTextView>(ViewIds.textViewEmailClarification).text = SpannableStringBuilder(text)
            .append(highlight, clickableSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // LinkMovementMethod delivers taps to the ClickableSpan; without it onClick is never
        // called.
        requireView().findViewById<AppCompatTextView>(ViewIds.textViewEmailClarification).movementMethod = LinkMovementMethod.getInstance()

        // Venue name and address joined by a comma, for example X and Y give "X, Y".
        val location = "${reservedOrder.venueName}, " + "${reservedOrder.venueAddress}"
        requireView().findViewById<AppCompatTextView>(ViewIds.textViewAddToCalendar).setOnClickListener {
            // Reuses the date parsed at the start of initViews, captured by the listener.
            addEventToCalendar(reservedOrder.eventName, location, date)
        }


    }

    /**
     * Sets the status bar to bright_lavender; the light-status-bar API exists only from API 23
     * (M), hence the version check.
     */
    override fun hideKeyboard() {
        StatusBarUtils.setStatusBarColor(this, R.color.bright_lavender)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarHelper.disableLightStatusBar(requireActivity())
        }
    }

    /**
     * Opens the calendar app's insert screen prefilled with the title, location and a one-hour
     * slot marked busy.
     */
    fun addEventToCalendar(title: String, location: String, dateTime: Date) {
        val intent = Intent(Intent.ACTION_INSERT).apply {
            data = CalendarContract.Events.CONTENT_URI
            putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, dateTime.time)
            // End time is start plus 60 × 60 × 1000 = 3,600,000 ms, one hour.
            putExtra(CalendarContract.EXTRA_EVENT_END_TIME, dateTime.time + 60 * 60 * 1000)
            putExtra(CalendarContract.Events.TITLE, title)
            putExtra(CalendarContract.Events.EVENT_LOCATION, location)
            putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        // startActivity throws ActivityNotFoundException if no app handles ACTION_INSERT for
        // calendar events.
        startActivity(intent)
    }

    override fun onAttach(vm: NavigationViewModel) {
        // Calls requireView, so the view must exist when this runs; clicks on close trigger
        // homeEvent and clicks on open-orders trigger secondaryEvent through bindTrigger.
        requireView().findViewById<AppCompatImageView>(ViewIds.imageViewClose).clicks().bindTrigger(vm.homeEvent)
        requireView().findViewById<AppCompatTextView>(ViewIds.textViewOpenOrders).clicks().bindTrigger(vm.secondaryEvent)
    }
}
