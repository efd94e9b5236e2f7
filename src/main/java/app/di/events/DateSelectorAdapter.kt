/*
 * Shows a horizontal strip of dates and keeps exactly one of them marked as selected. A new list
 * or a row click goes through selectDate, which moves selectedIndex, redraws the old and new rows,
 * and pushes the chosen Date to dateSelections. Each row reads selectedIndex back from its adapter
 * in bind to set its selected state. A row shows the day and short month name above a label that
 * reads "today", "tomorrow" or a weekday-style pattern.
 */
package app.di.events

import android.text.format.DateUtils
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.SimpleListAdapter
import ru.melrano.syrovel.R.id as ViewIds
import app.support.DateFormatter
import app.support.DatePattern
import com.jakewharton.rxrelay2.PublishRelay as RxSubjects
import java.util.Date
import ru.melrano.syrovel.R

class DateSelectorAdapter : SimpleListAdapter<Date>(), IndexListener {

    /**
     * Position of the selected row; bind compares it with each row's position.
     */
    private var selectedIndex: Int = 0

    override var items: List<Date>
        get() = super.items
        set(value) {
            // A non-empty list always starts with its first date selected and emitted. An empty
            // list leaves selectedIndex as it was and emits nothing.
            super.items = value
            if (value.isNotEmpty()) {
                selectDate(0)
            }
        }

    /**
     * Subscribers get only the dates chosen after they subscribe.
     */
    val dateSelections: RxSubjects<Date> = RxSubjects.create()

    override fun onPositionSelected(position: Int) {
        selectDate(position)
    }

    private fun selectDate(position: Int) {
        val oldIndex = selectedIndex
        selectedIndex = position
        // Both rows are rebound so their isSelected is recomputed. For example, moving from 2 to 5
        // redraws rows 5 and 2, then emits items[5].
        notifyItemChanged(position)
        notifyItemChanged(oldIndex)
        dateSelections.accept(items[selectedIndex])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateViewHolder =
        DateViewHolder(parent, this)

    inner class DateViewHolder(
        parent: ViewGroup,
        onItemSelectedListener: IndexListener
    ) :
        ItemViewHolder<Date>(parent, R.layout.item_date_short) {

        private val context = parent.context

        lateinit var selectedDate: Date

        init {
            itemView.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) onItemSelectedListener.onPositionSelected(adapterPosition)
            }
        }

        override fun bind(item: Date) {
            itemView.isSelected = (bindingAdapter as DateSelectorAdapter).selectedIndex == adapterPosition

            itemView.findViewById<TextView>(ViewIds.dateText).text = formatDate(item)

            itemView.findViewById<AppCompatTextView>(ViewIds.dayText).text = when {
                DateUtils.isToday(item.time) -> itemView.context.getString(R.string.tickets_today)
                // If shifting the date back by one day lands on today, the date is tomorrow. For
                // example, noon tomorrow minus 24 hours is noon today.
                DateUtils.isToday(item.time - 24 * DateUtils.HOUR_IN_MILLIS) -> itemView.context.getString(R.string.tickets_tomorrow)
                else -> DateFormatter.format(item, DatePattern.ORDER_DAY)
            }
            // Holds the date most recently bound to this row.
            selectedDate = item
        }

        fun formatDate(date: Date): String {
            val day = DateFormatter.format(date, DatePattern.DAY_OF_MONTH_SHORT)
            // The month number is converted to a zero-based index into months_short. For example,
            // month 3 picks element 2.
            val month = DateFormatter.format(date, DatePattern.MONTH_NUMBER).toInt()
            return "$day ${context.resources.getStringArray(R.array.months_short)[month - 1]}"
        }
    }
}
