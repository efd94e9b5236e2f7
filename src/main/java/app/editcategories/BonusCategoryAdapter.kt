/*
 * Lists bonus categories in a RecyclerView, each group introduced by a header row, and lets the
 * user pick categories, keeping at most one picked per group when a category is selected.
 * updateItems flattens the categories into the row list that getItemViewType, onCreateViewHolder
 * and onBindViewHolder all read by position. The category holders share the adapter's selection
 * set: their click listeners change it and then push the whole current selection to subscribers.
 * Taps on a category's info icon publish its hint text on a separate stream.
 */
package app.editcategories

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.syrovel.R.id as ViewIds
import app.support.setFormattedText
import app.support.loadImage
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.bonuses.BonusCategoryAvailable
import ru.cynetro.syrovel.domain.entities.bonuses.BonusCategoryGroup
import ru.melrano.syrovel.R

class BonusCategoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // A group header row has only a group; a category row has both its group and the category.
    private data class AdapterItemWrapper(
        val group: BonusCategoryGroup? = null,
        val category: BonusCategoryAvailable? = null
    )

    /**
     * Gets the full selected list after every tap on an enabled category row, whether it selected
     * or deselected. toSerialized lets accept be called from several threads.
     */
    private val selectedCategoriesSubject: Relay<List<BonusCategoryAvailable>> =
        PublishRelay.create<List<BonusCategoryAvailable>>().toSerialized()
    private val categorySelectedSubject: Relay<BonusCategoryAvailable> = PublishRelay.create<BonusCategoryAvailable>().toSerialized()
    private val hintClicksSubject: PublishRelay<String> = PublishRelay.create<String>()

    /**
     * Flat row list in display order: each group's header wrapper comes before that group's
     * category wrappers.
     */
    private val items = ArrayList<AdapterItemWrapper>()
    /**
     * Selection lives here rather than in items, so updateItems keeps it. Membership is decided by
     * the category's equals and hashCode.
     */
    private val selectedCategories = HashSet<BonusCategoryAvailable>()

    fun getHintClicksStream(): Observable<String> = hintClicksSubject

    fun getSelectedCategoriesStream(): Observable<List<BonusCategoryAvailable>> = selectedCategoriesSubject

    fun getCategorySelectedStream(): Observable<BonusCategoryAvailable> = categorySelectedSubject

    /**
     * The category is checked first because category rows also carry their group; only header rows
     * have a group alone.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            items[position].category != null -> 1
            items[position].group != null -> 0
            else -> error("unknown view type by position: $position")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {
            0 -> {
                val view = inflater.inflate(R.layout.item_list_bonus_category_group, parent, false)
                viewHolder = GroupViewHolder(view)
            }
            1 -> {
                val view = inflater.inflate(R.layout.item_list_bonus_category_available, parent, false)
                viewHolder = CategoryViewHolder(view)
            }
            else -> error("unknown view type: $viewType")
        }
        return viewHolder
    }

    /**
     * The non-null assertions hold because the view type was chosen from which field of the same
     * wrapper is set.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> (holder as GroupViewHolder).bind(items[position].group!!)
            1 -> (holder as CategoryViewHolder).bind(items[position].category!!)
            else -> error("unknown view type in position: $position")
        }
    }

    /**
     * groupBy keeps the order in which groups and categories first appear. For example, A(g1),
     * B(g2), C(g1) becomes: header g1, A, C, header g2, B.
     */
    fun updateItems(newItems: List<BonusCategoryAvailable>) {
        items.clear()
        newItems.groupBy { it.group }.forEach { (group, categories) ->
            items.add(AdapterItemWrapper(group = group))
            items.addAll(categories.map { AdapterItemWrapper(group, it) })
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    private inner class GroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val groupTitle: TextView = itemView.findViewById(ViewIds.textViewGroupTitle)

        fun bind(group: BonusCategoryGroup) {
            // The header text is the group-hint string formatted with the group's discount.
            val title = itemView.resources.getString(R.string.card_category_available_group_hint, group.discount)
            groupTitle.text = title
        }
    }

    private inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val checkIcon: ImageView = itemView.findViewById(ViewIds.imageViewCheck)
        private val iconView: ImageView = itemView.findViewById(ViewIds.imageViewIcon)
        private val nameView: TextView = itemView.findViewById(ViewIds.textViewName)
        private val discountView: TextView = itemView.findViewById(ViewIds.textViewDiscount)
        private val container: FrameLayout = itemView.findViewById(ViewIds.frameLayoutContainer)
        private val monthCostView: TextView = itemView.findViewById(ViewIds.textViewMonthCost)
        private val stateIcon: ImageView = itemView.findViewById(ViewIds.imageViewState)
        private val blockedView: TextView = itemView.findViewById(ViewIds.textViewBlocked)
        private val infoIcon: ImageView = itemView.findViewById(ViewIds.imageViewCategoryInfo)

        /**
         * Moves the check mark to the end edge when selected and to the start edge otherwise. The
         * same flag goes to the container, cost and state views so their selected-state appearance
         * follows.
         */
        private fun setSelectedState(isSelected: Boolean) {
            val layoutParams = checkIcon.layoutParams as FrameLayout.LayoutParams
            if (isSelected) {
                layoutParams.gravity = Gravity.END
            } else {
                layoutParams.gravity = Gravity.START
            }
            checkIcon.layoutParams = layoutParams
            container.isSelected = isSelected
            monthCostView.isSelected = isSelected
            stateIcon.isSelected = isSelected
        }

        /**
         * Disabling the container stops its click listener from firing, so a blocked row cannot be
         * selected. The cost, state and check views give way to the blocked label.
         */
        private fun setBlockedState(isBlocked: Boolean) {
            container.isEnabled = !isBlocked
            if (!isBlocked) {
                stateIcon.visibility = View.VISIBLE
                monthCostView.visibility = View.VISIBLE
                blockedView.visibility = View.GONE
                checkIcon.visibility = View.VISIBLE
            } else {
                stateIcon.visibility = View.GONE
                monthCostView.visibility = View.GONE
                blockedView.visibility = View.VISIBLE
                checkIcon.visibility = View.GONE
            }
        }

        // Only one category per group may stay selected.
        private fun clearGroupSelection(category: BonusCategoryAvailable) {
            // The filter also matches the group's header wrapper, whose null category makes its
            // remove a no-op.
            val sameGroupCategories = items.filter { it.group == category.group }
            sameGroupCategories.forEach { selectedCategories.remove(it.category) }
        }

        fun bind(category: BonusCategoryAvailable) {
            iconView.loadImage(category.icon, placeholderRes = R.drawable.ic_bonuses_category_icon_placeholder)
            nameView.text = category.name
            discountView.setFormattedText(R.string.x_percents, category.discount)
            // Selecting clears the rest of the group and then rebinds every row, so other rows of
            // that group show as deselected. Deselecting only redraws this row. Both paths emit
            // the new selection list, whose order follows HashSet iteration.
            container.setOnClickListener {
                if (selectedCategories.contains(category)) {
                    selectedCategories.remove(category)
                } else {
                    clearGroupSelection(category)
                    selectedCategories.add(category)
                    categorySelectedSubject.accept(category)
                    this@BonusCategoryAdapter.notifyDataSetChanged()
                }
                setSelectedState(selectedCategories.contains(category))
                selectedCategoriesSubject.accept(selectedCategories.toList())
            }
            setSelectedState(isSelected = selectedCategories.contains(category))
            setBlockedState(isBlocked = category.blocked)
            // A missing month cost overrides category.blocked and shows the row as blocked.
            // Otherwise the cost is shown after toInt().
            if (category.monthCost != null) {
                monthCostView.text = category.monthCost!!.toInt().toString()
            } else {
                setBlockedState(isBlocked = true)
            }

            // The info icon is hidden for a null or empty hint; the listener also returns early if
            // the hint is null.
            infoIcon.visibility = if (category.hint.isNullOrEmpty()) View.GONE else View.VISIBLE
            infoIcon.setOnClickListener {
                val hint = category.hint ?: return@setOnClickListener
                hintClicksSubject.accept(hint)
            }
        }
    }

}
