/*
 * Shows months grouped under section keys in a RecyclerView by flattening the insertion-ordered
 * map into one list of rows, and gives section titles and row counts to DecorationSource. setItems
 * replaces the map and redraws, and onBindViewHolder maps a flat position back to its row and its
 * section index. A tap on a month's text reports a WrapMonthItem to onMonthClick and the relay,
 * then runs a toggle that leaves at most one month selected across all sections and redraws every
 * row. Current months get a fixed circular icon tinted by milestone state, and other months get an
 * icon chosen by that state.
 */
package app.levels

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.syrovel.R.id as ViewIds
import app.support.getCheckboxCircularColor
import app.support.getCheckboxCircularDrawable
import app.support.dpToPxRounded
import app.view.DecorationSource
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import ru.melrano.syrovel.R

class MonthListAdapter : RecyclerView.Adapter<MonthListAdapter.MonthViewHolder>(), DecorationSource {

    companion object {}

    /**
     * One row. isSelectedMonth is mutable and the toggle changes it in place, so it changes the
     * same objects the caller passed to setItems.
     */
    data class SeasonOfMonth(
        val monthTitle: String = "",
        val isCurrentMonth: Boolean = false,
        val completedMilestonesTitle: String = "",
        val isMilestonesCompleted: Boolean = false,
        val seasonTitle: String = "",
        var isSelectedMonth: Boolean = false,
        val isHeader: Boolean = false
    ) {
        companion object
    }

    /**
     * index is the flat adapter position across all sections, not the position within one section.
     */
    data class WrapMonthItem(val index: Int, val title: String) {
        fun getIndexValue() = index
    }

    private val clickSubject: Relay<WrapMonthItem> = PublishRelay.create<WrapMonthItem>()
        .toSerialized()

    /**
     * mutableMapOf keeps insertion order, and both the flat positions and the section indices
     * depend on that order.
     */
    private val items = mutableMapOf<String, List<SeasonOfMonth>>()

    // Only one month may be selected at a time: clear every selection, then toggle the clicked one.
    private val onMonthToggle: (SeasonOfMonth) -> Unit = { item ->
        val wasSelected = item.isSelectedMonth
        items.values.forEach { list ->
            list.forEach { it.isSelectedMonth = false }
        }
        item.isSelectedMonth = !wasSelected
        notifyDataSetChanged()
    }

    var onMonthClick: ((WrapMonthItem) -> Unit)? = null

    /**
     * Flattens the map into (key, row) pairs to find the row's section. With A=[m1,m2] and B=[m3],
     * position 2 gives (B, m3) and section index 1. Every bind flattens the whole map again.
     */
    override fun onBindViewHolder(holder: MonthViewHolder, position: Int) {
        val data = items.flatMap { (key, value) ->
            value.map { key to it }
        }[position]
        holder.bind(items.values.flatten()[position], items.keys.toList().indexOf(data.first), onMonthToggle)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthViewHolder {
        return MonthViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_list_levels_content_month,
                parent, false
            )
        )
    }

    fun setItems(
        list: LinkedHashMap<String, List<SeasonOfMonth>>
    ) {
        // The entries are replaced rather than merged, so sections missing from the new map
        // disappear.
        items.clear()
        items.putAll(list)
        notifyDataSetChanged()
    }

    override fun getSectionCount() = items.keys.size

    override fun getItemText(sectionIndex: Int) = items.keys.toList()[sectionIndex]

    /**
     * This is the number of rows in the section, for example 2 for A above. An index past the last
     * section throws from toList().
     */
    override fun getItemWidth(sectionIndex: Int) = items[items.keys.toList()[sectionIndex]]?.size ?: 0

    /**
     * This is the total row count across sections, 3 in the example.
     */
    override fun getItemCount() = items.values.flatten().size

    inner class MonthViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(
            item: SeasonOfMonth,
            i: Int,
            doOnMonthClicked: (SeasonOfMonth) -> Unit
        ) {
            itemView.findViewById<TextView>(ViewIds.textViewMonth).text =
                item.monthTitle

            // The level-1 icon is set first and then tinted. mutate() keeps the tint from reaching
            // other views that share the same drawable resource.
            if (item.isCurrentMonth) {
                itemView.findViewById<TextView>(ViewIds.textViewMonth)
                    .setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_checkbox_circular_level_1,
                        0,
                        0,
                        0
                    )
                DrawableCompat.wrap(
                    resolveCompoundDrawable(itemView.findViewById(ViewIds.textViewMonth))
                ).apply {
                    DrawableCompat.setTint(
                        this,
                        ContextCompat.getColor(
                            this@MonthViewHolder.itemView.context,
                            resolveBackgroundColor(
                                item,
                                this@MonthViewHolder.itemView.context
                            )
                        )
                    )
                }
            } else {
                // The icon resource comes from the milestone state. This call only fixes the
                // bounds, and it throws NotFoundException if no start drawable was set.
                itemView.findViewById<TextView>(ViewIds.textViewMonth).setCompoundDrawablesWithIntrinsicBounds(
                    resolveTextColor(item, itemView.context),
                    0, 0, 0
                )

                resolveCompoundDrawable(itemView.findViewById(ViewIds.textViewMonth))
            }

            itemView.findViewById<TextView>(ViewIds.textViewMonth).isSelected = item.isSelectedMonth

            // The order is callback, then relay, then toggle, so listeners get the position before
            // the toggle redraws every row. adapterPosition can be RecyclerView.NO_POSITION (-1)
            // while a layout is pending.
            itemView.findViewById<TextView>(ViewIds.textViewMonth).setOnClickListener {
                onMonthClick?.invoke(
                    WrapMonthItem(
                        index = adapterPosition,
                        title = item.monthTitle
                    )
                )
                clickSubject.accept(
                    WrapMonthItem(
                        index = adapterPosition,
                        title = item.monthTitle
                    )
                )
                doOnMonthClicked(item)
            }
        }
    }

    // Takes the start compound drawable of the view and gives it fixed bounds.
    private fun resolveCompoundDrawable(view: TextView): Drawable =
        view.compoundDrawables.getOrNull(0)?.mutate()?.also { it.setBoundsByDrawable() }
            ?: throw Resources.NotFoundException("Resource not found in this view: $view")

    /**
     * Despite its name, this returns a drawable resource id chosen from the milestone title and
     * the completion flag.
     */
    @DrawableRes
    private fun resolveTextColor(item: SeasonOfMonth, anyContext: Context): Int =
        item.completedMilestonesTitle.getCheckboxCircularDrawable(anyContext,
            item.isMilestonesCompleted
        )

    @ColorRes
    private fun resolveBackgroundColor(item: SeasonOfMonth, anyContext: Context): Int =
        item.completedMilestonesTitle.getCheckboxCircularColor(anyContext,
            item.isMilestonesCompleted
        )

    /**
     * The bounds are given in dp and converted to pixels: left 3, top 6, right 16 and bottom 18
     * make a box 13 dp wide and 12 dp high.
     */
    private fun Drawable.setBoundsByDrawable() {
        setBounds(3.dpToPxRounded(), 6.dpToPxRounded(), 16.dpToPxRounded(), 18.dpToPxRounded())
    }
}
