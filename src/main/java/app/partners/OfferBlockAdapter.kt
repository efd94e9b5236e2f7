/*
 * Shows offer cards that have a subtitle, a title and a rounded image, and passes the clicked
 * item's id to one callback. setItems replaces the adapter's own list and redraws it. Each card is
 * widened to 93% of the screen only if the list holds more than one item when that view is
 * inflated.
 */
package app.partners

import android.annotation.SuppressLint
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.syrovel.R.id as ViewIds
import app.support.resolveMediaUrl
import app.support.dpToPx
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import ru.cynetro.syrovel.domain.entities.mainBlocks.MainBlockItem
import ru.melrano.syrovel.R

class OfferBlockAdapter : RecyclerView.Adapter<OfferBlockAdapter.OfferViewHolder>() {
    private val items: MutableList<MainBlockItem> = mutableListOf()

    // Sizes the card to 93% of the screen width.
    private fun View.applyCardWidth() {
        val params = layoutParams
        params.width = (Resources.getSystem().displayMetrics.widthPixels * 0.930).toInt()
        layoutParams = params
    }

    var itemClickListener: ((String) -> Unit)? = null

    override fun getItemCount() = items.size

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<MainBlockItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.item_list_offer_item, parent, false)
        // The width is set only when the view is inflated, so a recycled view keeps the width
        // chosen from the item count at that time.
        if (itemCount > 1) {
            view.applyCardWidth()
        }

        return OfferViewHolder(view)
    }

    override fun onBindViewHolder(holder: OfferViewHolder, position: Int) {
        items[position].apply {
            holder.bind(this)
        }
    }

    inner class OfferViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {

        fun bind(blockItem: MainBlockItem) {
            itemView.apply {
                findViewById<TextView>(ViewIds.textViewSubtitle).text = blockItem.subTitle
                findViewById<TextView>(ViewIds.textViewTitle).text = blockItem.title

                // Loads the image through resolveMediaUrl, centre-crops it and gives it 6 dp
                // rounded corners, with the placeholder shown until it arrives.
                Glide.with(context).load(resolveMediaUrl(blockItem.image, context))
                    .placeholder(R.drawable.bg_common_picture_placeholder)
                    .transform(CenterCrop(), RoundedCorners(6.dpToPx()))
                    .into(findViewById<ImageView>(ViewIds.imageViewOffer))

                setOnClickListener { onItemClick(blockItem, it) }
            }
        }

        /**
         * Sends only the item id, and a null itemClickListener makes the click do nothing.
         */
        private fun onItemClick(blockItem: MainBlockItem, view: View) {
            itemClickListener?.invoke(blockItem.id)
        }
    }
}
