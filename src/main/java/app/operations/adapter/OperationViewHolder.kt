/*
 * Binds the rows of an operations list in a RecyclerView. Each subclass checks that `Item.obj` has
 * the type it expects and throws a RuntimeException if it does not, then calls a protected
 * extension helper on the base class to fill views found by id. Holders are reused across
 * positions, so the helpers set visibility in both branches and do not rely on the state a layout
 * starts with. Smart banner rows forward the banner view's relays into caller-supplied relays
 * through a CompositeDisposable.
 */
package app.operations.adapter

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
import com.facebook.shimmer.ShimmerFrameLayout
import com.jakewharton.rxrelay2.Relay
import app.support.formatDate
import app.support.formatWithSpaces
import app.support.getColorCompat
import app.support.loadImage
import app.support.setCustomError
import app.ui.operations.OperationAmountFormatter.formatBalanceDiff
import io.reactivex.disposables.CompositeDisposable
import java.util.Date
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.ecoSystem.operations.Operation
import ru.cynetro.syrovel.domain.entities.ecoSystem.operations.OperationCurrency
import ru.cynetro.syrovel.domain.entities.ecoSystem.operations.OperationsFilter
import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBanner
import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBannerAction
import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBannerFeedback
import ru.cynetro.syrovel.presentation.views.SmartBannerView
import ru.melrano.syrovel.R

