/*
 * A checkout row that lets the user turn one currency on or off and pick, with a seek bar, how
 * much of it to write off. The constructor inflates the layout, fills the fixed texts and icons,
 * wires the listeners and then calls bind. Later updates arrive through bind, which replaces the
 * held state. Every user change mutates that same state object and hands it to the consumer.
 */
package app.impressions.checkout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import io.reactivex.functions.Consumer
import kotlin.math.floor
import kotlin.math.roundToInt
import kotlinx.android.synthetic.main.view_currency_usage.view.*
import ru.cynetro.syrovel.domain.entities.impressions.CurrencyState
import ru.melrano.syrovel.R

@Suppress("LeakingThis")
internal class CurrencyUsageView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var currencyState: CurrencyState,
    val singleCurrencyResourcePack: SingleCurrencyResourcePack,
    val currencyStateMutationConsumer: Consumer<CurrencyState>
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Lazy because seekBarAmount exists only after the inflate call in init; it is first touched
     * when the progress listener is set, after inflation.
     */
    private val seekbarMaxProgressMediator: SeekBarMaxController by lazy {
        SeekBarMaxController(seekBar = seekBarAmount)
    }

    init {
        inflate(context, R.layout.view_currency_usage, this)
        viewTitle.setText(singleCurrencyResourcePack.titleRes)
        currencyInfo.setText(singleCurrencyResourcePack.subtitleRes)
        balanceInfo.formatPrice(
            context.getString(R.string.your_balance_prefix),
            currencyState.availableOnAccount.toFloat(),
            currencyState.currencyCode
        )

        cardIcon.setImageResource(singleCurrencyResourcePack.iconRes)
        activeIcon.setImageResource(singleCurrencyResourcePack.secondaryIconRes)

        // For example, progress 500 with a ticketPriceAdjustedMaximum of 3000 stores 1500. Only
        // user drags are reported, so progress changes made from code update selected without
        // notifying the consumer.
        seekbarMaxProgressMediator.setOnProgressChanged { progress, fromUser ->
            // Progress is in [0; 1000], not [0; ticketPriceAdjustedMaximum]
            currencyState.selected = (progress
                .toFloat()
                .div(MAX_WRITES_OFF_PROGRESS)
                .times(currencyState.ticketPriceAdjustedMaximum)
                .roundToInt())

            if (fromUser) {
                currencyStateMutationConsumer.accept(currencyState)
            }
        }

        switchCurrencyUsage.setOnCheckedChangeListener { _, isChecked ->
            currencyState.enabled = isChecked
            currencyStateMutationConsumer.accept(currencyState)
        }

        bind(currencyState)
    }

    fun bind(currencyState: CurrencyState) {
        // Replaces the held reference, so later seek bar and switch events write into this new
        // state object.
        this.currencyState = currencyState

        val newProgressString: String = currencyState.selected.toString()
        tvAmount.text = newProgressString

        // The bar's reachable maximum is scaled onto the same 1000 steps. For example,
        // updatedMaximum 1500 against 3000 gives 500, and values over 1000 are clamped.
        val maxProgress =
            (currencyState.updatedMaximum.toFloat() / currencyState.ticketPriceAdjustedMaximum) * MAX_WRITES_OFF_PROGRESS
        seekbarMaxProgressMediator.maxProgress = floor(maxProgress).toInt().coerceAtMost(MAX_WRITES_OFF_PROGRESS)

        val savingsString = resources.getString(R.string.saved_with_this_currency)
        sum.formatPrice(savingsString, currencyState.savings, "RUB")

        // The amount controls are shown only while the currency is switched on.
        groupExpand.visibility = if (currencyState.enabled) View.VISIBLE else View.GONE
    }

    private companion object {
        private const val MAX_WRITES_OFF_PROGRESS = 1000
    }
}
