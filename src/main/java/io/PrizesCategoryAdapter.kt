package io

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import ru.melrano.syrovel.R.id as ViewIds
import app.support.DatePattern
import app.support.capitalize
import app.support.dpToPxRounded
import app.support.format
import app.support.loadImage
import app.support.setMargins
import app.support.toDate
import app.ui.helpers.setThrottleClickListener
import kotlin.math.min
import ru.cynetro.syrovel.domain.entities.impressions.PrizesFilter
import ru.cynetro.syrovel.domain.entities.player.prizes.ReceiveList
import ru.melrano.syrovel.R

/**
 * Adapter whose rows all share one layout, picked by categoryFilter; a row tap reports the item
 * together with a filter value.
 */
class PrizesCategoryAdapter(
    private val onItemClick: (ReceiveList, PrizesFilter) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<ReceiveList> = listOf()
    /**
     * categoryFilter drives the view type, the row cap and the value reported by taps on category
     * and received rows; filter is reported only by "more" rows.
     */
    private var categoryFilter: PrizesFilter = PrizesFilter.LOAD_POSSIBLE
    private var filter: PrizesFilter = PrizesFilter.LOAD_POSSIBLE

    /**
     * The type ignores position, so the whole list switches layout at once. The numbers 0, 1 and 2
     * must match onCreateViewHolder and onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (categoryFilter) {
            PrizesFilter.LOAD_RECEIVED -> 1
            PrizesFilter.LOAD_MORE -> 2
            else -> 0
        }
    }

    inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @SuppressLint("SetTextI18n")
        fun bind(item: ReceiveList) {
            when (item.type) {
                BENEFIT_CERT_TYPE_ID -> {
                    itemView.findViewById<TextView>(ViewIds.smallTitle).text = item.name
                    itemView.findViewById<TextView>(ViewIds.smallTitle).setMargins(top = 10.dpToPxRounded())
                }
                BENEFIT_TEXT_TYPE_ID -> {
                    itemView.findViewById<TextView>(ViewIds.title).text = item.name?.capitalize()
                    itemView.findViewById<TextView>(ViewIds.title).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(ViewIds.smallTitle).run {
                        maxLines = 1
                        text = itemView.resources.getString(R.string.prizes_category_item_bonuses)
                    }
                }
                BENEFIT_MOBILE_TYPE_ID -> {
                    itemView.findViewById<TextView>(ViewIds.title).visibility = View.GONE
                    itemView.findViewById<TextView>(ViewIds.smallTitle).text = item.name?.capitalize()
                    itemView.findViewById<TextView>(ViewIds.smallTitle).setMargins(top = 10.dpToPxRounded())
                }
                else -> {
                    itemView.findViewById<TextView>(ViewIds.smallTitle).run {
                        text = item.category?.name
                        maxLines = 1
                    }
                    itemView.findViewById<TextView>(ViewIds.title).text = item.name?.capitalize()
                    itemView.findViewById<TextView>(ViewIds.title).visibility = View.VISIBLE
                }
            }

            itemView.findViewById<ImageView>(ViewIds.ivPrize).loadImage(item.image, requestOptions = RequestOptions().centerCrop())
            itemView.findViewById<ConstraintLayout>(ViewIds.layoutPrize).setThrottleClickListener {
                onItemClick(item, categoryFilter)
            }
        }
    }

    inner class ReceivedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @SuppressLint("SetTextI18n")
        fun bind(item: ReceiveList) {
            when (item.type) {
                BENEFIT_COUPON_TYPE_ID -> {
                    itemView.findViewById<TextView>(ViewIds.description).text = item.description
                    itemView.findViewById<TextView>(ViewIds.smallTitleReceived).text =
                        item.category?.name
                    itemView.findViewById<TextView>(ViewIds.titleReceived).text = item.name?.capitalize()
                }
                BENEFIT_CERT_TYPE_ID -> {
                    itemView.findViewById<TextView>(ViewIds.smallTitleReceived).text = item.name
                    itemView.findViewById<TextView>(ViewIds.titleReceived).visibility = View.GONE

                    // The chain stops at the first null, and then this branch does not set the
                    // description text.
                    item.promocode?.activeTo
                        ?.toDate(DatePattern.COUPON_END)
                        ?.format(DatePattern.DEFAULT)
                        ?.let {
                            itemView.findViewById<TextView>(ViewIds.description).text =
                                itemView.context.getString(
                                    R.string.coupon_bottom_date_end_another,
                                    it
                                )
                        }
                }
                BENEFIT_TEXT_TYPE_ID -> {
                    itemView.findViewById<TextView>(ViewIds.smallTitleReceived).run {
                        text = item.category?.name
                    }
                    itemView.findViewById<TextView>(ViewIds.titleReceived).text = item.name?.capitalize()
                    itemView.findViewById<TextView>(ViewIds.description).visibility = View.GONE
                    // This replaces the category name set just above, so text rows show the
                    // bonuses string here.
                    itemView.findViewById<TextView>(ViewIds.smallTitleReceived).text =
                        itemView.resources.getString(R.string.prizes_category_item_bonuses)
                }
                BENEFIT_MOBILE_TYPE_ID -> {
                    itemView.findViewById<TextView>(ViewIds.smallTitleReceived).run {
                        text = item.category?.name
                    }
                    itemView.findViewById<TextView>(ViewIds.titleReceived).text = item.name?.capitalize()
                    itemView.findViewById<TextView>(ViewIds.description).visibility = View.GONE
                }
            }

            itemView.findViewById<ImageView>(ViewIds.ivReceivedPrize).loadImage(item.image, requestOptions = RequestOptions().centerCrop())
            itemView.findViewById<ConstraintLayout>(ViewIds.layoutReceivedPrize).setThrottleClickListener {
                onItemClick(item, categoryFilter)
            }
        }
    }

    inner class MoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @SuppressLint("SetTextI18n")
        fun bind(item: ReceiveList) {
            when (item.type) {
                BENEFIT_CERT_TYPE_ID -> {
                    itemView.findViewById<TextView>(ViewIds.titleMore).visibility = View.GONE
                    itemView.findViewById<TextView>(ViewIds.smallTitleMore).text = item.name
                }
                BENEFIT_TEXT_TYPE_ID -> {
                    itemView.findViewById<TextView>(ViewIds.smallTitleMore).run {
                        text = itemView.context.getString(R.string.prizes_category_item_bonuses)
                    }
                    itemView.findViewById<TextView>(ViewIds.titleMore).text = item.name?.capitalize()
                }
                else -> {
                    itemView.findViewById<TextView>(ViewIds.smallTitleMore).text = item.category?.name
                    itemView.findViewById<TextView>(ViewIds.titleMore).text = item.name?.capitalize()
                }
            }

            itemView.findViewById<ImageView>(ViewIds.ivMorePrize).loadImage(item.image, requestOptions = RequestOptions().centerCrop())
            itemView.findViewById<ConstraintLayout>(ViewIds.layoutMorePrize).setThrottleClickListener {
                // Unlike the other holders, "more" rows report filter rather than categoryFilter.
                onItemClick(item, filter)
            }
        }
    }

    /**
     * viewType comes from getItemViewType: 1 is received, 2 is more, and anything else gets the
     * category layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            1 -> ReceivedViewHolder(
                inflater.inflate(
                    R.layout.item_prizes_category_received,
                    parent,
                    false
                )
            )
            2 -> MoreViewHolder(
                inflater.inflate(
                    R.layout.item_prizes_category_more,
                    parent,
                    false
                )
            )
            else -> CategoryViewHolder(
                inflater.inflate(
                    R.layout.item_prizes_category,
                    parent,
                    false
                )
            )
        }
    }

    fun updateItems(
        items: List<ReceiveList>,
        categoryFilter: PrizesFilter,
        filter: PrizesFilter
    ) {
        // A full refresh is needed because changing categoryFilter can change every row's type and
        // the row cap at once.
        this.categoryFilter = categoryFilter
        this.items = items
        this.filter = filter
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // Each cast holds because the holder was created for the same type number that
            // getItemViewType returns here.
            0 -> (holder as CategoryViewHolder).bind(items[position])
            1 -> (holder as ReceivedViewHolder).bind(items[position])
            2 -> (holder as MoreViewHolder).bind(items[position])
            else -> (holder as CategoryViewHolder).bind(items[position])
        }
    }

    // Only the "more" list shows every item; the others show at most three.
    override fun getItemCount(): Int {
        // For example, 5 items under LOAD_RECEIVED show 3 rows, 2 items show 2, and an empty list
        // shows none; LOAD_MORE with 5 items shows all 5.
        return when (categoryFilter) {
            PrizesFilter.LOAD_POSSIBLE -> {
                min(3, items.size)
            }
            PrizesFilter.LOAD_RECEIVED -> {
                min(3, items.size)
            }
            PrizesFilter.LOAD_MORE -> {
                items.size
            }
            else -> min(3, items.size)
        }
    }

    companion object {
        /**
         * These are compared with item.type. Types not listed fall to the else branch in the
         * category and "more" holders, while ReceivedViewHolder sets texts only for these four.
         */
        private const val BENEFIT_TEXT_TYPE_ID = 17003L
        private const val BENEFIT_CERT_TYPE_ID = 17006L
        private const val BENEFIT_MOBILE_TYPE_ID = 17015L
        private const val BENEFIT_COUPON_TYPE_ID = 17001L
    }
}
