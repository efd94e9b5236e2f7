/*
 * Turns pages of order previews into one RecyclerView list where each calendar day gets a date
 * header followed by that day's orders, newest first. submitPage adds each page to the stored
 * previews, sorts them by eventDate descending, groups them by local year, month and day, and
 * rebuilds the flat items list. getItemViewType, onCreateViewHolder and onBindViewHolder all
 * dispatch on each Item's viewType. Order rows push the bound preview into the clicks stream.
 * Pages must arrive in order, because only a page where isFirstPage is true clears what earlier
 * calls stored.
 */
package orderfilter

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.Page
import app.analytics3.isFirstPage
import app.support.DateFormatter
import app.support.DatePattern
import app.support.formatWithSpaces
import app.support.loadImage
import app.support.insertInlineIcon
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable
import ru.cynetro.syrovel.databinding.ItemOrdersDateTitleBinding
import ru.cynetro.syrovel.databinding.ItemOrdersOrderPreviewBinding
import ru.cynetro.syrovel.domain.entities.CurrencyType
import ru.cynetro.syrovel.domain.entities.OrderPreview
import ru.cynetro.syrovel.domain.entities.OrderPreviewType
import ru.melrano.syrovel.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale

class OrderPreviewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Flat list of headers and orders read by getItemCount, getItemViewType and onBindViewHolder;
     * each submitPage call rebuilds it from scratch.
     */
    private val items = mutableListOf<Item>()
    /**
     * Every preview received since the last first page; items is always regenerated from this
     * list.
     */
    private val previews = mutableListOf<OrderPreview>()

    /**
     * A serialized relay lets accept be called from several threads; as a PublishRelay,
     * subscribers only see clicks made after they subscribe.
     */
    private val clickSubject: Relay<OrderPreview> = PublishRelay.create<OrderPreview>().toSerialized()
    val clicks: Observable<OrderPreview>
        get() = clickSubject

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (item.viewType) {
            TYPE_TITLE -> {
                val dateHeaderHolder = holder as DateHeaderViewHolder
                // The cast relies on submitPage pairing TYPE_TITLE with a Date and TYPE_ORDER with
                // an OrderPreview.
                dateHeaderHolder.bindDate(item.data as Date)
            }
            TYPE_ORDER -> {
                val orderHolder = holder as OrderViewHolder
                orderHolder.bind(item.data as OrderPreview)
            }
            else -> throw IllegalArgumentException("Unknown viewType")
        }
    }

    /**
     * The holder class created here must match the cast in onBindViewHolder for the same viewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_TITLE -> {
                val dateTitle = ItemOrdersDateTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                DateHeaderViewHolder(dateTitle)
            }
            TYPE_ORDER -> {
                val orderTitle = ItemOrdersOrderPreviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                OrderViewHolder(orderTitle)
            }
            else -> throw IllegalArgumentException("Unknown viewType")
        }
    }

    fun submitPage(page: Page<OrderPreview>) {
        if (page.isFirstPage) {
            previews.clear()
        }
        previews.addAll(page.items)
        // sortWith is stable, so previews with equal eventDate keep the order they arrived in.
        if (previews.size > 1) {
            previews.sortWith(OrderDateComparator())
        }
        // The key is the day in the default time zone, with a zero-based month. The LinkedHashMap
        // keeps keys in first-seen order, which after sorting is newest day first. Example:
        // previews at 10 March 18:00, 10 March 09:00 and 9 March 22:00 give keys (y,2,10) and
        // (y,2,9), then items: header, two orders, header, one order.
        val datedPreviewsList = LinkedHashMap<Triple<Int, Int, Int>, MutableList<OrderPreview>>()
        for (orderPreview in previews) {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = orderPreview.eventDate.time
            val key = Triple(
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH))
            // Creates the day's list on the first preview for that key, then reuses it.
            var previewsForDate: MutableList<OrderPreview>? = datedPreviewsList[key]
            if (previewsForDate == null) {
                previewsForDate = mutableListOf()
                datedPreviewsList[key] = previewsForDate
            }
            previewsForDate.add(orderPreview)
        }
        items.clear()
        for (date in datedPreviewsList.keys) {
            val calendar = Calendar.getInstance()
            // set changes only year, month and day, so the header Date keeps the current time of
            // day; bindDate uses only the day.
            calendar.set(date.first, date.second, date.third)
            items.add(Item(TYPE_TITLE, calendar.time))
            val orderPreviews = datedPreviewsList[date]
            if (orderPreviews != null)
                for (orderPreview in orderPreviews) {
                    items.add(Item(TYPE_ORDER, orderPreview))
                }

        }

        // A full refresh is needed because a new page can merge into an existing day and shift
        // every later position.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    /**
     * data holds a Date for TYPE_TITLE and an OrderPreview for TYPE_ORDER.
     */
    private data class Item(val viewType: Int, val data: Any)

    private inner class OrderViewHolder(private val binding: ItemOrdersOrderPreviewBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: OrderPreview) {
            // The listener is set again on each bind, so a recycled row emits its current item,
            // not an earlier one.
            itemView.setOnClickListener { clickSubject.accept(item) }

            binding.imageViewPreview.loadImage(
                link = item.preview,
                placeholderRes = R.drawable.bg_circle_placeholder_gray,
                circle = true
            )
            binding.titleText.text = item.title

            binding.descriptionText.apply {
                visibility = if (item.description.isNotBlank()) View.VISIBLE else View.GONE
                text = item.description
            }

            binding.imageViewLanbeZa.apply {
                visibility = if (item.lanbeZaOrder) View.VISIBLE else View.GONE
            }

            // Hidden first so a recycled row drops an old date. It is shown only for COUPONS or
            // GIFT_CERTIFICATE when the first couponsData entry has a non-blank promocodeEndAt.
            binding.textViewPreviewDate.visibility = View.GONE
            item.additionalFields?.couponsData?.let {
                it.firstOrNull()?.let {
                    when (item.itemType) {
                        OrderPreviewType.COUPONS,
                        OrderPreviewType.GIFT_CERTIFICATE -> {
                            binding.textViewPreviewDate.visibility = if (it.promocodeEndAt.isNotBlank()) View.VISIBLE else View.GONE
                            binding.textViewPreviewDate.text = itemView.context.getString(
                                R.string.orders_order_date_to,
                                DateFormatter.format(DateFormatter.parse(it.promocodeEndAt), DatePattern.ORDER_DATE_YEAR)
                            )
                        }
                        else -> binding.textViewPreviewDate.visibility = View.GONE
                    }
                }
            }

            // Picks the plural resource by type; the quantity is the number of couponsData
            // entries, or 0 when absent.
            val itemTypeString = when (item.itemType) {
                OrderPreviewType.COUPONS ->
                    R.plurals.coupon_offers
                OrderPreviewType.GIFT_CERTIFICATE ->
                    R.plurals.gift_certificate_offers
                else ->
                    R.plurals.coupon_sold
            }
            binding.textViewQuantityOrders.apply {
                visibility = if (item.additionalFields?.couponsData.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            val smsCount = item.additionalFields?.couponsData?.size ?: 0
            // The count is passed twice: once to choose the plural form and once as the format
            // argument.
            binding.textViewQuantityOrders.text = itemView.resources.getQuantityString(itemTypeString, smsCount, smsCount)

            binding.textViewPrice.visibility = if (item.payments != null && !item.lanbeZaOrder) View.VISIBLE else View.GONE
            // With payments present, each BON or RUB entry overwrites the earlier one, so the last
            // entry of each currency wins and other currencies are ignored. Without payments,
            // price parsed as a Long becomes the bonus amount, or null if it is not numeric.
            var totalBonAmount: Long? = null
            var totalRubAmount: Long? = null
            if (item.payments != null) {
                item.payments?.forEach { paymentsOrder ->
                    when (CurrencyType.parse(paymentsOrder.currency)) {
                        CurrencyType.BON -> {
                            totalBonAmount = paymentsOrder.amount
                        }
                        CurrencyType.RUB -> {
                            totalRubAmount = paymentsOrder.amount
                        }
                        else -> {
                        }
                    }
                }
            } else {
                totalBonAmount = item.price.toString().toLongOrNull()
            }

            val bonAmount = totalBonAmount.formatWithSpaces()
            val rubAmount = totalRubAmount.formatWithSpaces()

            // A currency is shown only when its formatted text is not exactly "0".
            val bonVisible = bonAmount != "0"
            val rubVisible = rubAmount != "0"

            // Cleared first for recycling. The BON part ends with two spaces to separate it from
            // the RUB part, and the #BON# and #RUB# markers are later replaced by icons.
            binding.textViewPrice.text = ""
            if (bonVisible) {
                binding.textViewPrice.text = "$bonAmount #BON#  "
            }
            if (rubVisible) {
                binding.textViewPrice.text = "${binding.textViewPrice.text}$rubAmount #RUB#"
            }

            // Icons are inserted only after the whole text is built, so each marker is found in
            // the final string.
            if (bonVisible) {
                binding.textViewPrice.insertInlineIcon("#BON#", colorRes = R.color.black)
            }
            if (rubVisible) {
                binding.textViewPrice.insertInlineIcon("#RUB#", drawableRes = R.drawable.ic_rubl_black, colorRes = R.color.black)
            }
        }
    }

    private inner class DateHeaderViewHolder(private val binding: ItemOrdersDateTitleBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindDate(item: Date) {
            val dateHeader: String = when {
                item.isToday -> itemView.getStringFrom(R.string.orders_today)
                item.isYesterday -> itemView.getStringFrom(R.string.orders_yesterday)
                else -> SimpleDateFormat("d MMMM", Locale.getDefault()).format(item)
            }
            binding.dateTextView.text = dateHeader

            // The divider is hidden for the header at the top of the list, using the position at
            // bind time.
            binding.viewSplitter.visibility = if (adapterPosition == 0) View.GONE else View.VISIBLE
        }
    }

    class OrderDateComparator : Comparator<OrderPreview> {
        /**
         * Arguments are swapped, reversing Date's natural order so later event dates sort first.
         */
        override fun compare(order1: OrderPreview, order2: OrderPreview): Int {
            // от большего к меньшему
            return compareValues(order2.eventDate, order1.eventDate)
        }
    }

    private companion object {
        /**
         * Shared by Item, getItemViewType and onCreateViewHolder to tell headers from orders.
         */
        const val TYPE_TITLE = 0
        const val TYPE_ORDER = 1
    }
}

private fun View.getStringFrom(id: Int): String = this.resources.getString(id)

private val Date.isToday: Boolean
    get() {
        return DateUtils.isToday(this.time)
    }

private val Date.isYesterday: Boolean
    get() {
        // A date counts as yesterday when moving it forward by 86,400,000 ms, or 24 hours, lands
        // on today according to DateUtils.isToday.
        return DateUtils.isToday(this.time + 86_400_000)
    }
