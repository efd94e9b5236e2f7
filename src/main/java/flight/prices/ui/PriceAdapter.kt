/*
 * Shows flight price offers in a RecyclerView, one card per PriceViewItem, with an outbound leg
 * block, an optional return leg block, the price, bonus amounts and cheapest or fastest badges.
 * updatePrices replaces the adapter's own list and triggers a full rebind. onBindViewHolder hands
 * each holder its item, the shared click relay and the current bonus callback.
 * PriceViewHolder.bind fills every view on each call and resets visibility and listeners, so a
 * recycled card does not keep state from its previous item. Card taps go into a relay that outside
 * code reads through priceClicks; bonus taps go straight to the lambda set by
 * setBonusClickListener.
 */
package flight.prices.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView

import app.dateformat.DateFormatters
import app.support.formatWithSpaces
import app.support.loadImage
import app.ui.helpers.setThrottleClickListener

import misato.BenefitMode

import flight.results.PriceViewItem

import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay

import io.reactivex.Observable

import java.time.Duration
import java.time.Period
import java.time.temporal.ChronoUnit
import java.util.concurrent.TimeUnit

import ru.melrano.syrovel.R

import ui.binding.FlightPreviewItemBinding

class PriceAdapter : RecyclerView.Adapter<PriceAdapter.PriceViewHolder>() {

    /**
     * Exposes the relay only as an Observable, so subscribers can listen for tapped items but
     * cannot push items into the stream themselves.
     */
    val priceClicks: Observable<PriceViewItem> get() = priceClicksRelay
    /**
     * toSerialized wraps the PublishRelay so that accept calls from different threads are
     * delivered one at a time. A PublishRelay keeps no last value, so a subscriber only sees taps
     * made after it subscribes.
     */
    private val priceClicksRelay = PublishRelay.create<PriceViewItem>().toSerialized()

    /**
     * The adapter owns this list; updatePrices copies into it rather than keeping the caller's
     * list, so later changes to that list do not reach the adapter unnoticed.
     */
    private var prices: MutableList<PriceViewItem> = mutableListOf()

    /**
     * Read at bind time and captured by each card's bonus listeners, so a new value set here only
     * reaches rows bound after the change.
     */
    private var onBonusClick: ((BenefitMode, Int) -> Unit)? = null

    /**
     * Only one view type exists, so viewType is ignored and every holder is inflated from the same
     * layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PriceViewHolder =
        PriceViewHolder.FACTORY.create(parent)

    override fun onBindViewHolder(holder: PriceViewHolder, position: Int) {
        // Every bind passes the same relay instance, so taps on all rows merge into the single
        // priceClicks stream.
        holder.bind(prices[position], priceClicksRelay, onBonusClick)
    }

    class PriceViewHolder(private val binding: FlightPreviewItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Forwards the tapped item into the relay; the view argument is accepted but not used.
         */
        private fun onItemClick(
            onClick: Relay<PriceViewItem>,
            priceViewItem: PriceViewItem,
            view: View,
        ) {
            onClick.accept(priceViewItem)
        }

        private fun bindToAirlineLogo(binding: FlightPreviewItemBinding, priceViewItem: PriceViewItem) {
            // The outbound logo comes from firstAirlineImage and is scaled with a fit-center
            // transform, so the whole logo stays visible inside the image view.
            binding.flightToLayout.imgAirlineLogo.loadImage(priceViewItem.firstAirlineImage, requestOptions = com.bumptech.glide.request.RequestOptions.fitCenterTransform())
        }

        private fun bindFromAirlineLogo(binding: FlightPreviewItemBinding, priceViewItem: PriceViewItem) {
            binding.flightFromLayout.imgAirlineLogo.loadImage(priceViewItem.secondAirlineImage, requestOptions = com.bumptech.glide.request.RequestOptions.fitCenterTransform())
        }

        private fun bindToOrigin(binding: FlightPreviewItemBinding, priceViewItem: PriceViewItem) {
            // The outbound origin is the origin of the first segment of the first leg. Throughout
            // this holder, first() and last() throw if legs or segments are empty, so each bound
            // route needs at least one leg with one segment.
            binding.flightToLayout.tvAirportFrom.text = priceViewItem.price.route.legs.first().segments.first().origin
        }

