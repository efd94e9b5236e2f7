/*
 * Binds the rows of an operations list in a RecyclerView: operations, filter headers, month dates,
 * game extras, smart banners, and placeholder, empty and error rows. The sealed base class holds
 * the shared binding helpers. Each nested holder checks that Item.obj has the type it expects,
 * throws a RuntimeException if not, and then hands off to one of those helpers. Because
 * RecyclerView reuses holders, the helpers set each visibility both ways so a previous row's state
 * cannot carry over. Smart banner rows forward the banner view's relays into relays supplied at
 * construction, and their subscriptions are kept in a CompositeDisposable.
 */
package presentation

import android.content.Context
import android.graphics.PorterDuff
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.operations.formatBalanceDiffWithSign
import app.support.format
import app.support.formatWithSpaces
import app.view.getColor
import app.support.load
import app.support.setCustomError
import com.facebook.shimmer.ShimmerFrameLayout
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.Operation
import ru.cynetro.syrovel.domain.entities.OperationCurrency
import ru.cynetro.syrovel.domain.entities.OperationsFilter
import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBanner
import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBannerAction
import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBannerFeedback
import ru.cynetro.syrovel.presentation.views.SmartBannerView
import ru.melrano.syrovel.R
import java.util.Date
import io.reactivex.disposables.CompositeDisposable

