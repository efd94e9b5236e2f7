/*
 * Shows a list of SberProduct offers as small cards. Each card shows the partner name, the offer
 * name, labels and a rounded preview image. setItems replaces the whole backing list and redraws
 * everything. Taps on a card go into an internal relay, and outside code reads them through
 * itemClicks as an Observable.
 */
package app.telvemex.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as f0_2
import app.support.dpToPx
import com.jakewharton.rxrelay2.PublishRelay.create
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable
import app.support.bindLabels
import app.support.resolveMediaUrl
import ru.cynetro.syrovel.databinding.ItemListSberbankProductOfferSmallBinding
import ru.cynetro.syrovel.domain.entities.telveMex.SberProduct
import ru.melrano.syrovel.R

class TelveMexAdapter : RecyclerView.Adapter<TelveMexAdapter.SberProductViewHolder>() {

    val items = mutableListOf<SberProduct>()

    /**
     * toSerialized makes concurrent accept calls deliver one at a time to subscribers.
     */
    private val productClicks: Relay<SberProduct> = create<SberProduct>().toSerialized()

    /**
     * Exposed as Observable so callers can subscribe but cannot push items.
     */
    val itemClicks: Observable<SberProduct>
        get() = productClicks

    fun setItems(list: List<SberProduct>) {
        items.clear()
        items.addAll(list)
        // Refreshes all rows with no diffing, so even an unchanged list rebinds every holder.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SberProductViewHolder {
        return SberProductViewHolder(ItemListSberbankProductOfferSmallBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: SberProductViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class SberProductViewHolder(private val binding: ItemListSberbankProductOfferSmallBinding) : RecyclerView.ViewHolder(binding.root) {
        private val labelsContent get() = binding.labelsContent

        fun bind(item: SberProduct) {
            binding.nameText.text = item.partnerName
            binding.offerText.text = item.name

            // Inside run, this is the logo ImageView that Glide loads into.
            binding.imageViewLogoSmall.run {
                visibility = View.VISIBLE
                bindLabels(labelsContent.root, item.labels)
                // The same placeholder drawable is shown while loading and on failure. CenterCrop
                // is listed before the 12dp rounded corners, so corners are rounded on the already
                // cropped image.
                Glide.with(itemView.context)
                        .load(resolveMediaUrl(item.previewImage, itemView.context))
                        .placeholder(R.drawable.bg_sberbank_products_banner_image_placeholder)
                        .error(R.drawable.bg_sberbank_products_banner_image_placeholder)
                        .transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(), f0_2(12.dpToPx()))
                        .into(this)
            }
            // The listener is set again on every bind, so a recycled holder emits the item it now
            // shows.
            itemView.setOnClickListener { productClicks.accept(item) }
        }
    }
}
