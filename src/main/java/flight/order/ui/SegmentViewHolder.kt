/*
 * Fills one segment row from a SegmentCardView.Segment: airline, flight number, duration, the
 * departure and arrival blocks, then luggage, hand luggage, refund terms and the fare-rules link.
 * bind is the only public entry point and writes each view it touches every time, so a recycled
 * holder does not keep text from an earlier segment. Each optional view has its visibility set in
 * both branches, which keeps a stale view from staying visible after recycling. For the luggage
 * and refund lines, colour and icon switch on one condition, so they always agree with each other.
 */
package flight.order.ui

import android.content.res.Resources
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dateformat.DateFormatters
import app.support.loadImage
import app.support.setTextColorRes
import app.time.minutesOfHour
import app.ui.helpers.setThrottleClickListener
import java.time.Duration
import java.time.Period
import ru.cynetro.syrovel.domain.entities.RefundType
import ru.cynetro.syrovel.domain.entities.travel.flight.Weight
import ru.melrano.syrovel.R
import ui.binding.SegmentDetailsBinding

/**
 * [RecyclerView.ViewHolder] для разметки [SegmentDetailsBinding],
 * используемой для отображения отдельных сегментов перелета.
 */
class SegmentViewHolder(private val binding: SegmentDetailsBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Read through the root view on every access rather than stored in a field.
     */
    private val resources: Resources
        get() = binding.root.resources

    /**
     * Отображает информацию о ручной клади с указанием веса, если он известен.
     * В противном случае скрывает элемент.
     */
    private fun bindHandLuggage(textView: TextView, handLuggageWeight: Weight?) {
        // Visibility is set before the early return, so a recycled row that showed hand luggage is
        // hidden when the new segment has none.
        if (handLuggageWeight != null)
            textView.visibility = View.VISIBLE
        else {
            textView.visibility = View.GONE
            return
        }

        // handLuggageWeight is smart-cast to non-null here because the null case has already
        // returned.
        textView.text = textView.resources.getString(
            R.string.placeholder_included_hand_luggage_description,
            handLuggageWeight.value,
            handLuggageWeight.unit
        )
    }

    /**
     * Отображает информацию о наличии или отсутствии багажа:
     * количество мест [luggageCount] и вес [luggageWeight], если он известен.
     */
    @Suppress("SameParameterValue")
    private fun bindLuggage(textView: TextView, luggageCount: Int, luggageWeight: Weight?) {
        // A count of zero or less means no luggage, even when a weight is given.
        val haveLuggage = luggageCount > 0

        // Count 2 with a weight gives the full line, with the plural "place" form chosen for 2 and
        // the weight. Count 1 with a null weight gives the generic included text. Count 0 gives
        // the no-luggage text whatever the weight is.
        textView.text = if (haveLuggage && (luggageWeight != null)) {
            // Багаж включен
            resources.getString(
                R.string.placeholder_included_luggage_description,
                resources.getQuantityString(R.plurals.place, luggageCount, luggageCount),
                luggageWeight.value,
                luggageWeight.unit
            )
        } else if (haveLuggage) {
            // Багаж включен, вес неизвестен
            resources.getString(R.string.luggage_included)
        } else {
            // Багаж не включен
            resources.getString(R.string.no_luggage)
        }

        // The dimmed colour and the "no" icon depend only on haveLuggage, not on whether the
        // weight is known.
        textView.setTextColorRes(if (haveLuggage) R.color.black else R.color.black_50)
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (haveLuggage) R.drawable.ic_luggage_yes_24 else R.drawable.ic_luggage_no_24, 0, 0, 0
        )
    }

    private fun bindRefund(textView: TextView, refundType: RefundType) {
        val resources = textView.resources

        // This when is used as an expression, so it must cover every RefundType value. Adding a
        // value stops compilation until it gets a string.
        textView.text = resources.getString(
            when (refundType) {
                RefundType.REFUNDABLE -> R.string.refundable_description
                RefundType.REFUNDABLE_WITH_PENALTY -> R.string.refundable_with_penalty_description
                RefundType.NO_REFUNDABLE -> R.string.non_refundable_description
            }
        )

        // Only fully refundable fares get the normal colour and the "yes" icon. A refund with
        // penalty is shown dimmed, like a non-refundable fare.
        val isRefundable = refundType == RefundType.REFUNDABLE

        textView.setTextColorRes(if (isRefundable) R.color.black else R.color.black_50)
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (isRefundable) R.drawable.ic_refund_yes_24 else R.drawable.ic_refund_no_24, 0, 0, 0
        )
    }

    fun bind(segment: SegmentCardView.Segment) {
        // Бинды на разметку
        binding.airlineLogoImageView.loadImage(
            link = segment.airlineLogoUrl,
        )
        binding.airlineTextView.text = segment.airlineName

        binding.flightTextView.text = resources.getString(
            R.string.flight_number,
            segment.airlineAbbreviation,
            segment.flightNumber
        )

        // Расчет времени полета
        val duration = Duration.between(segment.departureDateTime, segment.arrivalDateTime)
        // The duration comes from two LocalDateTime values, which carry no zone. A flight from
        // 10:30 to 13:05 gives 2 for hours and 35 for the minute part.
        binding.durationTextView.text = resources.getString(
            R.string.placeholder_hours_minutes, duration.toHours(), duration.minutesOfHour()
        )

        // Блок «Вылет»
        binding.departureTimeTextView.text = segment.departureDateTime.format(
            DateFormatters.timeFormatter
        )
        binding.departureDateTextView.text = segment.departureDateTime.format(
            DateFormatters.dateFormatter
        )
        binding.departurePlaceTextView.text = resources.getString(
            R.string.placeholder_city_airport_iata,
            segment.departureCityName,
            segment.departureAirportName,
            segment.departureAirportIataCode
        )

        // Блок «Прилет»
        binding.arrivalTimeTextView.text = segment.arrivalDateTime.format(
            DateFormatters.timeFormatter
        )

        // The days come from calendar dates, not hours. Leaving at 23:00 on the 5th and landing at
        // 06:00 on the 6th gives 1, while a same-day arrival gives 0 and hides the label.
        val days = Period.between(
            segment.departureDateTime.toLocalDate(),
            segment.arrivalDateTime.toLocalDate()
        ).days

        binding.additionalDaysTextView.visibility = if (days > 0) View.VISIBLE else View.GONE
        // The text is set even when the label is hidden, so the view always holds the current
        // segment's value.
        binding.additionalDaysTextView.text =
            resources.getString(R.string.flight_order_time_to_additional_days, days)

        binding.arrivalDateTextView.text = segment.arrivalDateTime.format(
            DateFormatters.dateFormatter
        )
        binding.arrivalPlaceTextView.text = resources.getString(
            R.string.placeholder_city_airport_iata,
            segment.arrivalCityName,
            segment.arrivalAirportName,
            segment.arrivalAirportIataCode
        )

        // Багаж
        bindLuggage(binding.luggageTextView, segment.luggageCount, segment.luggageWeight)

        // Отображение ручной клади
        bindHandLuggage(binding.handLuggageTextView, segment.handLuggageWeight)

        // Отображение условий возврата
        bindRefund(binding.refundTextView, segment.refundType)

        // Правила тарифа
        segment.onFareRulesClick?.let { onClick ->
            binding.fareRulesTextView.visibility = View.VISIBLE
            // let returns Unit, which is non-null, so the run branch runs only when the callback
            // itself is null, and then it hides the link.
            binding.fareRulesTextView.setThrottleClickListener(action = { onClick.invoke() })
        } ?: run { binding.fareRulesTextView.visibility = View.GONE }
    }
}