sealed class OperationsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(item: Item)

    /**
     * Fills an operation row. While operation.isLoading is true, the shimmer is shown in place of
     * the content, but every field below is still bound. As a result, the row is already filled
     * when loading ends and the holder is re-bound.
     */
    protected fun bindOperation(operation: Operation, itemView: View, onOperationClick: (Operation) -> Unit) {
        // The listener is attached before the loading check, so it is in place even while the
        // content view is hidden.
        itemView.findViewById<ConstraintLayout>(R.id.viewOperationContent).setOnClickListener { onOperationClick(operation) }
        if (operation.isLoading){
            itemView.findViewById<ShimmerFrameLayout>(R.id.viewOperationLoading).isVisible = true
            itemView.findViewById<ConstraintLayout>(R.id.viewOperationContent).isVisible = false
        } else {
            itemView.findViewById<ShimmerFrameLayout>(R.id.viewOperationLoading).isVisible = false
            itemView.findViewById<ConstraintLayout>(R.id.viewOperationContent).isVisible = true
        }
        itemView.findViewById<AppCompatImageView>(R.id.imageViewOperationIcon).load(
            url = operation.iconUrl,
            placeholder = R.drawable.ic_operations_common_icon_placeholder,
            shouldRound = true
        )
        itemView.findViewById<AppCompatTextView>(R.id.txtOperationTitle).text = operation.title
        val context = itemView.context
        // buildOperationTimeText returns null when there is no time text, and the time view is
        // then hidden. Text is written only when the value is non-null, so a hidden view can keep
        // the text of an earlier row.
        val operationTimeText = buildOperationTimeText(operation, context)
        itemView.findViewById<AppCompatTextView>(R.id.textViewOperationTimeAndReturn).isVisible = operationTimeText != null
        if (operationTimeText != null) {
            itemView.findViewById<AppCompatTextView>(R.id.textViewOperationTimeAndReturn).text = operationTimeText
        }
        val cost = operation.cost.formatWithSpaces()
        // For MILES, the cost shows as bare spaced digits and imgSyrovelToItems follows
        // isCostVisible. For any other currency, the rouble character from resources is appended
        // and that view is always hidden.
        if (operation.currency == OperationCurrency.MILES){
            itemView.findViewById<AppCompatTextView>(R.id.textViewOperationCost).text = cost
            itemView.findViewById<AppCompatTextView>(R.id.imgSyrovelToItems).visibility = if (operation.isCostVisible()) View.VISIBLE else View.GONE
        } else {
            val formatted = cost + itemView.resources.getString(R.string.common_rouble_char)
            itemView.findViewById<AppCompatTextView>(R.id.textViewOperationCost).text = formatted
            itemView.findViewById<AppCompatTextView>(R.id.imgSyrovelToItems).visibility = View.GONE
        }
        // This applies on top of the currency branch, so the cost text is shown only when
        // isCostVisible() is true, whatever the currency.
        itemView.findViewById<AppCompatTextView>(R.id.textViewOperationCost).isVisible = operation.isCostVisible()
        // Both the diff text and the currency icon appear only when balanceDiff is set. Both are
        // hidden in the else branch so recycled rows do not keep a stale amount.
        if (operation.balanceDiff != null) {
            itemView.findViewById<AppCompatTextView>(R.id.textViewOperationDiff).isVisible = true
            itemView.findViewById<AppCompatImageView>(R.id.imageViewOperationCurrency).isVisible = true
            itemView.findViewById<AppCompatTextView>(R.id.textViewOperationDiff).text =
                itemView.findViewById<AppCompatTextView>(R.id.textViewOperationDiff).context
                    .formatBalanceDiffWithSign(operation.balanceDiff.toDouble())
            // The override only changes positive amounts. For example, +150 in AFL turns scooter,
            // +150 in another currency turns shamrock, and -150 or 0 turns salmon in any currency,
            // because applyAmountColor requires the amount to be > 0.
            val overrideColor = if (operation.balanceDiffCurrency == OperationCurrency.AFL) R.color.scooter else null
            itemView.findViewById<AppCompatTextView>(R.id.textViewOperationDiff).applyAmountColor(operation.balanceDiff ?: 0, overrideColor)
            if (operation.balanceDiffCurrency == OperationCurrency.AFL) {
                itemView.findViewById<AppCompatImageView>(R.id.imageViewOperationCurrency).setImageResource(R.drawable.ic_miles_white_34dp)
            } else {
                itemView.findViewById<AppCompatImageView>(R.id.imageViewOperationCurrency).setImageResource(R.drawable.ic_syrovel_white_19dp)
            }
            // The same colour goes through a MULTIPLY filter, so the icon is tinted to match the
            // text colour chosen above.
            itemView.findViewById<AppCompatImageView>(R.id.imageViewOperationCurrency).applyAmountColor(operation.balanceDiff ?: 0, overrideColor)
        } else {
            itemView.findViewById<AppCompatTextView>(R.id.textViewOperationDiff).isVisible = false
            itemView.findViewById<AppCompatImageView>(R.id.imageViewOperationCurrency).isVisible = false
        }
        // The divider shows only when operationExtraItems has at least one element. A null or
        // empty list hides it.
        itemView.findViewById<View>(R.id.operationBottomDivider).isVisible = operation.operationExtraItems.isNullOrEmpty().not()
    }

    /**
     * Writes the localized label back into filter.formattedText, which changes the filter object
     * itself, and then shows that label.
     */
    protected fun bindFilter(filter: OperationsFilter, itemView: View, onFilterClick: () -> Unit) {
        filter.formattedText = when (filter) {
            is OperationsFilter.Year -> itemView.resources.getString(R.string.operations_filter_year)
            is OperationsFilter.Month -> itemView.resources.getString(R.string.operations_filter_month)
            is OperationsFilter.Week -> itemView.resources.getString(R.string.operations_filter_week)
            is OperationsFilter.Day -> itemView.resources.getString(R.string.operations_filter_date, filter.from?.format())
        }
        itemView.findViewById<AppCompatTextView>(R.id.txtFiltersText).text = filter.formattedText
        itemView.findViewById<LinearLayout>(R.id.linOperationsFilterContainer).setOnClickListener { onFilterClick() }
    }

    protected fun bindDate(date: Date, itemView: View) {
        itemView.findViewById<TextView>(R.id.txtMonthYear).text = date.format()
    }

    /**
     * showDivider comes from the holder's constructor, not from the item, so every row bound by
     * one GameViewHolder gets the same divider state.
     */
    protected fun bindGame(item: Operation.OperationExtraItem, itemView: View, showDivider: Boolean, onGameClick: (Operation.OperationExtraItem) -> Unit) {
        itemView.setOnClickListener { onGameClick(item) }
        itemView.findViewById<View>(R.id.gameBottomDivider).isVisible = showDivider
        itemView.findViewById<AppCompatImageView>(R.id.imageViewGameIcon).load(
            url = item.image,
            placeholder = R.drawable.bg_operation_game,
            shouldRound = true
        )
        itemView.findViewById<AppCompatTextView>(R.id.txtOperationTitle).text = item.title
        // The plural form is chosen by item.attempt, and the same number fills the string. For
        // example, 3 picks the form for three and inserts "3".
        itemView.findViewById<AppCompatTextView>(R.id.appCompatTextViewGameCount).text = itemView.resources.getQuantityString(
            R.plurals.operations_game_attempts_description,
            item.attempt,
            item.attempt
        )
    }

    /**
     * Connects a SmartBannerView to caller-owned relays. Each view relay is subscribed with a
     * target relay as its consumer, so every event the view emits is pushed straight into the
     * matching target.
     */
    protected fun bindSmartBanner(
        banner: SmartBanner,
        itemView: View,
        onClicked: com.jakewharton.rxrelay2.Relay<Pair<SmartBanner, SmartBannerAction>>,
        onLiked: com.jakewharton.rxrelay2.Relay<SmartBanner>,
        onDisliked: com.jakewharton.rxrelay2.Relay<SmartBanner>,
        onReaction: com.jakewharton.rxrelay2.Relay<Pair<SmartBanner, SmartBannerFeedback>>,
        smartBannerDisposable: CompositeDisposable
    ) {

        // The banner is set before the subscriptions, so the view holds the new banner by the time
        // events can be forwarded.
        itemView.findViewById<SmartBannerView>(R.id.smartBannerView).smartBanner = banner
        // Clearing disposes every subscription this composite holds, including those from this
        // holder's previous bind. Without it, each re-bind would add another subscription and
        // deliver each event again.
        smartBannerDisposable.clear()
        smartBannerDisposable.add(itemView.findViewById<SmartBannerView>(R.id.smartBannerView).dislikeRelay.subscribe(onDisliked))
        smartBannerDisposable.add(itemView.findViewById<SmartBannerView>(R.id.smartBannerView).likeRelay.subscribe(onLiked))
        smartBannerDisposable.add(itemView.findViewById<SmartBannerView>(R.id.smartBannerView).clickRelay.subscribe(onClicked))
        // Close events from the view go to onReaction as banner and feedback pairs.
        smartBannerDisposable.add(itemView.findViewById<SmartBannerView>(R.id.smartBannerView).closeRelay.subscribe(onReaction))
    }

    class PlaceholderViewHolder(v: View) : OperationsViewHolder(v) {
        override fun bind(item: Item) {
            //no-op
        }
    }

    class EmptyViewHolder(v: View) : OperationsViewHolder(v) {
        override fun bind(item: Item) {
            //no-op
        }
    }

    /**
     * A null obj leaves the view unchanged, an ErrorMessage shows its indication, and any other
     * type throws.
     */
    class ErrorViewHolder(v: View) : OperationsViewHolder(v) {
        override fun bind(item: Item) {
            item.obj?.let {
                if (it is ErrorMessage) {
                    itemView.setCustomError(it.indication)
                } else throw RuntimeException("Item.obj must inherit class ${ErrorMessage::class}")
            }
        }
    }

    class ErrorStubViewHolder(v: View) : OperationsViewHolder(v) {
        override fun bind(item: Item) {
            item.obj?.let {
                if (it is ErrorMessage) {
                    itemView.setCustomError(it.indication)
                } else throw RuntimeException("Item.obj must inherit class ${ErrorMessage::class}")
            }
        }
    }

    /**
     * Only an Operation payload is accepted, and a null obj also throws because the is-check fails
     * on null.
     */
    class OperationViewHolder(v: View, private val onOperationClick: (Operation) -> Unit) : OperationsViewHolder(v) {
        override fun bind(item: Item) {
            if (item.obj is Operation) {
                bindOperation(item.obj, itemView, onOperationClick)
            } else throw RuntimeException("Item.obj must inherit class ${Operation::class}")
        }
    }

    class FilterViewHolder(v: View, private val onFilterClick: () -> Unit) : OperationsViewHolder(v) {
        override fun bind(item: Item) {
            if (item.obj is OperationsFilter) {
                bindFilter(item.obj, itemView, onFilterClick)
            } else throw RuntimeException("Item.obj must inherit class ${OperationsFilter::class}")
        }
    }

    class DateViewHolder(v: View) : OperationsViewHolder(v) {
        override fun bind(item: Item) {
            if (item.obj is Date) {
                bindDate(item.obj, itemView)
            } else throw RuntimeException("Item.obj must inherit class ${Date::class}")
        }
    }

    /**
     * Both the click callback and the divider flag are fixed when the holder is created and reused
     * for every bind.
     */
    class GameViewHolder(
        v: View,
        private val showDivider: Boolean,
        private val onGameClick: (Operation.OperationExtraItem) -> Unit
    ) : OperationsViewHolder(v) {
        override fun bind(item: Item) {
            if (item.obj is Operation.OperationExtraItem) {
                bindGame(item.obj, itemView, showDivider, onGameClick)
            } else throw RuntimeException("Item.obj must inherit class ${Operation.OperationExtraItem::class}")
        }
    }

    /**
     * The relays and the composite are held by the holder and passed on at every bind. The
     * composite is what lets bindSmartBanner drop the previous subscriptions.
     */
    class SmartBannerViewHolder(
        v: View,
        private val onClicked: com.jakewharton.rxrelay2.Relay<Pair<SmartBanner, SmartBannerAction>>,
        private val onLiked: com.jakewharton.rxrelay2.Relay<SmartBanner>,
        private val onDisliked: com.jakewharton.rxrelay2.Relay<SmartBanner>,
        private val onReaction: com.jakewharton.rxrelay2.Relay<Pair<SmartBanner, SmartBannerFeedback>>,
        private val compositeDisposable: CompositeDisposable
    ) : OperationsViewHolder(v) {
        override fun bind(item: Item) {
            if (item.obj is SmartBanner) {
                bindSmartBanner(item.obj, itemView, onClicked, onLiked, onDisliked, onReaction, compositeDisposable)
            } else throw RuntimeException("Item.obj must inherit class ${SmartBanner::class}")
        }
    }

    companion object {}

    /**
     * Pairs a view-type integer with the row payload. obj defaults to null, which only the
     * placeholder, empty and error holders accept without throwing.
     */
    data class Item(val viewType: Int, val obj: Any? = null)

    /**
     * Returns null when operationTimeFormatted is null or empty. Otherwise it returns the plain
     * text, or for refunds the refund string with the time inserted.
     */
    private fun buildOperationTimeText(operation: Operation, context: Context): SpannableString? {
        val operationTimeFormatted = operation.operationTimeFormatted
        return if (operationTimeFormatted.isNullOrEmpty()) null else if (operation.isRefund) {
            // highlight everything after the first space of the refund text
            SpannableString(context.getString(R.string.operations_refund, operationTimeFormatted)).apply {
                // The span starts at the first space and runs to the end. For example, in a result
                // like "Ab cd", indices 2 to 5 (" cd") are coloured salmon and "Ab" keeps the
                // default colour.
                setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.salmon)),
                    indexOf(" "),
                    this.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } else SpannableString(operationTimeFormatted)
    }

    /**
     * Chooses salmon for zero or negative amounts. For positive amounts it uses overrideColorRes,
     * or shamrock when that is null. TextViews get a text colour, ImageViews get a MULTIPLY colour
     * filter, and any other view is left unchanged.
     */
    private fun View.applyAmountColor(amount: Number, overrideColorRes: Int?) {
        val color = context.getColor(
            if (amount.toDouble() > 0.0) overrideColorRes ?: R.color.shamrock else R.color.salmon
        )
        when (this) {
            is TextView -> setTextColor(color)
            is ImageView -> setColorFilter(color, PorterDuff.Mode.MULTIPLY)
        }
    }
}
