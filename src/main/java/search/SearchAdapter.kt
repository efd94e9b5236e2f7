/*
 * Turns one Search result into flat rows and reports taps as typed streams. submit() rebuilds
 * items and redraws the whole list. Each row's view type is taken from its wrapper, but every row
 * uses the same one-line platform layout. bind() sets the row title and a click listener that push
 * the row's entity into one of four relays. Callers see the relays only as Observables.
 */
package search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.Offer
import ru.cynetro.syrovel.domain.entities.Partner
import ru.cynetro.syrovel.domain.entities.Search
import ui.SearchWrapper

/**
 * Search results as one list: a row for every partner, offer, coupon and LanbeZa entry of the
 * last submitted [Search], in that order. A tap on a row is emitted on the matching click stream.
 */
class SearchAdapter : RecyclerView.Adapter<SearchAdapter.RowHolder>() {

    /**
     * Only submit() replaces this list. Until the first submit the adapter shows no rows.
     */
    var items: List<SearchWrapper> = emptyList()
        private set

    /**
     * toSerialized lets accept be called from several threads and still delivers one value at a
     * time. A PublishRelay keeps nothing, so a tap made before anyone subscribes is lost.
     */
    private val partnerRelay: Relay<Partner> = PublishRelay.create<Partner>().toSerialized()
    private val offerRelay: Relay<Offer> = PublishRelay.create<Offer>().toSerialized()
    private val couponRelay: Relay<Search.Coupon> = PublishRelay.create<Search.Coupon>().toSerialized()
    private val lanbeZaRelay: Relay<Search.LanbeZa> = PublishRelay.create<Search.LanbeZa>().toSerialized()

    /**
     * Exposed as Observable so that callers can subscribe but cannot push values.
     */
    val partnerClicks: Observable<Partner> get() = partnerRelay
    val offerClicks: Observable<Offer> get() = offerRelay
    val couponClicks: Observable<Search.Coupon> get() = couponRelay
    val lanbeZaClicks: Observable<Search.LanbeZa> get() = lanbeZaRelay

    fun submit(search: Search) {
        // For example, 2 partners, 1 offer, no coupons and 3 LanbeZa entries give 6 rows:
        // positions 0–1 are partners, 2 is the offer and 3–5 are LanbeZa entries. Each entry is
        // wrapped in a one-element list.
        items = search.partners.map { SearchWrapper(TYPE_PARTNER, partner = it) } +
            search.offers.map { SearchWrapper(TYPE_OFFER, offers = listOf(it)) } +
            search.coupons.map { SearchWrapper(TYPE_COUPON, coupons = listOf(it)) } +
            search.lanbeZa.map { SearchWrapper(TYPE_LANBEZA, lanbeza = listOf(it)) }
        // Redraws every row without diffing. This runs even when the new list is empty.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * The view type is onCreateViewHolder's viewType, which that method ignores.
     */
    override fun getItemViewType(position: Int): Int = items[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * text1 is the TextView inside simple_list_item_1.
         */
        private val title: TextView = view.findViewById(android.R.id.text1)

        fun bind(item: SearchWrapper) {
            // The else branch covers TYPE_LANBEZA and any unknown type. A null partner or an empty
            // list yields a null title, which the TextView shows as empty text.
            title.text = when (item.type) {
                TYPE_PARTNER -> item.partner?.name
                TYPE_OFFER -> item.offers?.firstOrNull()?.title
                TYPE_COUPON -> item.coupons?.firstOrNull()?.title
                else -> item.lanbeza?.firstOrNull()?.title
            }
            // Holders are recycled, so each bind replaces the previous row's listener with one
            // that captures this item. A null entity emits nothing.
            itemView.setOnClickListener {
                when (item.type) {
                    TYPE_PARTNER -> item.partner?.let { partnerRelay.accept(it) }
                    TYPE_OFFER -> item.offers?.firstOrNull()?.let { offerRelay.accept(it) }
                    TYPE_COUPON -> item.coupons?.firstOrNull()?.let { couponRelay.accept(it) }
                    else -> item.lanbeza?.firstOrNull()?.let { lanbeZaRelay.accept(it) }
                }
            }
        }
    }

    /**
     * These values are the row types stored in each SearchWrapper, and onBindViewHolder matches
     * them in bind().
     */
    companion object {
        const val TYPE_PARTNER = 0
        const val TYPE_OFFER = 1
        const val TYPE_COUPON = 2
        const val TYPE_LANBEZA = 3
    }
}
