/*
 * Shows offer blocks in a RecyclerView, using either a big or a small card layout for every row,
 * chosen by useBigLayout. addPage builds the list page by page, and onCreateViewHolder narrows big
 * cards whenever the list holds more than one item. Both holder types fill the same fields of an
 * offer. Like the banner list, they send clicks to the optional clickListener and to one shared
 * relay that callers read through itemClicks.
 */
package giftcertificates.list

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable
import ru.melrano.syrovel.R.id as ViewIds
import ru.cynetro.syrovel.domain.entities.Entity
import ru.cynetro.syrovel.domain.entities.giftCertificates.OfferBlock
import ru.melrano.syrovel.R
import app.support.dpToPx
import app.support.formatWithSpaces
import app.support.loadImage
import app.support.resolveMediaUrl
import app.analytics3.Page
import app.analytics3.isFirstPage

class OfferBlockAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items: MutableList<OfferBlock> = mutableListOf()
    /**
     * Optional callback. When it is null, clicks are still emitted on itemClicks.
     */
    var clickListener: ((Entity) -> Unit)? = null

    /**
     * A single serialized relay is passed to every holder, so clicks from both layouts merge into
     * one stream.
     */
    private val clicksRelay: Relay<Entity> = PublishRelay.create<Entity>().toSerialized()
    val itemClicks: Observable<Entity>
        get() = clicksRelay

    /**
     * Read each time RecyclerView asks for a view type, so all rows share one layout. Setting it
     * does not redraw existing rows.
     */
    var useBigLayout = true

    /**
     * Ignores position, so the list never mixes big and small rows.
     */
    override fun getItemViewType(position: Int): Int {
        return if (useBigLayout) {
            VIEW_TYPE_BIG
        } else {
            VIEW_TYPE_SMALL
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts hold because onCreateViewHolder built each holder for this same view type.
        when (getItemViewType(position)) {
            VIEW_TYPE_BIG -> (holder as BigOfferViewHolder).bind(items[position], clicksRelay)
            VIEW_TYPE_SMALL -> (holder as SmallOfferViewHolder).bind(items[position], clicksRelay)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_BIG -> BigOfferViewHolder(
                inflater
                    .inflate(R.layout.item_list_gift_certificates_offer_block_big, parent, false)
                    .also {
                        // itemCount is read when the holder is created. With a single item, the
                        // big card keeps its width from the layout. With more items, it is
                        // narrowed so that on a 1080 px wide screen it becomes 1004 px.
                        if (itemCount > 1) {
                            applyScreenWidthRatio(it);
                        }
                    }
            )
            VIEW_TYPE_SMALL -> SmallOfferViewHolder(
                inflater
                    .inflate(
                        R.layout.item_list_gift_certificates_offer_block_small,
                        parent,
                        false
                    )
            )
            else -> throw IllegalArgumentException("Unknown view type")
        }

    }

    /**
     * The first page replaces the current items; any other page is appended after them. An empty
     * first page leaves the list empty.
     */
    fun addPage(page: Page<OfferBlock>) {
        if (page.isFirstPage) {
            items.clear()
        }
        items.addAll(page.items)
        // Redraws every row, even when a page is only appended.
        notifyDataSetChanged()
    }

    /**
     * Makes the item take 93% of the screen width
     */
    private fun applyScreenWidthRatio(view: View){
        // The width comes from the system display metrics, so it follows the full screen width,
        // not the parent's width.
        view.layoutParams = (view.layoutParams as ViewGroup.LayoutParams).also {
            it.width = (Resources.getSystem().displayMetrics.run { widthPixels } * 0.93).toInt()
        }
    }

    inner class SmallOfferViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: OfferBlock, itemClicksRelay: Relay<Entity>) {
            // A null seller sets a null text, so the TextView shows nothing.
            itemView.findViewById<TextView>(ViewIds.textViewSellerNameSmall).text = item.seller?.name
            itemView.findViewById<TextView>(ViewIds.textViewOfferNameSmall).text = item.name
            Glide.with(itemView.context)
                .load(resolveMediaUrl(item.image, itemView.context))
                .also {
                    @Suppress("CheckResult")
                    it.error(R.drawable.bg_gift_certificates_image_placeholder)
                        .transform(CenterCrop(), RoundedCorners(13.dpToPx()))
                        .into(itemView.findViewById<ImageView>(ViewIds.imageViewOfferSmall))
                }
            // The minimum price is formatted by formatWithSpaces and inserted into the string
            // resource's placeholder.
            itemView
                .findViewById<TextView>(ViewIds.textViewPriceSmall)
                .text = itemView.resources.getString(
                R.string.gift_certificates_min_price_offer,
                item.priceFrom.formatWithSpaces()
            )
            // Each currency icon is shown or hidden on its own by the item's check. The two checks
            // are not tied together here, so both icons, one or none may appear.
            itemView.findViewById<ImageView>(ViewIds.imageViewCurrencyBonSmall).isVisible = item.isVisibleBon()
            itemView.findViewById<ImageView>(ViewIds.imageViewCurrencyRubSmall).isVisible = item.isVisibleRub()
            // Wires clicks the same way as the banner rows: the Rx subscription below takes over
            // the view's click listener, then calls clickListener and emits the item.
            itemView.setOnClickListener { clickListener?.invoke(item) }
            val block = { _: Unit -> item.also { clickListener?.invoke(it) } }
            itemView
                .clicks()
                .map { block(it) }
                .subscribe(itemClicksRelay)
        }
    }

    /**
     * Binds the larger card: offer name, seller name, the offer image and the seller's circular
     * avatar. It has no price field.
     */
    inner class BigOfferViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: OfferBlock, itemClicksRelay: Relay<Entity>) {
            itemView.findViewById<TextView>(ViewIds.textViewOfferNameBig).text = item.name
            itemView.findViewById<TextView>(ViewIds.textViewSellerNameBig).text = item.seller?.name
            Glide.with(itemView.context)
                .load(resolveMediaUrl(item.image, itemView.context))
                .also {
                    @Suppress("CheckResult")
                    it.error(R.drawable.bg_gift_certificates_image_placeholder)
                        .transform(CenterCrop(), RoundedCorners(13.dpToPx()))
                        .into(itemView.findViewById<ImageView>(ViewIds.imageViewOfferBig))
                }
            // A null seller passes a null logo to loadImage.
            itemView.findViewById<ImageView>(ViewIds.imageViewAvatarBig).loadImage(
                item.seller?.logo,
                R.drawable.bg_avatar_placeholder,
                R.drawable.bg_avatar_placeholder,
                circle = true
            )
            // As in the small card, the clicks() subscription below replaces this listener and
            // both notifies clickListener and emits the item into the relay.
            itemView.setOnClickListener { clickListener?.invoke(item) }
            val block = { _: Unit -> item.also { clickListener?.invoke(it) } }
            itemView
                .clicks()
                .map { block(it) }
                .subscribe(itemClicksRelay)
        }
    }

    /**
     * View type ids returned by getItemViewType and matched in both onCreateViewHolder and
     * onBindViewHolder.
     */
    companion object {
        private const val VIEW_TYPE_BIG = 0
        private const val VIEW_TYPE_SMALL = 1
    }

}