        private fun bindFromOrigin(binding: FlightPreviewItemBinding, priceViewItem: PriceViewItem) {
            // The return origin comes from the last leg. bind calls this only when there is more
            // than one leg, so it never repeats the outbound leg.
            binding.flightFromLayout.tvAirportFrom.text = priceViewItem.price.route.legs.last().segments.first().origin
        }

        private fun bindToDestination(
            binding: FlightPreviewItemBinding,
            priceViewItem: PriceViewItem
        ) {
            binding.flightToLayout.tvAirportWhere.text = priceViewItem.price.route.legs.first().segments.last().destination
        }

        private fun bindFromDestination(
            binding: FlightPreviewItemBinding,
            priceViewItem: PriceViewItem
        ) {
            binding.flightFromLayout.tvAirportWhere.text = priceViewItem.price.route.legs.last().segments.last().destination
        }

        private fun bindBonuses(
            binding: FlightPreviewItemBinding,
            priceViewItem: PriceViewItem,
            onBonusClick: ((BenefitMode, Int) -> Unit)?
        ) {
            // Picks the first bonus entry with each currency code; a missing list or a missing
            // code leaves the value null.
            val milesBonus = priceViewItem.price.bonusesProduce?.firstOrNull { it.currency == "AFL" }
            val bonusesBonus = priceViewItem.price.bonusesProduce?.firstOrNull { it.currency == "BON" }
            // When no matching bonus exists, the null value is still passed into the format
            // resource, so the text is set even then.
            binding.priceLayout.tvMiles.text =
                binding.root.resources.getString(R.string.add_count, milesBonus?.value)
            binding.priceLayout.tvSyrovel.text =
                binding.root.resources.getString(R.string.add_count, bonusesBonus?.value)
            // Because holders are recycled, the listener is cleared when this item has no bonus.
            // Otherwise a tap could still fire the previous item's bonus callback and amount.
            if (milesBonus != null)
                binding.priceLayout.lvMiles.setThrottleClickListener {
                    onBonusClick?.invoke(BenefitMode.MILES, milesBonus.value)
                }
            else
                binding.priceLayout.lvMiles.setOnClickListener(null)
            if (bonusesBonus != null)
                binding.priceLayout.lvSyrovel.setThrottleClickListener {
                    onBonusClick?.invoke(BenefitMode.BONUSES, bonusesBonus.value)
                }
            else
                binding.priceLayout.lvSyrovel.setOnClickListener(null)
        }

        private fun bindToDeparture(binding: FlightPreviewItemBinding, priceViewItem: PriceViewItem) {
            binding.flightToLayout.tvTimeFrom.text =
                priceViewItem.price.route.legs.first().segments.first()
                    .departureDateTime.format(DateFormatters.timeFormatter)
        }

        private fun bindFromDeparture(binding: FlightPreviewItemBinding, priceViewItem: PriceViewItem) {
            binding.flightFromLayout.tvTimeFrom.text =
                priceViewItem.price.route.legs.last().segments.first()
                    .departureDateTime.format(DateFormatters.timeFormatter)
        }

        private fun bindToDuration(binding: FlightPreviewItemBinding, priceViewItem: PriceViewItem) {
            val departureDate =
                priceViewItem.price.route.legs.first().segments.first().departureDateTime.toLocalDate()
            val arrivalDate =
                priceViewItem.price.route.legs.first().segments.last().arrivalDateTime.toLocalDate()

            // Uses only the day part of the Period between the two calendar dates. For example,
            // leaving in the late evening and landing after midnight on the next calendar date
            // gives 1, and the extra-days label shows 1.
            val days = Period.between(departureDate, arrivalDate).days

            binding.flightToLayout.tvTimeTo.timeTo.text = priceViewItem.price.route.legs.first().segments.last()
                .arrivalDateTime.format(DateFormatters.timeFormatter)

            // Visibility is set in both branches so a recycled card that showed extra days for its
            // last item hides the label again.
            if (days > 0) {
                binding.flightToLayout.tvTimeTo.additionalDays.visibility = View.VISIBLE
                binding.flightToLayout.tvTimeTo.additionalDays.text =
                    binding.root.resources.getString(R.string.flight_order_time_to_additional_days, days)
            } else {
                binding.flightToLayout.tvTimeTo.additionalDays.visibility = View.GONE
            }
        }

