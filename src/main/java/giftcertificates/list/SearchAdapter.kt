/*
 * Shows certificates from a Search result in a RecyclerView. setResults swaps the backing list and
 * redraws every row. Each bound row pushes its certificate into a serialized PublishRelay when
 * tapped. Callers see that relay only as the read-only itemClicks Observable.
 */
package giftcertificates.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable
import ru.melrano.syrovel.R.id as ViewIds
import ru.cynetro.syrovel.domain.entities.Entity
import ru.cynetro.syrovel.domain.entities.Search
import ru.melrano.syrovel.R
import app.support.formatWithSpaces
import app.support.loadImage

/**
 * Gift certificates found by a search, shown as small offer cards; a tap emits the certificate on
 * itemClicks.
 */
class SearchAdapter : RecyclerView.Adapter<SearchAdapter.CertificateViewHolder>() {

    /**
     * Private backing list. Only setResults changes it, and every getItemCount and
     * onBindViewHolder call reads it.
     */
    private val items: MutableList<Search.Certificate> = mutableListOf()

    /**
     * toSerialized lets accept be called from more than one thread without breaking the relay's
     * contract. Being a PublishRelay, it delivers only to observers already subscribed, so taps
     * made before anyone subscribes to itemClicks are dropped.
     */
    private val clicksRelay: Relay<Entity> = PublishRelay.create<Entity>().toSerialized()
    val itemClicks: Observable<Entity>
        get() = clicksRelay

    /**
     * Replaces the shown certificates with those of the new result.
     */
    fun setResults(search: Search) {
        // Clearing before addAll makes an empty certificate list leave zero rows.
        // notifyDataSetChanged then rebinds every visible row, because no per-item diff is
        // computed.
        items.clear()
        items.addAll(search.certificates)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * Inflates with the parent so layout params are taken from the RecyclerView, but with
     * attachToRoot false because the RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CertificateViewHolder =
        CertificateViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_list_gift_certificates_offer_block_small, parent, false)
        )

    override fun onBindViewHolder(holder: CertificateViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class CertificateViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: Search.Certificate) {
            itemView.findViewById<TextView>(ViewIds.textViewSellerNameSmall).text = item.partnerName
            itemView.findViewById<TextView>(ViewIds.textViewOfferNameSmall).text = item.title
            itemView.findViewById<ImageView>(ViewIds.imageViewOfferSmall)
                .loadImage(item.image, placeholderRes = R.drawable.bg_gift_certificates_image_placeholder)
            itemView.findViewById<TextView>(ViewIds.textViewPriceSmall).text = itemView.resources.getString(
                R.string.gift_certificates_min_price_offer,
                item.price.formatWithSpaces()
            )
            // The map captures the certificate from this bind call, so a tap emits the item the
            // row was last bound to. The relay is passed straight to subscribe as the observer.
            itemView.clicks().map { item }.subscribe(clicksRelay)
        }
    }
}
