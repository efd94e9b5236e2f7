/*
 * Builds the order screen in code by appending views to the LinearLayout receiver. renderOrder
 * walks the legs of the booking's route and adds three children for each leg, in a fixed order: a
 * bold route title, a line with the date, passenger count and cabin, and a segment card built by
 * SegmentCardView.SegmentCardFactory. Each helper creates its view, sets its font and pixel text
 * size from resources, and attaches it with margin layout params, so the on-screen order equals
 * the call order. No state is kept between calls, and nothing is removed first, so calling
 * renderOrder twice appends a second copy.
 */
@file:Suppress("TooManyFunctions")

package flight.order.ui

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.dateformat.DateFormatters
import app.support.HeaderFormatter
import java.time.LocalDateTime
import java.util.Locale
import ru.cynetro.syrovel.domain.entities.CabinType
import ru.cynetro.syrovel.domain.entities.OrderDetails
import ru.melrano.syrovel.R

/**
 * Добавляет на экран все элементы, необходимые для отображения заказа.
 */
fun LinearLayout.renderOrder(
    order: OrderDetails,
    onFareRulesClick: () -> Unit
) {
    // The leg index, not the leg itself, goes to the card factory together with the whole order.
    // Each leg adds exactly three children, so two legs add six views.
    order.airBooking.route.legs.forEachIndexed { legIndex, leg ->

        val segments = leg.segments
        // The passenger count is taken from the whole booking, so every leg shows the same number.
        val passengers = order.airBooking.passengers.count()
        // The cabin and departure come from the first segment and the arrival city from the last
        // one. first() and last() throw NoSuchElementException if a leg has no segments.
        val cabinType = segments.first().cabinType

        addRouteTitle(this, segments.first().departureCityName, segments.last().arrivalCityName)
        addDateAndCabin(this, segments.first().departureDateTime, passengers, cabinType)
        addSegmentCard(this, order, legIndex, onFareRulesClick)
    }
}

private fun addSegmentCard(
    root: LinearLayout,
    fenbeNix: OrderDetails,
    index: Int,
    onFareRulesClick: () -> Unit
) {
    val context = root.context
    val segmentCard = SegmentCardView.SegmentCardFactory.buildOrderCard(
        context, fenbeNix, index, onFareRulesClick
    )
    // The card spans the full width. Its margins are read as pixel sizes from dimension resources.
    val params: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    )
    params.setMargins(
        root.resources.getDimensionPixelSize(R.dimen.margin_medium),
        root.resources.getDimensionPixelSize(R.dimen.margin_xxmedium_large),
        root.resources.getDimensionPixelSize(R.dimen.margin_medium),
        root.resources.getDimensionPixelSize(R.dimen.margin_xsmall)
    )
    root.addView(segmentCard, params)
}

private fun addRouteTitle(root: LinearLayout, departureCityName: String, arrivalCityName: String) {
    val tv = TextView(root.context)
    tv.text = tv.context.getString(
        R.string.placeholder_departure_destination,
        departureCityName,
        arrivalCityName
    )
    tv.typeface = ResourcesCompat.getFont(tv.context, R.font.sbsansdisplay_bold)
    // getDimension already returns pixels, so the size is applied with COMPLEX_UNIT_PX to avoid
    // scaling it a second time.
    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.resources.getDimension(R.dimen.text_xlarge))
    val params: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    )
    // The bottom margin is zero, so the date line added next is spaced from the title only by its
    // own top margin.
    params.setMargins(
        root.resources.getDimensionPixelSize(R.dimen.margin_medium),
        root.resources.getDimensionPixelSize(R.dimen.margin_large_xxs),
        root.resources.getDimensionPixelSize(R.dimen.margin_medium),
        0
    )
    root.addView(tv, params)
}

private fun addDateAndCabin(
    root: LinearLayout,
    date: LocalDateTime,
    passengerCount: Int,
    cabinType: CabinType?
) {
    // The text is built as date, then passengers, then cabin. HeaderFormatter appends into this
    // same builder.
    val sb = StringBuilder()

    sb.append(date.format(DateFormatters.dayMonthFormatter))

    HeaderFormatter.appendPassengers(sb, root.resources, passengerCount)
    HeaderFormatter.appendCabinType(sb, root.resources, cabinType)

    var text = sb.toString()
    // The whole string is lowercased with the device locale, including the month name produced by
    // the date formatter.
    text = text.lowercase(Locale.getDefault())

    val tv = TextView(root.context)
    tv.text = text
    tv.typeface = ResourcesCompat.getFont(tv.context, R.font.sbsansdisplay_regular)
    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.resources.getDimension(R.dimen.text_medium))

    val params: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    )
    params.setMargins(
        root.resources.getDimensionPixelSize(R.dimen.margin_medium),
        root.resources.getDimensionPixelSize(R.dimen.margin_xsmall),
        root.resources.getDimensionPixelSize(R.dimen.margin_medium),
        0
    )
    root.addView(tv, params)
}