        private fun bindFromDuration(
            binding: FlightPreviewItemBinding,
            priceViewItem: PriceViewItem
        ) {
            val departureDateTime =
                priceViewItem.price.route.legs.last().segments.first().departureDateTime
            val arrivalDateTime =
                priceViewItem.price.route.legs.last().segments.last().arrivalDateTime

            // Calendar days between departure and arrival dates
            val diffDays =
                ChronoUnit.DAYS.between(departureDateTime.toLocalDate(), arrivalDateTime.toLocalDate())

            binding.flightFromLayout.tvTimeTo.timeTo.text = priceViewItem.price.route.legs.last().segments.last()
                .arrivalDateTime.format(DateFormatters.timeFormatter)

            if (diffDays > 0) {
                binding.flightFromLayout.tvTimeTo.additionalDays.visibility = View.VISIBLE
                binding.flightFromLayout.tvTimeTo.additionalDays.text =
                    binding.root.resources.getString(
                        R.string.flight_order_time_to_additional_days,
                        diffDays
                    )
            } else {
                binding.flightFromLayout.tvTimeTo.additionalDays.visibility = View.GONE
            }
        }

        private fun bindPrice(binding: FlightPreviewItemBinding, priceViewItem: PriceViewItem) {
            binding.priceLayout.priceText.text = binding.root.resources.getString(
                R.string.common_price_in_ruble,
                priceViewItem.price.price.formatWithSpaces()
            )
        }

        private fun bindStatuses(
            binding: FlightPreviewItemBinding,
            priceViewItem: PriceViewItem
        ) {
            // Clears the badges added for the item this holder showed before; without this, each
            // rebind would stack more badges onto the card.
            binding.priceStatusesLayout.removeAllViews()

            if (!priceViewItem.isCheapest && !priceViewItem.isFastest) {
                binding.priceStatusesLayout.visibility = View.GONE
            } else {
                // The margin goes only on the fastest badge, and only when the cheapest badge sits
                // before it, so a lone badge starts flush with the layout.
                val shouldMargin = priceViewItem.isCheapest && priceViewItem.isFastest

                if (priceViewItem.isCheapest) {
                    addStatusView(binding.priceStatusesLayout, R.string.cheapest, R.drawable.pin_flight, false)
                }
                if (priceViewItem.isFastest) {
                    addStatusView(binding.priceStatusesLayout, R.string.fastest, R.drawable.pin_flight_yellow, shouldMargin)
                }
            }
        }

        private fun addStatusView(
            priceStatusesLayout: LinearLayout,
            @StringRes textRes: Int,
            @DrawableRes iconRes: Int,
            shouldMargin: Boolean
        ) {
            // The container is made visible here, because bindStatuses may have hidden it while
            // binding an earlier item.
            priceStatusesLayout.visibility = View.VISIBLE

            // Inflated with attachToRoot false, so the view is attached only by the addView call
            // below, with the wrap-content params built here.
            val view =
                LayoutInflater.from(priceStatusesLayout.context).inflate(R.layout.flight_item_status_layout, priceStatusesLayout, false)
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            view.findViewById<TextView>(R.id.status_text_view).setText(textRes)
            view.findViewById<ImageView>(R.id.circle_image_view).setImageResource(iconRes)

            if (shouldMargin) {
                val offset = view.resources.getDimensionPixelOffset(R.dimen.margin_medium)
                layoutParams.setMargins(offset, 0, 0, 0)
                view.layoutParams = layoutParams
            }

            // The same params object is passed to addView in both cases, so the left margin is
            // applied whenever shouldMargin was true.
            priceStatusesLayout.addView(view, layoutParams)
        }

