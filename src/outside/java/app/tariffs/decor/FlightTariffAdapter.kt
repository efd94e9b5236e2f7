/*
 * Shows flight fare options as cards in a RecyclerView, each with a name, a price label and a
 * short list of included features. The caller fills prices and optionally matrixTariffs, sets
 * tariffInfoClick and calls refresh. When matrixTariffs is non-empty, it drives the item count and
 * each card is bound from the matrix entry; otherwise each card is bound from the plain price at
 * the same index. Price labels show the selected option's full total and every other option's
 * difference from it. All holders hand their click bindings to the one disposables object the
 * adapter owns, which clearDisposables also acts on.
 */
package app.tariffs.decor

import android.annotation.SuppressLint
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.pricing.TariffComparators
import ui.binding.TariffNameItemBinding
import extensions.toFormattedPrice
import ru.cynetro.syrovel.domain.entities.AirPrice
import ru.cynetro.syrovel.domain.entities.ChargeableType
import ru.cynetro.syrovel.domain.entities.RefundType
import ru.cynetro.syrovel.domain.entities.travel.flight.Weight
import ru.melrano.syrovel.R

/**
 * Assigning prices or matrixTariffs does not notify the list, so refresh must follow for the cards
 * to redraw.
 */
class FlightTariffAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
    }

    /**
     * Created with the adapter and passed into each bind call, so click bindings from all
     * positions and all rebinds end up in this one object.
     */
    private val disposables = me.a_2()

    /**
     * Used alone when matrixTariffs is empty; in matrix mode it is still searched by brand name
     * for price labels and read by index for fallback feature lists.
     */
    var prices: List<AirPrice.Price> = emptyList()
    /**
     * A non-empty list switches both getItemCount and bind to matrix mode.
     */
    var matrixTariffs: List<AirPrice.MatrixTariff> = emptyList()
    /**
     * Receives the adapter position of a tapped card; it must be assigned before the first bind,
     * since onBindViewHolder reads it and an unset lateinit throws.
     */
    lateinit var tariffInfoClick: oe.e_2<Int>

    /**
     * Holds one card and keeps its own inner feature adapter, which is reused across rebinds with
     * its fields overwritten each time.
     */
    @SuppressLint("CheckResult")
    class TariffViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        // Created once per holder, not per bind, so a recycled card reuses the same inner adapter
        // instance.
        private var itemsAdapter = TariffsAdapter2()

        fun bind(
            prices: List<AirPrice.Price>,
            tariffs: List<AirPrice.MatrixTariff>,
            position: Int,
            tariffInfoClick: oe.e_2<Int>,
            disposables: me.a_2
        ) {
            // Uses the same rule as getItemCount: any matrix entry means position indexes tariffs,
            // otherwise it indexes prices.
            if (tariffs.size > 0) bindMatrix(prices, tariffs, position, tariffInfoClick, disposables)
            else bindPrice(prices, position, tariffInfoClick, disposables)
        }

        private fun bindPrice(
            prices: List<AirPrice.Price>,
            position: Int,
            tariffInfoClick: oe.e_2<Int>,
            disposables: me.a_2
        ) {
            // Binds to the already inflated item view; nothing is inflated here.
            val binding = TariffNameItemBinding.bind(itemView)
            val price = prices[position]

            binding.tariffNameTextView.text = price.brandName
            binding.tariffTotalTextView.text = formatPriceText(prices, position, binding.root.resources)

            // The icon reflects the data's selection flag at bind time. A tap below turns it on at
            // once, but nothing here turns other cards off until they are rebound.
            if (price.isSelected) {
                binding.tariffNameImgView.setImageResource(R.drawable.ic_flight_tariff_on)
            } else {
                binding.tariffNameImgView.setImageResource(R.drawable.ic_flight_tariff_off)
            }

            // The icon, the card and the whole item get identical tap handling, so a tap anywhere
            // on the card reports this position.
            disposables.a(

                gc.d_2.a(binding.tariffNameImgView)
                    .B0 {
                        // Reports the position captured at bind time, then marks the icon as on.
                        tariffInfoClick.accept(position)
                        binding.tariffNameImgView.setImageResource(R.drawable.ic_flight_tariff_on)
                    }
            )

            disposables.a(
                gc.d_2.a(binding.tariffNameCardView)
                    .B0 {
                        tariffInfoClick.accept(position)
                        binding.tariffNameImgView.setImageResource(R.drawable.ic_flight_tariff_on)
                    }
            )

            disposables.a(
                gc.d_2.a(binding.tariffNameItemView)
                    .B0 {
                        tariffInfoClick.accept(position)
                        binding.tariffNameImgView.setImageResource(R.drawable.ic_flight_tariff_on)
                    }
            )

            // suppressLayout(true) makes the inner list ignore layout requests and scrolling.
            binding.tariffNameRecyclerView.suppressLayout(true)

            // Builds two or three rows from the price's first segment and refund type; see
            // buildPriceItems.
            itemsAdapter.tariffs = buildPriceItems(prices[position], binding.root.resources)
            itemsAdapter.tariffInfoClick = tariffInfoClick
            itemsAdapter.tariffIndex = position
            // The inner adapter receives the card's callback, index, icon view and shared
            // disposables; all four are replaced on every bind.
            itemsAdapter.imageView = binding.tariffNameImgView
            itemsAdapter.disposables = disposables

            binding.tariffNameRecyclerView.apply {
                adapter = itemsAdapter
                suppressLayout(true)
            }

            // Card width: 75% of the screen width in dp, kept within 280..320 dp
            val displayMetrics = binding.root.resources.displayMetrics
            // For example, 1080 px at density 2.625 is about 411 dp; 75% of that is about 309 dp,
            // which is inside the range, giving about 810 px. By contrast, 720 px at density 2
            // gives 270 dp, which is raised to 280 dp, giving 560 px.
            val maxWidthDp = (displayMetrics.widthPixels / displayMetrics.density * 0.75f).coerceIn(280f, 320f)
            val layoutParams = itemView.layoutParams
            layoutParams.width = (maxWidthDp * displayMetrics.density).toInt()
            // Reassigning layoutParams makes the view request a new layout with the new width.
            itemView.layoutParams = layoutParams
        }

        private fun bindMatrix(
            prices: List<AirPrice.Price>,
            tariffs: List<AirPrice.MatrixTariff>,
            position: Int,
            tariffInfoClick: oe.e_2<Int>,
            disposables: me.a_2
        ) {
            val binding = TariffNameItemBinding.bind(itemView)
            // Here position indexes matrixTariffs, not prices.
            val tariff = tariffs[position]

            binding.tariffNameTextView.text = tariff.name
            // Matches prices to this tariff by exact brandName; see formatTariffPriceText.
            binding.tariffTotalTextView.text = formatTariffPriceText(prices, tariffs, position, binding.root.resources)

            if (tariff.isSelected) {
                binding.tariffNameImgView.setImageResource(R.drawable.ic_flight_tariff_on)
            } else {
                binding.tariffNameImgView.setImageResource(R.drawable.ic_flight_tariff_off)
            }

            disposables.a(

                gc.d_2.a(binding.tariffNameImgView)
                    .B0 {
                        tariffInfoClick.accept(position)
                        binding.tariffNameImgView.setImageResource(R.drawable.ic_flight_tariff_on)
                    }
            )

            disposables.a(
                gc.d_2.a(binding.tariffNameCardView)
                    .B0 {
                        tariffInfoClick.accept(position)
                        binding.tariffNameImgView.setImageResource(R.drawable.ic_flight_tariff_on)
                    }
            )

            disposables.a(
                gc.d_2.a(binding.tariffNameItemView)
                    .B0 {
                        tariffInfoClick.accept(position)
                        binding.tariffNameImgView.setImageResource(R.drawable.ic_flight_tariff_on)
                    }
            )

            binding.tariffNameRecyclerView.suppressLayout(true)

            // Keeps only items whose names match the four known feature names, in a fixed order.
            itemsAdapter.tariffs = filterTariffItems(tariff.items, binding.root.resources)
            // When no matrix item matches those names, it falls back to features from the plain
            // price at the same position. This relies on prices having an entry at that index.
            if (itemsAdapter.tariffs.size == 0) {
                itemsAdapter.tariffs = buildPriceItems(prices[position], binding.root.resources)
            }
            itemsAdapter.tariffInfoClick = tariffInfoClick
            itemsAdapter.tariffIndex = position
            itemsAdapter.imageView = binding.tariffNameImgView
            itemsAdapter.disposables = disposables

            binding.tariffNameRecyclerView.apply {
                adapter = itemsAdapter
                suppressLayout(true)
            }

            // Card width: 75% of the screen width in dp, kept within 280..320 dp
            val displayMetrics = binding.root.resources.displayMetrics
            val maxWidthDp = (displayMetrics.widthPixels / displayMetrics.density * 0.75f).coerceIn(280f, 320f)
            val layoutParams = itemView.layoutParams
            layoutParams.width = (maxWidthDp * displayMetrics.density).toInt()
            itemView.layoutParams = layoutParams
        }

        // Returns at most four items, ordered hand luggage, baggage, return, refund as in
        // findNames, whatever their order in tariffs. Names with no match are skipped, so an empty
        // input gives an empty list.
        private fun filterTariffItems(tariffs: List<AirPrice.MatrixTariff.Tariff>, resources: Resources): List<AirPrice.MatrixTariff.Tariff> {
            val list = mutableListOf<AirPrice.MatrixTariff.Tariff>()

            // The names come from string resources, so matching follows the current locale's
            // texts.
            val findNames = mutableListOf(
                resources.getString(R.string.flight_tariff_element_hand_luggage),
                resources.getString(R.string.flight_tariff_element_baggage),
                resources.getString(R.string.flight_tariff_element_return),
                resources.getString(R.string.flight_tariff_element_refund)
            )

            val namesIterator = findNames.iterator()
            while (namesIterator.hasNext()) {
                namesIterator.next().also {
                    findTariffByName(it, tariffs)
                        ?.apply {
                            list.add(this)
                        }
                }
            }

            return list
        }

        // Sorts a copy by TariffComparators.chargeableOrder before searching, so when several
        // items share a name, the one first in that order wins. Items with a null name never
        // match, and case is ignored.
        private fun findTariffByName(name: String, tariffs: List<AirPrice.MatrixTariff.Tariff>): AirPrice.MatrixTariff.Tariff? {
            return tariffs.sortedWith(TariffComparators.chargeableOrder).find {
                it.name?.equals(name, ignoreCase = true) == true
            }
        }

        private fun buildPriceItems(price: AirPrice.Price, resources: Resources): List<AirPrice.MatrixTariff.Tariff> {
            val list = mutableListOf<AirPrice.MatrixTariff.Tariff>()

            // Only the first detail's first segment is read; missing details or segments leave the
            // baggage count at 0 and both weights null.
            val segment = price.details?.firstOrNull()?.segments?.firstOrNull()
            val baggageCount = segment?.baggageCount ?: 0
            val baggageWeight = segment?.baggageMaxWeight
            val carryOnWeight = segment?.carryOnMaxWeight
            // A missing refund type is treated as non-refundable, which gives a negative row.
            val refundType = price.refundType ?: RefundType.NO_REFUNDABLE

            // The hand-luggage row appears only when a carry-on weight is known, so the list has
            // two or three items.
            if (carryOnWeight != null) {
                list.add(AirPrice.MatrixTariff.Tariff(null, null, formatHandLuggage(carryOnWeight, resources), null, ChargeableType.POSITIVE))
            }

            // The baggage row is always added and is positive only for at least one bag. The
            // formatted text goes in the third constructor argument; the other text fields stay
            // null.
            AirPrice.MatrixTariff.Tariff(null, null, formatLuggage(baggageCount, baggageWeight, resources), null, if (baggageCount > 0) ChargeableType.POSITIVE else ChargeableType.NEGATIVE)
                .apply {
                    list.add(this)
                }

            // The refund row is always added. Only REFUNDABLE is positive, so
            // REFUNDABLE_WITH_PENALTY is marked negative.
            AirPrice.MatrixTariff.Tariff(null, null, formatRefundType(refundType, resources), null, if (refundType == RefundType.REFUNDABLE) ChargeableType.POSITIVE else ChargeableType.NEGATIVE)
                .apply {
                    list.add(this)
                }

            return list
        }

        private fun formatHandLuggage(carryOnWeight: Weight, resources: Resources): String {
            return resources.getString(R.string.tariff_included_hand_luggage_description, carryOnWeight.value, carryOnWeight.unit)
        }

        private fun formatLuggage(baggageCount: Int, baggageWeight: Weight?, resources: Resources): String {
            // Gives one of three outcomes. Bags with a known weight, e.g. count 2 and 23 kg, give
            // the plural place text for 2 plus 23 and the unit. Bags without a weight give the
            // generic included text. A count of zero or less gives no_luggage.
            return if (baggageCount > 0) {
                baggageWeight?.let { baggageWeight ->
                    resources.getString(
                        R.string.placeholder_included_luggage_description,
                        resources.getQuantityString(R.plurals.place, baggageCount, baggageCount),
                        baggageWeight.value,
                        baggageWeight.unit
                    )
                } ?: resources.getString(R.string.luggage_included)
            } else resources.getString(R.string.no_luggage)
        }

        // For example, with a selected total of 10000, a total of 12500 gives a difference of 2500
        // in the plus form. A total of 8500 gives -1500 in the plain form, with the sign coming
        // from the number. Equal totals give the plus form with 0.
        private fun formatPriceText(prices: List<AirPrice.Price>, position: Int, resources: Resources): String {
            val price = prices[position]

            val priceText = if (price.isSelected) {
                resources.getString(R.string.common_price_in_ruble, price.totalPrice.toFormattedPrice())
            } else {
                // When no price is selected, the selected total is 0, so the difference equals
                // this price's own total.
                val priceDifference = price.totalPrice - getSelectedTotalPrice(prices)
                if (priceDifference >= 0) {
                    resources.getString(R.string.common_plus_price_in_ruble, priceDifference.toFormattedPrice())
                } else {
                    resources.getString(R.string.common_price_in_ruble, priceDifference.toFormattedPrice())
                }
            }

            return priceText
        }

        // Folds over all prices and keeps the label of the last price whose brandName equals this
        // tariff's name exactly, case included. It returns an empty string when none matches.
        private fun formatTariffPriceText(
            prices: List<AirPrice.Price>,
            tariffs: List<AirPrice.MatrixTariff>,
            position: Int,
            resources: Resources
        ): String {
            val tariff = tariffs[position]

            return prices.fold("") { accum, price ->
                when {
                    price.brandName == tariff.name -> {
                        when {
                            // Если цена тарифа выбрана
                            tariff.isSelected -> resources.getString(R.string.common_price_in_ruble, price.totalPrice.toFormattedPrice())
                            // Иначе
                            else -> {
                                // Takes the difference against the price whose brand matches the
                                // selected tariff; that value is 0 when either lookup fails, so
                                // the label shows the full total with a plus sign.
                                val priceDifference = price.totalPrice - getSelectedTariffPrice(prices, tariffs)

                                when {
                                    priceDifference >= 0 -> resources.getString(R.string.common_plus_price_in_ruble, priceDifference.toFormattedPrice())
                                    else -> resources.getString(R.string.common_price_in_ruble, priceDifference.toFormattedPrice())
                                }
                            }
                        }
                    }
                    else -> accum
                }
            }
        }

        // The when covers all three RefundType values with no else branch, so adding an enum value
        // stops this from compiling.
        private fun formatRefundType(refundType: RefundType, resources: Resources): String {
            val res = when (refundType) {
                RefundType.NO_REFUNDABLE -> R.string.non_refundable_description
                RefundType.REFUNDABLE -> R.string.refundable_description
                RefundType.REFUNDABLE_WITH_PENALTY -> R.string.refundable_with_penalty_description
            }

            return resources.getString(res)
        }

        // The first selected price wins; returns 0 when none is selected.
        private fun getSelectedTotalPrice(prices: List<AirPrice.Price>): Int {
            return prices.find {
                it.isSelected
            }?.totalPrice ?: 0
        }

        // Looks up the first selected tariff, then the first price with the same brandName; a miss
        // at either step yields 0.
        private fun getSelectedTariffPrice(prices: List<AirPrice.Price>, tariffs: List<AirPrice.MatrixTariff>): Int {
            return tariffs.find {
                it.isSelected
            }
                ?.let { selectedTariff ->
                    prices.find {
                        it.brandName == selectedTariff.name
                    }
                        ?.totalPrice ?: 0
                } ?: 0
        }
    }

    /**
     * Rebinds every card, which resets each icon to its data's isSelected and adds that card's
     * click bindings to disposables again.
     */
    fun refresh() {
        notifyDataSetChanged()
    }

    fun clearDisposables() {
        disposables.f()
    }

    override fun getItemCount(): Int {
        // Matrix entries take precedence when present; for example, 3 matrix tariffs and 5 prices
        // give 3 cards.
        return if (matrixTariffs.size > 0) matrixTariffs.size else prices.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_flight_booking_tariff, parent, false)
        // Inflated with attachToRoot false so the RecyclerView does the attaching; the width is
        // set later during bind.
        return TariffViewHolder(view)
    }

    /**
     * The cast holds because onCreateViewHolder only creates TariffViewHolder. It passes the
     * adapter's lists, callback and shared disposables to every card.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TariffViewHolder).bind(prices, matrixTariffs, position, tariffInfoClick, disposables)
    }

}