sealed class OperationViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Pairs a row's view type with its payload. `obj` may be null, but only the two error holders
     * accept a null payload.
     */
    data class Item(val viewType: Int, val obj: Any? = null)

    companion object {}

    protected fun Date.bindDate(itemView: View) {
        itemView.findViewById<TextView>(R.id.textViewDate).text = this.formatDate()
    }

    /**
     * Clicking the row passes this extra item back unchanged. `attempt` is passed twice to
     * getQuantityString: once to choose the plural form (for example, 1 picks the "one" form) and
     * once as the format argument.
     */
    protected fun Operation.OperationExtraItem.bindGameItem(
        itemView: View,
        showDivider: Boolean,
        onGameClick: (Operation.OperationExtraItem) -> Unit
    ) {
        itemView.setOnClickListener { onGameClick.invoke(this) }
        itemView.findViewById<View>(R.id.gameBottomDivider).isVisible = showDivider
        itemView.findViewById<AppCompatImageView>(R.id.imageViewGameIcon)
            .loadImage(image, placeholderRes = R.drawable.bg_operation_game, circle = true)
        itemView.findViewById<AppCompatTextView>(R.id.operationTitle).text = title
        itemView.findViewById<AppCompatTextView>(R.id.textViewGameAttemptsLeft).text = itemView.resources.getQuantityString(
            R.plurals.operations_game_attempts_description, attempt, attempt
        )
    }

    /**
     * Fills one operation row in this order: click listener, loading state, icon, title, time
     * line, cost, balance difference, then the bottom divider.
     */
    protected fun Operation.bindOperation(
        itemView: View,
        onOperationClick: (Operation) -> Unit
    ) {
        itemView.findViewById<ConstraintLayout>(R.id.viewOperationContent).setOnClickListener {
            onOperationClick.invoke(this)
        }

        // While loading, the shimmer replaces the content view. Both views are set in each branch
        // because a reused holder may carry the opposite state from its previous row.
        if (this.isLoading) {
            itemView.findViewById<ShimmerFrameLayout>(R.id.viewOperationLoading).isVisible = true
            itemView.findViewById<ConstraintLayout>(R.id.viewOperationContent).isVisible = false
        } else {
            itemView.findViewById<ShimmerFrameLayout>(R.id.viewOperationLoading).isVisible = false
            itemView.findViewById<ConstraintLayout>(R.id.viewOperationContent).isVisible = true
        }

        itemView.findViewById<AppCompatImageView>(R.id.imageViewOperationIcon).loadImage(
            link = iconUrl,
            placeholderRes = R.drawable.ic_operations_common_icon_placeholder,
            circle = true
        )
        itemView.findViewById<AppCompatTextView>(R.id.operationTitle).text = title
        val timeText = buildTimeText(this, itemView.context)
        // When the time text is null, the view is hidden and its old text is left in place, so the
        // text is only assigned when there is something to show.
        itemView.findViewById<AppCompatTextView>(R.id.textViewOperationTimeAndReturn).isVisible = timeText != null
        if (timeText != null) {
            itemView.findViewById<AppCompatTextView>(R.id.textViewOperationTimeAndReturn).text = timeText
        }

        // For MILES the number is shown bare and the miles view appears next to it; any other
        // currency gets the rouble character appended and the miles view is hidden. Both cost
        // views stay hidden when `isCostVisible` is false.
        val valueCaption = cost.formatWithSpaces()
        if (currency == OperationCurrency.MILES) {
            itemView.findViewById<AppCompatTextView>(R.id.textViewOperationCost).text = valueCaption
            itemView.findViewById<AppCompatTextView>(R.id.includeOperationCostMiles).isVisible = isCostVisible
        } else {
            itemView.findViewById<AppCompatTextView>(R.id.textViewOperationCost).text =
                valueCaption + itemView.resources.getString(R.string.common_rouble_char)
            itemView.findViewById<AppCompatTextView>(R.id.includeOperationCostMiles).isVisible = false
        }
        // Cost visibility is applied once after either branch, so it governs the text in both
        // currency cases.
        itemView.findViewById<AppCompatTextView>(R.id.textViewOperationCost).isVisible = isCostVisible

        // The difference text and the currency icon are shown only together, and hidden together
        // in the else branch. The `?: 0` fallbacks below give tintByBalance a non-null Number.
        if (balanceDiff != null) {
            itemView.findViewById<AppCompatTextView>(R.id.textViewOperationDiff).isVisible = true
            itemView.findViewById<AppCompatImageView>(R.id.imageViewOperationCurrency).isVisible = true
            itemView.findViewById<AppCompatTextView>(R.id.textViewOperationDiff).let {
                it.text = formatBalanceDiff(it.context, balanceDiff.toDouble())
                // AFL replaces only the positive colour. For example, with AFL a diff of 5 is
                // tinted scooter and a diff of -5 salmon; with any other currency, 5 is tinted
                // shamrock. The text and the icon always get the same tint.
                val overriddenColor = if (balanceDiffCurrency == OperationCurrency.AFL) {
                    R.color.scooter
                } else {
                    null
                }
                tintByBalance(it, balanceDiff ?: 0, overriddenColor)

                // The icon drawable follows the same AFL check as the colour override.
                if (balanceDiffCurrency == OperationCurrency.AFL) {
                    itemView.findViewById<AppCompatImageView>(R.id.imageViewOperationCurrency)
                        .setImageResource(R.drawable.ic_miles_white_34dp)
                } else {
                    itemView.findViewById<AppCompatImageView>(R.id.imageViewOperationCurrency)
                        .setImageResource(R.drawable.ic_syrovel_white_19dp)
                }

                tintByBalance(
                    itemView.findViewById<AppCompatImageView>(R.id.imageViewOperationCurrency),
                    balanceDiff ?: 0,
                    overriddenColor
                )
            }
        } else {
            itemView.findViewById<AppCompatTextView>(R.id.textViewOperationDiff).isVisible = false
            itemView.findViewById<AppCompatImageView>(R.id.imageViewOperationCurrency).isVisible = false
        }

        // The divider under an operation shows only when it has extra items; a null or empty list
        // hides it.
        itemView.findViewById<View>(R.id.operationBottomDivider).isVisible = !operationExtraItems.isNullOrEmpty()
    }

    // Positive amounts get the overridden color (or green), everything else red.
    private fun tintByBalance(view: View, number: Number, overriddenColor: Int? = null) {
        // The comparison is a strict `> 0`, so a zero amount is tinted salmon, the same as a
        // negative one, and the override is ignored. For example, 0 gives salmon and 0.01 gives
        // shamrock.
        val color = if (number.toDouble() > 0) {
            view.getColorCompat(overriddenColor ?: R.color.shamrock)
        } else {
            view.getColorCompat(R.color.salmon)
        }
        // Text views change their text colour; image views get a MULTIPLY colour filter. Any other
        // kind of view is left untinted.
        if (view is TextView) {
            view.setTextColor(color)
        } else if (view is ImageView) {
            view.setColorFilter(color, PorterDuff.Mode.MULTIPLY)
        }
    }

    /**
     * Returns null when there is no formatted time; bindOperation hides the time view in that
     * case.
     */
    private fun buildTimeText(operation: Operation, context: Context): SpannableString? {
        if (operation.operationTimeFormatted.isNullOrEmpty()) {
            return null
        }

        // For refunds, the time is inserted into the refund string resource, and everything from
        // the first space to the end is coloured salmon. The part before that space keeps the
        // view's default colour. Non-refund rows show the time without spans.
        return if (operation.isRefund) {
            val descr = context.getString(R.string.operations_refund, operation.operationTimeFormatted)
            SpannableString(descr).apply {
                val from = this.indexOf(" ")
                val salmonColor = ContextCompat.getColor(context, R.color.salmon)

                setSpan(ForegroundColorSpan(salmonColor), from, this.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        } else {
            SpannableString(operation.operationTimeFormatted)
        }
    }

    protected fun OperationsFilter.bindFilter(itemView: View, onFilterClick: () -> Unit) {
        // The chosen text is stored back on the filter object itself, and that stored value is
        // what the row displays. Only Day includes a date, taken from `from`; if `from` is null,
        // null is passed as the format argument.
        formattedText = when (this) {
            is OperationsFilter.Day -> itemView.resources.getString(R.string.operations_filter_date, from?.let {
                it.formatDate()
            })
            is OperationsFilter.Month -> itemView.resources.getString(R.string.operations_filter_month)
            is OperationsFilter.Week -> itemView.resources.getString(R.string.operations_filter_week)
            is OperationsFilter.Year -> itemView.resources.getString(R.string.operations_filter_year)
        }
        itemView.findViewById<AppCompatTextView>(R.id.operationFilterTextView).text = formattedText
        itemView.findViewById<LinearLayout>(R.id.operationFilterLayout).setOnClickListener {
            onFilterClick.invoke()
        }
    }

    protected fun SmartBanner.bindSmartBanner(
        itemView: View,
        onClicked: Relay<Pair<SmartBanner, SmartBannerAction>>,
        onLiked: Relay<SmartBanner>,
        onDisliked: Relay<SmartBanner>,
        onReaction: Relay<Pair<SmartBanner, SmartBannerFeedback>>,
        smartBannerDisposable: CompositeDisposable
    ) {
        // The banner is assigned before subscribing, so the view already holds this row's banner
        // when its relays are wired.
        itemView.findViewById<SmartBannerView>(R.id.smartBanner).smartBanner = this
        // Clearing disposes every subscription the composite holds, including those from this
        // holder's previous bind. Without it, rebinding would stack subscriptions and forward each
        // event more than once.
        smartBannerDisposable.clear()
        smartBannerDisposable.add(itemView.findViewById<SmartBannerView>(R.id.smartBanner).dislikeRelay.subscribe(onDisliked))
        smartBannerDisposable.add(itemView.findViewById<SmartBannerView>(R.id.smartBanner).likeRelay.subscribe(onLiked))
        smartBannerDisposable.add(itemView.findViewById<SmartBannerView>(R.id.smartBanner).clickRelay.subscribe(onClicked))
        // The view's close relay feeds the caller's reaction relay, not a separate close relay.
        smartBannerDisposable.add(itemView.findViewById<SmartBannerView>(R.id.smartBanner).closeRelay.subscribe(onReaction))
    }

    /**
     * Each subclass reads the payload it needs from `item.obj`; a holder bound to the wrong
     * payload type fails immediately instead of showing stale views.
     */
    abstract fun bind(item: Item)

    class DateHolder(view: View) : OperationViewHolder(view) {
        override fun bind(item: Item) {
            val date = item.obj

            // Any payload that is not a Date, null included, throws.
            if (date !is Date) {
                throw RuntimeException("Item.obj must inherit class ${Date::class}")
            }

            date.bindDate(itemView)
        }
    }

    class OperationHolder(
        view: View,
        private val onOperationClick: (Operation) -> Unit
    ) : OperationViewHolder(view) {
        override fun bind(item: Item) {
            val operation = item.obj

            if (operation !is Operation) {
                throw RuntimeException("Item.obj must inherit class ${Operation::class}")
            }

            operation.bindOperation(itemView, onOperationClick)
        }
    }

    class ErrorHolder(view: View) : OperationViewHolder(view) {
        override fun bind(item: Item) {
            val errorMessage = item.obj
            // A null payload leaves the view as it was; a non-null payload of another type throws.
            if (errorMessage != null) {
                if (errorMessage !is ErrorMessage) {
                    throw RuntimeException("Item.obj must inherit class ${ErrorMessage::class}")
                }
                itemView.setCustomError(errorMessage.indication)
            }
        }
    }

    /**
     * Binds exactly like ErrorHolder: null is ignored, and an ErrorMessage sets the custom error
     * from `indication`.
     */
    class ErrorMessageHolder(view: View) : OperationViewHolder(view) {
        override fun bind(item: Item) {
            val errorMessage = item.obj
            if (errorMessage != null) {
                if (errorMessage !is ErrorMessage) {
                    throw RuntimeException("Item.obj must inherit class ${ErrorMessage::class}")
                }
                itemView.setCustomError(errorMessage.indication)
            }
        }
    }

    class EmptyHolder(view: View) : OperationViewHolder(view) {
        /**
         * Nothing to bind; the row's content comes entirely from its layout.
         */
        override fun bind(item: Item) {
        }
    }

    /**
     * Keeps the relays and the composite for the holder's lifetime and hands them to
     * bindSmartBanner on every bind.
     */
    class SmartBannerHolder(
        view: View,
        private val onClicked: Relay<Pair<SmartBanner, SmartBannerAction>>,
        private val onLiked: Relay<SmartBanner>,
        private val onDisliked: Relay<SmartBanner>,
        private val onReaction: Relay<Pair<SmartBanner, SmartBannerFeedback>>,
        private val compositeDisposable: CompositeDisposable
    ) : OperationViewHolder(view) {

        override fun bind(item: Item) {
            val banner = item.obj
            if (banner !is SmartBanner) {
                throw RuntimeException("Item.obj must inherit class ${SmartBanner::class}")
            }

            banner.bindSmartBanner(itemView, onClicked, onLiked, onDisliked, onReaction, compositeDisposable)
        }
    }

    /**
     * The same filter click callback is used for every filter this holder binds.
     */
    class FilterHolder(view: View, private val onFilterClick: () -> Unit) : OperationViewHolder(view) {
        override fun bind(item: Item) {
            val filter = item.obj
            if (filter !is OperationsFilter) {
                throw RuntimeException("Item.obj must inherit class ${OperationsFilter::class}")
            }

            filter.bindFilter(itemView, onFilterClick)
        }
    }

    /**
     * `showDivider` is fixed when the holder is constructed, so every bind of this holder gives
     * the same divider visibility whichever game it shows.
     */
    class GameHolder(
        view: View,
        private val showDivider: Boolean,
        private val onGameClick: (Operation.OperationExtraItem) -> Unit
    ) : OperationViewHolder(view) {

        override fun bind(item: Item) {
            val game = item.obj
            if (game !is Operation.OperationExtraItem) {
                throw RuntimeException("Item.obj must inherit class ${Operation.OperationExtraItem::class}")
            }

            game.bindGameItem(itemView, showDivider, onGameClick)
        }
    }

    class StubHolder(view: View) : OperationViewHolder(view) {
        /**
         * Nothing to bind; this holder only occupies a position in the list.
         */
        override fun bind(item: Item) {
        }
    }
}
