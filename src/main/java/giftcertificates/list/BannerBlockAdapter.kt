/*
 * Shows banner blocks in a RecyclerView, one row per block with an image, a title and a subtitle.
 * replaceItems swaps in the whole list, and each bind fills the row from its block. Every row
 * forwards its clicks to the optional clickListener and to one relay shared by all rows, which
 * callers observe through itemClicks.
 */
package giftcertificates.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.imageview.ShapeableImageView
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable
import ru.melrano.syrovel.R.id as ViewIds
import ru.cynetro.syrovel.domain.entities.Entity
import ru.cynetro.syrovel.domain.entities.giftCertificates.BannerBlock
import ru.melrano.syrovel.R
import app.support.dpToPx
import app.support.resolveMediaUrl

class BannerBlockAdapter : RecyclerView.Adapter<BannerBlockAdapter.BannerViewHolder>() {

    /**
     * Backs every row: getItemCount and onBindViewHolder read it by position, and only
     * replaceItems changes it.
     */
    private val items: MutableList<BannerBlock> = mutableListOf()
    /**
     * Optional callback. When it is null, clicks are still emitted on itemClicks and only the
     * callback is skipped.
     */
    var clickListener: ((Entity) -> Unit)? = null

    /**
     * One serialized relay is shared by every holder, so clicks from all rows arrive in a single
     * stream; itemClicks hands out the same relay typed as Observable.
     */
    private val clicksRelay: Relay<Entity> = PublishRelay.create<Entity>().toSerialized()
    val itemClicks: Observable<Entity>
        get() = clicksRelay

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        holder.bind(items[position], clicksRelay)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        return BannerViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.item_list_gift_certificates_banner_block,
                    parent,
                    false
                )
        )
    }

    /**
     * The elements are copied into the adapter's own list, so later changes to the caller's list
     * are not seen until the next call. An empty list clears every row.
     */
    fun replaceItems(list: List<BannerBlock>) {
        items.clear()
        items.addAll(list)
        // Redraws every row rather than computing which ones changed.
        notifyDataSetChanged()
    }


    inner class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: BannerBlock, itemClicksRelay: Relay<Entity>) {
            // If loading fails, the banner background drawable is shown instead. CenterCrop runs
            // before RoundedCorners, so the 13 dp radius, converted to pixels, rounds the cropped
            // image's corners.
            Glide.with(itemView.context)
                .load(resolveMediaUrl(item.image, itemView.context))
                .also {
                    // The request returned by into is not kept, so the lint warning about an
                    // unused result is silenced.
                    @Suppress("CheckResult")
                    it.error(R.drawable.bg_gift_certificates_banner_image)
                        .transform(CenterCrop(), RoundedCorners(13.dpToPx()))
                        .into(itemView.findViewById<ShapeableImageView>(ViewIds.imageViewBanner))
                }
            itemView.findViewById<TextView>(ViewIds.textViewTitle).text = item.title
            itemView.findViewById<TextView>(ViewIds.textViewSubtitle).text = item.subtitle
            itemView.setOnClickListener { clickListener?.invoke(item) }
            // Ignores the Unit click event, calls clickListener with the item, and returns the
            // item, so the map below emits the block itself.
            val block = { _: Unit -> item.also { clickListener?.invoke(it) } }
            // clicks() installs its own click listener when subscribed, and that listener takes
            // the place of the one set just above. Each click then runs block and pushes the item
            // into the shared relay.
            itemView
                .clicks()
                .map { block(it) }
                .subscribe(itemClicksRelay)
        }
    }
}
