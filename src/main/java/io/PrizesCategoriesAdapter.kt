/*
 * Shows one row per ReceiveType category, each containing a nested RecyclerView of the ReceiveList
 * entries whose type equals that category's id. The adapter-wide filter gives every row the same
 * view type: normal, received or more, each with its own layout. update replaces all state,
 * falling back to empty lists and LOAD_POSSIBLE for nulls, and then redraws. Categories with no
 * matching entries still count in getItemCount, but their rows are collapsed instead of removed.
 * Item taps go to onCategoryItemClick through the nested adapters, and the "more" label reports
 * the category's full entry list, the current filter and the type to onMoreClick.
 */
package io

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.syrovel.R.id as ViewIds
import app.support.setMargins2
import app.ui.helpers.setThrottleClickListener
import ru.cynetro.syrovel.domain.entities.impressions.PrizesFilter
import ru.cynetro.syrovel.domain.entities.player.prizes.ReceiveList
import ru.cynetro.syrovel.domain.entities.player.prizes.ReceiveType
import ru.melrano.syrovel.R

class PrizesCategoriesAdapter(
        private val onMoreClick: (List<ReceiveList>, PrizesFilter, ReceiveType) -> Unit,
        private val onCategoryItemClick: (ReceiveList,PrizesFilter) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var categories = emptyList<ReceiveType>()
    private var receiveLists = emptyList<ReceiveList>()
    private var filter = PrizesFilter.LOAD_POSSIBLE
    /**
     * Used only by MoreViewHolder, as the second filter passed to the nested adapter.
     */
    private var moreFilter = PrizesFilter.LOAD_POSSIBLE

    companion object {
        const val TYPE_NORMAL = 0
        const val TYPE_RECEIVED = 1
        const val TYPE_MORE = 2
    }

    fun update(
            categories: List<ReceiveType>?,
            receiveLists: List<ReceiveList>?,
            filter: PrizesFilter?,
            moreFilter: PrizesFilter? = null
    ) {
        this.categories = categories ?: emptyList()
        this.receiveLists = receiveLists ?: emptyList()
        this.filter = filter ?: PrizesFilter.LOAD_POSSIBLE
        this.moreFilter = moreFilter ?: PrizesFilter.LOAD_POSSIBLE
        notifyDataSetChanged()
    }

    override fun getItemCount() = categories.size

    /**
     * The result depends on filter alone, not on position, so all rows share one type. Any filter
     * value outside the three listed falls back to TYPE_NORMAL.
     */
    override fun getItemViewType(position: Int): Int {
        return when (filter) {
            PrizesFilter.LOAD_POSSIBLE -> TYPE_NORMAL
            PrizesFilter.LOAD_RECEIVED -> TYPE_RECEIVED
            PrizesFilter.LOAD_MORE -> TYPE_MORE
            else -> TYPE_NORMAL
        }
    }

    inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * A copy of the params the row had when it was inflated. bind restores it after an empty
         * category has replaced the params with a 0x0 size.
         */
        private val defaultLayoutParams = RecyclerView.LayoutParams(itemView.layoutParams as RecyclerView.LayoutParams)

        /**
         * A new nested adapter is created on every bind, with the current filter passed for both
         * filter arguments.
         */
        private fun bindCategoryItems(list: List<ReceiveList>) {
            val adapter = PrizesCategoryAdapter(onCategoryItemClick)
            adapter.updateItems(list, filter, filter)
            itemView.findViewById<RecyclerView>(ViewIds.categoryItems).adapter = adapter
        }

        @SuppressLint("SetTextI18n")
        fun bind(type: ReceiveType, items: List<ReceiveList>) {

            // Holders are reused across categories, so both branches have to set visibility and
            // layout params. Otherwise a row collapsed for an empty category would stay collapsed
            // when it is bound to a non-empty one.
            if (items.isEmpty()) {
                itemView.visibility = View.GONE
                itemView.setMargins2(0, 0, 0, 0)
                itemView.layoutParams = ConstraintLayout.LayoutParams(0, 0)
                itemView.findViewById<ConstraintLayout>(ViewIds.layoutPrizes).visibility = View.GONE
            } else {
                itemView.visibility = View.VISIBLE
                itemView.layoutParams = RecyclerView.LayoutParams(defaultLayoutParams)
                itemView.findViewById<ConstraintLayout>(ViewIds.layoutPrizes).visibility = View.VISIBLE
            }

            itemView.findViewById<TextView>(ViewIds.categoryTitle).text = type.name

            // The label shows the full count and is visible only for more than 3 entries, for
            // example 4 entries make it visible and 3 hide it. The click passes the whole filtered
            // list, not just the entries visible in the row.
            with(itemView.findViewById<TextView>(ViewIds.categoryMore)) {
                setThrottleClickListener {
                    onMoreClick(items, filter, type)
                }
                text = resources.getString(R.string.prizes_category_item_more, items.size)
                visibility = if (items.size > 3){
                    View.VISIBLE
                }
                else{
                    View.GONE
                }
            }

            bindCategoryItems(items)
        }
    }

    /**
     * Same flow as CategoryViewHolder, but it uses the received layout and toggles the
     * layoutPrizesReceived container.
     */
    inner class ReceivedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val defaultLayoutParams = RecyclerView.LayoutParams(itemView.layoutParams as RecyclerView.LayoutParams)

        private fun bindReceivedItems(list: List<ReceiveList>) {
            val adapter = PrizesCategoryAdapter(onCategoryItemClick)
            adapter.updateItems(list, filter, filter)

            itemView.findViewById<RecyclerView>(ViewIds.categoryItems).adapter = adapter
        }

        @SuppressLint("SetTextI18n")
        fun bind(type: ReceiveType, items: List<ReceiveList>) {

            if (items.isEmpty()) {
                itemView.visibility = View.GONE
                itemView.setMargins2(0, 0, 0, 0)
                itemView.layoutParams = ConstraintLayout.LayoutParams(0, 0)
                itemView.findViewById<ConstraintLayout>(ViewIds.layoutPrizesReceived).visibility = View.GONE
            } else {
                itemView.visibility = View.VISIBLE
                itemView.layoutParams = RecyclerView.LayoutParams(defaultLayoutParams)
                itemView.findViewById<ConstraintLayout>(ViewIds.layoutPrizesReceived).visibility = View.VISIBLE
            }

            itemView.findViewById<TextView>(ViewIds.categoryTitle).text = type.name

            // Same rule as the normal row: visible only when the category has more than 3 entries.
            with(itemView.findViewById<TextView>(ViewIds.categoryMore)) {
                text = resources.getString(R.string.prizes_category_item_more, items.size)
                visibility = if (items.size > 3){
                    View.VISIBLE
                }
                else{
                    View.GONE
                }
                setThrottleClickListener {
                    onMoreClick(items, filter, type)
                }
            }
            bindReceivedItems(items)

        }
    }

    /**
     * Used when the filter is LOAD_MORE. It shows only the nested list, with no title or "more"
     * label.
     */
    inner class MoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val defaultLayoutParams = RecyclerView.LayoutParams(itemView.layoutParams as RecyclerView.LayoutParams)

        /**
         * The nested adapter always gets LOAD_MORE as its first filter and moreFilter as its
         * second, unlike the other holders, which pass filter twice.
         */
        private fun bindMoreItems(list: List<ReceiveList>) {
            val adapter = PrizesCategoryAdapter(onCategoryItemClick)
            adapter.updateItems(list, PrizesFilter.LOAD_MORE, moreFilter)
            itemView.findViewById<RecyclerView>(ViewIds.categoryItems).adapter = adapter
        }

        @SuppressLint("SetTextI18n")
        fun bind(type: ReceiveType, items: List<ReceiveList>) {
            // For an empty category this branch only hides the row and clears its margins. Unlike
            // the other holders, it does not swap in 0x0 layout params.
            if (items.isEmpty()) {
                itemView.visibility = View.GONE
                itemView.setMargins2(0, 0, 0, 0)
            } else {
                itemView.visibility = View.VISIBLE
                itemView.layoutParams = RecyclerView.LayoutParams(defaultLayoutParams)
            }

            itemView.findViewById<TextView>(ViewIds.categoryTitle).visibility = View.GONE
            itemView.findViewById<TextView>(ViewIds.categoryMore).visibility = View.GONE

            bindMoreItems(items)
        }
    }

    /**
     * Each view type gets its own layout, and an unknown type falls back to the normal category
     * layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            TYPE_NORMAL -> CategoryViewHolder(inflater.inflate(R.layout.item_prizes_categories, parent, false))
            TYPE_RECEIVED -> ReceivedViewHolder(inflater.inflate(R.layout.item_prizes_categories_received, parent, false))
            TYPE_MORE -> MoreViewHolder(inflater.inflate(R.layout.item_prizes_categories_more, parent, false))
            else -> CategoryViewHolder(inflater.inflate(R.layout.item_prizes_categories, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val category = categories[position]
        // The filter scans every entry for each row. For example, a category with id 5 and entries
        // of types 5, 5 and 7 gets 2 entries.
        val filtered = receiveLists.filter { it.type == category.id }

        // Because it calls the same getItemViewType that picked the holder in onCreateViewHolder,
        // each cast matches the holder class created for that type.
        when (getItemViewType(position)) {
            TYPE_NORMAL -> {
                (holder as CategoryViewHolder).bind(category, filtered)
            }
            TYPE_RECEIVED -> {
                (holder as ReceivedViewHolder).bind(category, filtered)
            }
            TYPE_MORE -> {
                (holder as MoreViewHolder).bind(category, filtered)
            }
        }
    }
}
