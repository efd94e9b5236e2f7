/*
 * Lets the user spend two balances, syrovel bonuses and miles, against a price, with a checkbox
 * and a slider for each, and shows the resulting saving and the price left to pay. setParams must
 * run first: it stores the Params that every rouble conversion, total and link callback reads,
 * resets both amounts and checkboxes, and sizes each slider from balance, rate and price. Slider
 * positions hold amounts in hundredths. The miles and syrovel setters write the slider and then
 * recompute the shared totals from both amounts. Each slider listener caps its own amount by the
 * roubles the other one leaves free, so together they stay within the price limit.
 */
package ru.cynetro.syrovel.presentation.travel.booking.check

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import ui.binding.BonusesBinding
import com.google.android.material.slider.Slider
import app.support.formatWithSpaces
import app.ui.helpers.NearIntegerMatcher
import app.ui.helpers.setThrottleClickListener
import app.ui.helpers.throttleClick
import positions.ItemPosition
import ru.melrano.syrovel.R
import app.text.ClickableLinkSpan
import java.util.Objects
import kotlin.math.floor
import kotlin.math.min
import java.lang.Math.rint
import kotlin.math.roundToInt

class BonusesView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    /**
     * Listener bodies that receive the view as a parameter; the member setup functions wire them
     * in with this. The slider, fromUser and buttonView arguments are not read.
     */
    companion object {

        // Limits the miles so that together with the syrovel bonuses they do not exceed the price
        @Suppress("UNUSED_PARAMETER")
        private fun onMilesSliderChange(
            slider: Slider,
            value: Float,
            fromUser: Boolean,
            view: BonusesView,
            totalRoubles: Int
        ) {
            // The miles cap is whatever part of totalRoubles the syrovel choice has not used.
            // Example: with 4999 total, 3000 covered by syrovel and rate 2, miles stop at 3998.
            val syrovelRoubles = view.syrovelRoubles
            val maxRoubles = totalRoubles - syrovelRoubles
            val maxMiles = view.roublesToMiles(maxRoubles)
            // tentativeMiles is where the slider moved, in miles. Assigning the min through the
            // setter pulls the slider back to the cap when the request is too high, and it
            // refreshes the totals in every case.
            val tentativeMiles = view.sliderValueToAmount(value)
            view.miles = min(tentativeMiles, maxMiles)
        }

        // Limits the syrovel bonuses so that together with the miles they do not exceed the price
        @Suppress("UNUSED_PARAMETER")
        private fun onSyrovelSliderChange(
            slider: Slider,
            value: Float,
            fromUser: Boolean,
            view: BonusesView,
            totalRoubles: Int
        ) {
            // This mirrors the miles rule. Syrovel may only cover the roubles left after the miles
            // part.
            val milesRoubles = view.milesRoubles
            val maxRoubles = totalRoubles - milesRoubles
            val maxSyrovel = view.roublesToSyrovel(maxRoubles)
            // Example: with 4999 total, miles 3998 at rate 2 use 1999 roubles, so at syrovel rate
            // 1 the slider stops at 3000.
            val tentativeSyrovel = view.sliderValueToAmount(value)
            view.syrovel = min(tentativeSyrovel, maxSyrovel)
        }

        /**
         * Runs on each toggle of the syrovel checkbox. It shows or hides that box's own controls,
         * then recomputes the common group, the rules text and the how-it-works link, because
         * those depend on both checkboxes.
         */
        @Suppress("UNUSED_PARAMETER")
        private fun onSyrovelCheckedChanged(
            contentGroup: Group,
            view: BonusesView,
            buttonView: CompoundButton,
            isChecked: Boolean
        ) {
            contentGroup.isVisible = isChecked
            with(view) {
                updateCommonContentVisibility()
                updateConversionRules()
                setupHowItWorks()
                if (!isChecked) {
                    // Zeroing through the setter drops syrovel's rouble share from the saving and
                    // price texts at once, and the miles cap grows on the next miles slider move.
                    syrovel = 0.0
                }
            }
        }

        /**
         * Same steps as the syrovel handler, for the miles checkbox.
         */
        @Suppress("UNUSED_PARAMETER")
        private fun onMilesCheckedChanged(
            contentGroup: Group,
            view: BonusesView,
            buttonView: CompoundButton,
            isChecked: Boolean
        ) {
            contentGroup.isVisible = isChecked
            with(view) {
                updateCommonContentVisibility()
                updateConversionRules()
                setupHowItWorks()
                // Unchecking miles returns its share of the price to syrovel's limit on the next
                // slider move.
                if (!isChecked) {
                    miles = 0.0
                }
            }
        }
    }

    /**
     * Null until setParams. While null, rouble conversions fall back to a 1:1 rate, milesRoubles
     * and syrovelRoubles read 0, and the rules text and the how-it-works taps do nothing.
     */
    private var params: Params? = null

    /**
     * Built once with this view passed as parent; every child view below is reached through it.
     */
    private val binding = BonusesBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Runs before any setParams, so the checkbox setup sees null params: visibilities are applied,
     * but the rules text view only gets its movement method.
     */
    init {
        with(binding) {
            useSyrovelCheckBox.setupSyrovelCheckBox(syrovelCheckboxDependentContentGroup)
            useMilesCheckBox.setupMilesCheckBox(milesCheckboxDependentContentGroup)
        }
    }

    // Largest multiple of step that does not exceed this value
    private fun Double.floorToStep(step: Double): Double {
        // Example: 1234.5 with step 2 gives floor(617.25) * 2 = 1234.0, so a balance is cut down
        // to whole steps of the rate.
        return floor(this / step) * step
    }

    /**
     * Rounds to two decimals before printing. 3998.0 prints as 3998.0 because Double.toString
     * keeps one decimal digit.
     */
    private fun Double.format(): String {
        return (rint(100.0 * this) / 100.0).toString()
    }

    /**
     * Multiplies roubles by milesRate: 1999 roubles at rate 2 give 3998.0 miles. milesRoubles does
     * the reverse by dividing.
     */
    private fun roublesToMiles(roubles: Int): Double {
        return params?.milesRate?.let { roubles * it } ?: roubles.toDouble()
    }

    /**
     * Same conversion for syrovel bonuses, using syrovelRate.
     */
    private fun roublesToSyrovel(roubles: Int): Double {
        return params?.syrovelRate?.let { roubles * it } ?: roubles.toDouble()
    }

    /**
     * Slider positions count hundredths of a unit, so position 399800 reads as 3998.0. toInt cuts
     * off any fraction first.
     */
    private fun sliderValueToAmount(sliderValue: Float) = sliderValue.toInt().toDouble() / 100

    /**
     * Inverse of sliderValueToAmount: 3998.0 becomes 399800.0. rint rounds to the nearest whole
     * position, with halves going to even.
     */
    private fun amountToSliderValue(amount: Double): Float {
        return rint(amount * 100).toFloat()
    }

    private fun setupMilesSlider(
        slider: Slider,
        totalRoubles: Int,
        milesBalance: Double,
        milesRate: Double
    ) {
        // The top of the range is the smaller of two values: the balance cut down to whole rate
        // steps, and the rouble limit converted to miles. Example: balance 1234.5 at rate 2 with
        // 4999 roubles gives min(1234.0, 9998.0), so valueTo is 123400. Both candidates are whole
        // multiples of the rate, so the top lies on a step.
        slider.valueTo = amountToSliderValue(
            min(
                milesBalance.floorToStep(milesRate),
                roublesToMiles(totalRoubles)
            )
        )
        // Moves in whole rate steps, counted in hundredths. Rate 2 gives a step of 200 positions,
        // so each notch is 2 miles, worth one rouble.
        slider.stepSize = amountToSliderValue(milesRate)
        // Drops the listener added by an earlier setParams, whose captured totalRoubles may be
        // stale. Without this, the caps from both the old and the new price would apply on every
        // move.
        slider.clearOnChangeListeners()
        slider.addOnChangeListener { changedSlider, value, fromUser ->
            onMilesSliderChange(changedSlider, value, fromUser, this, totalRoubles)
        }
    }

    /**
     * Same sizing as setupMilesSlider, using the syrovel balance and rate.
     */
    private fun setupSyrovelSlider(
        slider: Slider,
        totalRoubles: Int,
        syrovelBalance: Double,
        syrovelRate: Double
    ) {
        slider.valueTo = amountToSliderValue(
            min(
                syrovelBalance.floorToStep(syrovelRate),
                roublesToSyrovel(totalRoubles)
            )
        )
        slider.stepSize = amountToSliderValue(syrovelRate)
        slider.clearOnChangeListeners()
        slider.addOnChangeListener { changedSlider, value, fromUser ->
            onSyrovelSliderChange(changedSlider, value, fromUser, this, totalRoubles)
        }
    }

    /**
     * Applies the box's current state once, then sends later toggles to onMilesCheckedChanged.
     * Called from init while params is still null.
     */
    private fun CheckBox.setupMilesCheckBox(contentGroup: Group) {
        contentGroup.isVisible = isChecked
        updateCommonContentVisibility()
        updateConversionRules()
        setupHowItWorks()
        setOnCheckedChangeListener { buttonView, isChecked ->
            onMilesCheckedChanged(
                contentGroup,
                this@BonusesView,
                buttonView,
                isChecked
            )
        }
    }

    /**
     * Same wiring as setupMilesCheckBox, for the syrovel box and its handler.
     */
    private fun CheckBox.setupSyrovelCheckBox(contentGroup: Group) {
        contentGroup.isVisible = isChecked
        updateCommonContentVisibility()
        updateConversionRules()
        setupHowItWorks()
        setOnCheckedChangeListener { buttonView, isChecked ->
            onSyrovelCheckedChanged(
                contentGroup,
                this@BonusesView,
                buttonView,
                isChecked
            )
        }
    }

    /**
     * Amount of miles in use, read back from the slider position; only this class can set it.
     */
    var miles: Double
        get() = sliderValueToAmount(binding.milesSlider.value)
        /**
         * Writing the slider first matters: milesRoubles reads the slider, so the saving and price
         * below use the new value.
         */
        private set(value) {
            binding.milesSlider.value = amountToSliderValue(value)
            with(binding) {
                milesValueTextView.text = value.format()

                // Example: syrovel 3000 at rate 1 and miles 3998 at rate 2 show a saving of 3000 +
                // 1999 = 4999.
                totalSavingTextView.text =
                    root.resources.getString(
                        R.string.travel_placeholder_bonuses_total_saving,
                        (syrovelRoubles + milesRoubles).formatWithSpaces()
                    )

                // Needs params for the price. A price of 5000 minus that 4999 saving leaves 1 to
                // pay.
                params?.also { it ->
                    totalPriceTextView.text = root.resources.getString(
                        R.string.travel_placeholder_total_price,
                        (it.price - (syrovelRoubles + milesRoubles)).formatWithSpaces()
                    )
                }

                val tourBonusesTitle =
                    resources.getString(R.string.travel_syrovel_bonuses_title)
                val tourBonusesInfo =
                    resources.getString(R.string.travel_syrovel_bonuses_info)

                val text =
                    this@BonusesView.binding.root.resources.getString(R.string.travel_syrovel_conversion_rules)
                val spannable = SpannableString(text)
                ItemPosition(105, 122).also {
                    spannable.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            throttleClick(widget) {
                                params?.infoClick?.invoke(
                                    Pair(
                                        tourBonusesTitle,
                                        tourBonusesInfo
                                    )
                                )
                            }
                        }
                    }, it.start, it.end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
        }

    /**
     * Roubles covered by the miles, rounded to the nearest whole: 3998 miles at rate 2 give 1999.
     * Zero while params is null.
     */
    val milesRoubles: Int
        get() = params?.let { (miles / it.milesRate).roundToInt() } ?: 0

    /**
     * Counterpart of miles for syrovel bonuses; its setter refreshes the same saving and price
     * texts.
     */
    var syrovel: Double
        get() = sliderValueToAmount(binding.syrovelSlider.value)
        private set(value) {
            // Slider first, for the same reason as in the miles setter.
            binding.syrovelSlider.value = amountToSliderValue(value)
            with(binding) {
                syrovelValueTextView.text = value.format()

                totalSavingTextView.text =
                    root.resources.getString(
                        R.string.travel_placeholder_bonuses_total_saving,
                        (syrovelRoubles + milesRoubles).formatWithSpaces()
                    )

                params?.also { it ->
                    totalPriceTextView.text = root.resources.getString(
                        R.string.travel_placeholder_total_price,
                        (it.price - (syrovelRoubles + milesRoubles)).formatWithSpaces()
                    )
                }
            }
        }

    /**
     * Divides by the rate as milesRoubles does: 3000 syrovel at rate 1 give 3000 roubles.
     */
    val syrovelRoubles: Int
        get() = params?.let { (syrovel / it.syrovelRate).roundToInt() } ?: 0

    /**
     * Called from both checkbox handlers, so the shared group follows whichever box changed; it
     * hides only once both boxes are unchecked.
     */
    private fun updateCommonContentVisibility() {
        binding.commonContentGroup.isVisible =
            binding.useSyrovelCheckBox.isChecked || binding.useMilesCheckBox.isChecked
    }

    /**
     * Rebuilt on each checkbox toggle and at the end of setParams, since both the wording and its
     * visibility depend on params and on the checkboxes.
     */
    private fun updateConversionRules() {
        with(binding.conversionRulesTextView) {
            // LinkMovementMethod is what makes the ClickableLinkSpan ranges respond to taps in a
            // TextView.
            movementMethod = LinkMovementMethod()
            params?.also {
                // The miles-only wording is used only when there is a miles balance and no syrovel
                // balance. Every other case, including both at zero, gets the combined text.
                text = if (it.milesAmount > 0 && it.syrovelAmount <= 0) {
                    // Each link callback looks up params when tapped, not when built, so it
                    // reaches the Params from the latest setParams.
                    val str = resources.getString(R.string.travel_miles_conversion_rules)
                    val res = SpannableString(str)
                    ItemPosition(51, 87).also { p ->
                        res.setSpan(
                            ClickableLinkSpan(resources) { params?.onMilesRulesClick?.invoke() },
                            p.start,
                            p.end,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                    res
                } else {
                    val str = resources.getString(R.string.travel_syrovel_conversion_rules)
                    val res = SpannableString(str)
                    // Offsets are into travel_syrovel_conversion_rules. This text carries two
                    // links, to the syrovel rules and then to the miles rules.
                    ItemPosition(149, 197).also { p ->
                        res.setSpan(
                            ClickableLinkSpan(resources) { params?.onSyrovelRulesClick?.invoke() },
                            p.start,
                            p.end,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                    ItemPosition(200, 236).also { p ->
                        res.setSpan(
                            ClickableLinkSpan(resources) { params?.onMilesRulesClick?.invoke() },
                            p.start,
                            p.end,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                    res
                }
                // The rules follow the syrovel checkbox whenever a syrovel balance exists, and
                // otherwise the miles checkbox.
                isVisible = if (it.syrovelAmount > 0) {
                    binding.useSyrovelCheckBox.isChecked
                } else {
                    binding.useMilesCheckBox.isChecked
                }
            }
        }
    }

    /**
     * Re-registers the click listener on every call. The listener reads params at tap time, so the
     * explanation it picks follows the current balances.
     */
    private fun setupHowItWorks() {
        with(binding.howItWorksTextView) {
            isVisible = binding.useMilesCheckBox.isChecked || binding.useSyrovelCheckBox.isChecked
            setThrottleClickListener {
                params?.also {
                    // The combined explanation is shown only when both balances are positive. With
                    // neither positive, the syrovel one is shown.
                    if (it.milesAmount > 0 && it.syrovelAmount > 0) {
                        it.onHowItWorksSyrovelAndMilesClick()
                    } else if (it.milesAmount > 0) {
                        it.onHowItWorksMilesClick()
                    } else {
                        it.onHowItWorksSyrovelClick()
                    }
                }
            }
        }
    }

    /**
     * Order matters here. params is stored first so the setters and conversions below use the new
     * rates. Both amounts go back to 0 before the sliders get their new, possibly lower, ranges,
     * so no old value sits above the new top.
     */
    fun setParams(params: Params) {
        this.params = params

        this.syrovel = 0.0
        this.miles = 0.0

        with(binding) {
            // Setting isChecked fires a checkbox handler only for a box that was checked. That
            // handler hides the box's controls and zeroes its amount again.
            useSyrovelCheckBox.isChecked = false
            useMilesCheckBox.isChecked = false

            with(params) {
                syrovelContentGroup.isVisible = syrovelAmount > 0
                milesContentGroup.isVisible = milesAmount > 0

                // Расчет максимальной суммы, которую можно использовать - стоимость тура
                val maxRoubles = (params.price - 1).toInt()

                // When roundIfNearInteger yields a value, the rate is shown as a whole number with
                // a plural form chosen for that count. Otherwise the raw Double goes into the
                // float template.
                val syrovelRate = NearIntegerMatcher.roundIfNearInteger(params.syrovelRate)?.toInt()
                val syrovelRateStr =
                    syrovelRate?.let {
                        root.resources.getString(
                            R.string.travel_placeholder_syrovel_rate_int,
                            it,
                            root.resources.getQuantityString(R.plurals.bonuses, it)
                        )
                    } ?: run {
                        root.resources.getString(
                            R.string.travel_placeholder_syrovel_rate_float,
                            params.syrovelRate
                        )
                    }
                syrovelRateTextView.text = syrovelRateStr

                syrovelBalanceTextView.text =
                    root.resources.getString(
                        R.string.travel_placeholder_balance,
                        params.syrovelAmount.formatWithSpaces()
                    )

                // Same choice between integer and float wording for the miles rate.
                val milesRate = NearIntegerMatcher.roundIfNearInteger(params.milesRate)?.toInt()
                val milesRateStr =
                    milesRate?.let {
                        root.resources.getString(
                            R.string.travel_placeholder_miles_rate_int,
                            it,
                            root.resources.getQuantityString(R.plurals.miles, it)
                        )
                    } ?: run {
                        root.resources.getString(
                            R.string.travel_placeholder_miles_rate_float,
                            params.milesRate
                        )
                    }
                milesRateTextView.text = milesRateStr

                milesBalanceTextView.text =
                    root.resources.getString(
                        R.string.travel_placeholder_balance,
                        params.milesAmount.formatWithSpaces()
                    )
                // A syrovel balance decides the title. If neither balance is positive, the
                // miles-only title is shown.
                title.setText(
                    if (syrovelAmount > 0) {
                        if (milesAmount > 0) R.string.travel_bonuses_converter_title_syrovel_and_miles
                        else R.string.travel_bonuses_converter_title_only_syrovel
                    } else R.string.travel_bonuses_converter_title_only_miles
                )

                // Both sliders share maxRoubles, which is price minus one cut to an Int. A price
                // of 5000.0 gives 4999, so the caps stop one rouble short of the price.
                setupSyrovelSlider(
                    syrovelSlider,
                    maxRoubles,
                    syrovelBalance = syrovelAmount,
                    syrovelRate = params.syrovelRate
                )
                setupMilesSlider(
                    milesSlider,
                    maxRoubles,
                    milesBalance = milesAmount,
                    milesRate = params.milesRate
                )
                // Runs again here because the checkbox resets above call it only when a box
                // changes state, and the text depends on the new balances.
                updateConversionRules()
            }
        }
    }

    /**
     * Everything the view needs from its caller: price, balances, rates as units per rouble, and
     * the callbacks for the info, rules and how-it-works taps.
     */
    class Params(
        val price: Double,
        val syrovelAmount: Double,
        val syrovelRate: Double,
        val milesAmount: Double,
        val milesRate: Double,
        val infoClick: (Pair<String, String>) -> Unit,
        val onSyrovelRulesClick: () -> Unit,
        val onMilesRulesClick: () -> Unit,
        val onHowItWorksSyrovelClick: () -> Unit,
        val onHowItWorksMilesClick: () -> Unit,
        val onHowItWorksSyrovelAndMilesClick: () -> Unit
    ) {

        // Only the amounts and rates take part in equality, the callbacks do not
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as Params
            return price == other.price &&
                syrovelAmount == other.syrovelAmount &&
                syrovelRate == other.syrovelRate &&
                milesAmount == other.milesAmount &&
                milesRate == other.milesRate
        }

        /**
         * Hashes the same five fields that equals compares, so Params that differ only in their
         * callbacks hash alike.
         */
        override fun hashCode(): Int {
            return Objects.hash(price, syrovelAmount, syrovelRate, milesAmount, milesRate)
        }

        /**
         * Unlike equals, this prints the callbacks too.
         */
        override fun toString(): String {
            return "Params(price=$price, syrovelAmount=$syrovelAmount, syrovelRate=$syrovelRate, " +
                "milesAmount=$milesAmount, milesRate=$milesRate, infoClick=$infoClick, " +
                "onSyrovelRulesClick=$onSyrovelRulesClick, onMilesRulesClick=$onMilesRulesClick, " +
                "onHowItWorksSyrovelClick=$onHowItWorksSyrovelClick, " +
                "onHowItWorksMilesClick=$onHowItWorksMilesClick, " +
                "onHowItWorksSyrovelAndMilesClick=$onHowItWorksSyrovelAndMilesClick)"
        }
    }
}
