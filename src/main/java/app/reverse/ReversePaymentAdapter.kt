/*
 * Shows paged payments grouped under date headers and reports taps through an Rx stream. setPage
 * merges each page into the kept payments, clearing them on the first page. It then sorts and
 * groups them by calendar day and rebuilds a flat list of Items, where a header of view type 0
 * holding a Date precedes that day's payments of view type 1. getItemViewType, onCreateViewHolder
 * and onBindViewHolder all rely on those two numbers, so they must match setPage.
 */
package app.reverse

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.Page as PageData
import app.analytics3.isFirstPage
import ru.melrano.syrovel.R.id as ViewIds
import app.support.DateFormatter
import app.support.DatePattern
import app.support.formatWithSpaces
import app.support.loadImage
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.ReversePayment
import ru.melrano.syrovel.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ReversePaymentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {}

    private val payments = mutableListOf<ReversePayment>()
    /**
     * Flattened rows, with date headers and payments interleaved in display order, rebuilt on
     * every setPage.
     */
    private val items = mutableListOf<Item>()

    private val selectionSubject: Relay<ReversePayment> = PublishRelay.create<ReversePayment>().toSerialized()
    val selectionStream: Observable<ReversePayment> get() = selectionSubject

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = when (viewType) {
            0 -> DateViewHolder(parent.inflateItem(R.layout.item_reverse_date_splitter))
            1 -> PaymentViewHolder(parent.inflateItem(R.layout.item_list_reverse))
            else -> throw IllegalArgumentException("Unknown viewType")
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (item.viewType) {
            // The casts hold because setPage pairs type 0 only with a Date and type 1 only with a
            // ReversePayment.
            0 -> (holder as DateViewHolder).bindDate(item.data as Date)
            1 -> (holder as PaymentViewHolder).bind(item.data as ReversePayment)
            else -> throw IllegalArgumentException("Unknown viewType")
        }
    }

    fun setPage(page: PageData<ReversePayment>) {
        // Later pages append to what is already loaded, so the list grows until a first page
        // arrives.
        if (page.isFirstPage) {
            payments.clear()
        }

        payments.addAll(page.items)

        // Orders by the raw operationDate strings, highest first. This decides the order in which
        // days are first met during grouping.
        if (payments.size > 1) {
            payments.sortWith(DateDescendingComparator())
        }


        // payments grouped by calendar day of the operation date
        val groups = payments.groupBy {
            Calendar.getInstance().run {
                // A payment whose date fails to parse is grouped under the current day. The key is
                // the year, month and day in the default Calendar time zone.
                time = DateFormatter.parseDate(it.operationDate, DatePattern.UTC) ?: Date()
                Triple(get(Calendar.YEAR), get(Calendar.MONTH), get(Calendar.DAY_OF_MONTH))
            }
        }

        items.clear()

        // groupBy keeps keys in first-appearance order. For example, payments at 10:00 and 09:00
        // on the 5th and 18:00 on the 4th give five rows: header 5th, 10:00, 09:00, header 4th,
        // 18:00.
        groups.keys.forEach {
            // Only year, month and day are set, so the header keeps the current time of day, and
            // bindDate only looks at the day.
            items.add(Item(0, Calendar.getInstance().run {
                set(it.first, it.second, it.third)
                time
            }))

            groups[it]?.sortedWith(OperationDateComparator())?.forEach {
                items.add(Item(1, it))
            }
        }

        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Returns the adapter's own list, not a copy, so it reflects later setPage calls.
     */
    fun getItems(): List<Item> {
        return items
    }

    private fun View.resolveString(id: Int) = this.resources.getString(id)

    private fun Date.isToday() = DateUtils.isToday(this.time)

    /**
     * Adds one day and asks whether that lands today, which holds for any moment of the previous
     * calendar day.
     */
    private fun Date.isYesterday() = DateUtils.isToday(this.time + DateUtils.DAY_IN_MILLIS)

    private fun ViewGroup.inflateItem(resource: Int): View {
        return LayoutInflater.from(context).inflate(resource, this, false)
    }

    class DateDescendingComparator : Comparator<ReversePayment> {
        override fun compare(o1: ReversePayment?, o2: ReversePayment?): Int {
            // A null argument throws at the !! operator.
            return compareValues(o2!!.operationDate, o1!!.operationDate)
        }
    }

    class OperationDateComparator : Comparator<ReversePayment> {
        override fun compare(o1: ReversePayment?, o2: ReversePayment?): Int {
            val d1 = DateFormatter.parseDate(o1!!.operationDate, DatePattern.UTC)
            val d2 = DateFormatter.parseDate(o2!!.operationDate, DatePattern.UTC)
            // The swapped arguments give newest first. compareValues ranks null below any date, so
            // payments with unparsable dates sort after parsed ones.
            return compareValues(d2, d1)
        }
    }

    /**
     * Equality and hash depend only on viewType and data, so two rows are equal when they hold
     * equal data of the same type.
     */
    class Item(val viewType: Int, val data: Any) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Item) return false
            if (viewType != other.viewType) return false
            if (data != other.data) return false
            return true
        }

        override fun hashCode(): Int {
            var result = viewType
            result = 31 * result + data.hashCode()
            return result
        }

        override fun toString(): String {
            return "Item(viewType=$viewType, data=$data)"
        }
    }

    private inner class DateViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        fun bindDate(item: Date) = with(itemView) {
            val tvDate = findViewById<TextView>(ViewIds.tv_orders_date)
            // Today and yesterday get fixed strings. Other days show day, month and two-digit
            // year.
            tvDate.text = when {
                item.isToday() -> resolveString(R.string.orders_today)
                item.isYesterday() -> resolveString(R.string.orders_yesterday)
                else -> SimpleDateFormat("dd.MM.yy", Locale.getDefault()).format(item)
            }
        }
    }

    inner class PaymentViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(item: ReversePayment) = with(itemView) {
            findViewById<TextView>(ViewIds.tv_title).text = item.title
            // Both branches set visibility, so a reused row never keeps the previous payment's
            // description.
            if (item.description.isNotEmpty()){
                findViewById<TextView>(ViewIds.tv_description).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.tv_description).text = item.description
            } else {
                findViewById<TextView>(ViewIds.tv_description).visibility = View.GONE
            }
            findViewById<AppCompatTextView>(ViewIds.tv_date).text =
                resources.getString(
                    R.string.reverse_story_date,
                    DateFormatter.formatDate(item.targetDate, DatePattern.DEFAULT)
                )

            val itemFrom = item.price.currency

            // For "BON" the amount gets an icon at its end and is shown bare. For "RUB" the icon
            // is cleared and the amount is put into a formatted string with a trailing space.
            if (itemFrom == "BON") {
                findViewById<AppCompatTextView>(ViewIds.tv_price).setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(context, R.drawable.ic_syrovel_black_12dp),
                    null
                )
                findViewById<AppCompatTextView>(ViewIds.tv_price).text = item.price.value.formatWithSpaces()
            } else if (itemFrom == "RUB") {
                // Holders are reused, so clearing matters when the row last showed the icon.
                findViewById<AppCompatTextView>(ViewIds.tv_price).setCompoundDrawablesWithIntrinsicBounds(
                    null, null, null, null
                )
                findViewById<AppCompatTextView>(ViewIds.tv_price).text = resources.getString(
                    R.string.reverse_story_sum,
                    (item.price.value).formatWithSpaces()
                ) + " "
            }
            findViewById<ImageView>(ViewIds.imageViewReverseAvatar).loadImage(
                item.image,
                R.drawable.bg_avatar_placeholder,
                R.drawable.bg_avatar_placeholder,
                requestOptions = com.bumptech.glide.request.RequestOptions.centerCropTransform()
            )

            // The listener is replaced on every bind, so it captures the payment currently shown.
            setOnClickListener { onItemClick(item, it) }
        }

        private fun onItemClick(item: ReversePayment, view: View) {
            selectionSubject.accept(item)
        }
    }
}