        private fun bindToTravelTime(
            binding: FlightPreviewItemBinding,
            priceViewItem: PriceViewItem
        ) {
            binding.flightToLayout.tvFlightTime.text =
                priceViewItem.price.travelTimeLegs?.run { formatDurationMillis(first() * 1000L) }
        }

        private fun bindFromTravelTime(
            binding: FlightPreviewItemBinding,
            priceViewItem: PriceViewItem
        ) {
            binding.flightFromLayout.tvFlightTime.text =
                priceViewItem.price.travelTimeLegs?.run { formatDurationMillis(last() * 1000L) }
        }

        private fun bindToTransfers(
            binding: FlightPreviewItemBinding,
            priceViewItem: PriceViewItem
        ) {

            // Transfers are segments minus one: one segment means a direct flight, and three
            // segments give 2 transfers.
            val transfers = priceViewItem.price.route.legs.first().segments.size - 1
            val string = when {
                // Zero uses a plain string instead of the plural resource; any other count is
                // passed both as the plural quantity and as the format argument.
                transfers == 0 -> binding.root.resources.getString(R.string.no_transfer)
                else -> binding.root.resources.getQuantityString(R.plurals.transfer, transfers, transfers)
            }

            binding.flightToLayout.tvTransferCount.text = string

            when {
                // With exactly two segments, the description is the layover time, from the arrival
                // of the first segment to the departure of the last one.
                transfers == 1 -> {
                    val duration =
                        Duration.between(
                            priceViewItem.price.route.legs.first().segments.first()
                                .arrivalDateTime,
                            priceViewItem.price.route.legs.first().segments.last().departureDateTime
                        )
                    binding.flightToLayout.tvTransferDescription.text = duration.formatDuration()
                    binding.flightToLayout.tvTransferDescription.visibility = View.VISIBLE
                }
                transfers > 1 -> {
                    val transferDestinations = mutableListOf<String>()
                    // Takes the destination of every segment except the last, which gives the
                    // transfer airports. For 3 segments these are the destinations of segments 0
                    // and 1, joined with the default ", " separator.
                    repeat(transfers) { i ->
                        transferDestinations.add(priceViewItem.price.route.legs.first().segments[i].destination)
                    }
                    binding.flightToLayout.tvTransferDescription.visibility = View.VISIBLE
                    binding.flightToLayout.tvTransferDescription.text = transferDestinations.joinToString()
                }
                transfers == 0 -> {
                    binding.flightToLayout.tvTransferDescription.visibility = View.GONE
                }
            }
        }

        private fun bindFromTransfers(
            binding: FlightPreviewItemBinding,
            priceViewItem: PriceViewItem
        ) {

            // Mirrors bindToTransfers for the last leg and writes to the return block's views.
            val transfers = priceViewItem.price.route.legs.last().segments.size - 1
            binding.flightFromLayout.tvTransferCount.text =
                binding.root.resources.getQuantityString(R.plurals.transfer, transfers)

            binding.flightFromLayout.tvTransferCount.text = when {
                transfers == 0 -> binding.root.resources.getString(R.string.no_transfer)
                else -> binding.root.resources.getQuantityString(R.plurals.transfer, transfers, transfers)
            }

            when {
                transfers == 1 -> {
                    val duration =
                        Duration.between(
                            priceViewItem.price.route.legs.last().segments.first()
                                .arrivalDateTime,
                            priceViewItem.price.route.legs.last().segments.last()
                                .departureDateTime
                        )
                    binding.flightFromLayout.tvTransferDescription.text = duration.formatDuration()
                    binding.flightFromLayout.tvTransferDescription.visibility = View.VISIBLE
                }
                transfers > 1 -> {
                    val transferDestinations = mutableListOf<String>()
                    repeat(transfers) { i ->
                        transferDestinations.add(priceViewItem.price.route.legs.last().segments[i].destination)
                    }
                    binding.flightFromLayout.tvTransferDescription.visibility = View.VISIBLE
                    binding.flightFromLayout.tvTransferDescription.text = transferDestinations.joinToString()
                }
                transfers == 0 -> {
                    binding.flightFromLayout.tvTransferDescription.visibility = View.GONE
                }
            }
        }


        /**
         * Splits milliseconds into whole hours and the remaining minutes, with seconds dropped.
         * For example, 9,000 seconds becomes 9,000,000 ms, which gives 2 hours and 150 - 120 = 30
         * minutes, each padded to two digits.
         */
        private fun formatDurationMillis(duration: Long): String {
            val hours = TimeUnit.MILLISECONDS.toHours(duration)
            val minutes =
                TimeUnit.MILLISECONDS.toMinutes(duration) - TimeUnit.HOURS.toMinutes(
                    TimeUnit.MILLISECONDS.toHours(
                        duration
                    )
                )
            return String.format(
                "%02d ч %02d м",
                hours,
                minutes
            )
        }

        /**
         * Formats a layover the same way, without spaces between number and unit: 95 minutes gives
         * 1 hour and 95 % 60 = 35 minutes.
         */
        private fun Duration.formatDuration(): String {
            val hours = this.toHours()
            val minutes = this.toMinutes() % 60
            return String.format("%02dч %02dм", hours, minutes)
        }

        /**
         * Runs on every bind, and every view this method touches is reset, so a recycled card
         * shows only the new item's data. The outbound block is always filled; the return block
         * needs at least two legs.
         */
        fun bind(
            priceViewItem: PriceViewItem,
            onClick: Relay<PriceViewItem>,
            onBonusClick: ((BenefitMode, Int) -> Unit)?,
        ) {
            // A new listener is set on each bind so that it captures the current item rather than
            // the one this holder showed before.
            binding.root.setOnClickListener { onItemClick(onClick, priceViewItem, it) }
            bindStatuses(binding, priceViewItem)
            bindPrice(binding, priceViewItem)
            bindBonuses(binding, priceViewItem, onBonusClick)
            bindToAirlineLogo(binding, priceViewItem)
            bindToDeparture(binding, priceViewItem)
            bindToDuration(binding, priceViewItem)
            bindToOrigin(binding, priceViewItem)
            bindToDestination(binding, priceViewItem)
            bindToTravelTime(binding, priceViewItem)
            bindToTransfers(binding, priceViewItem)

            // With a single leg, the return block and the divider are hidden instead of filled, so
            // a recycled card drops the return data left over from a round-trip item.
            if (priceViewItem.price.route.legs.size > 1) {
                bindFromAirlineLogo(binding, priceViewItem)
                bindFromDeparture(binding, priceViewItem)
                bindFromDuration(binding, priceViewItem)
                bindFromOrigin(binding, priceViewItem)
                bindFromDestination(binding, priceViewItem)
                bindFromTravelTime(binding, priceViewItem)
                bindFromTransfers(binding, priceViewItem)
                binding.flightFromLayout.root.visibility = View.VISIBLE
                binding.divider.visibility = View.VISIBLE
            } else {
                binding.flightFromLayout.root.visibility = View.GONE
                binding.divider.visibility = View.GONE
            }
        }

        /**
         * Inflates with attachToParent false because RecyclerView attaches holder views itself.
         */
        companion object FACTORY {
            fun create(parent: ViewGroup): PriceViewHolder {
                val binding = FlightPreviewItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
                return PriceViewHolder(binding)
            }
        }
    }

    override fun getItemCount(): Int {
        return prices.size
    }

    /**
     * Replaces the whole contents at once. notifyDataSetChanged rebinds every visible row, with no
     * item-level change animations.
     */
    fun updatePrices(newPrices: List<PriceViewItem>) {
        prices.clear()
        prices.addAll(newPrices)
        notifyDataSetChanged()

    }

    /**
     * Passing null turns off bonus taps for rows bound after this call; rows that are already
     * bound keep their earlier lambda until they are bound again.
     */
    fun setBonusClickListener(onBonus: ((BenefitMode, Int) -> Unit)?) {
        onBonusClick = onBonus
    }
}
