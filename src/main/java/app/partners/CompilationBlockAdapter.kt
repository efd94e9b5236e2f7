/*
 * Shows a list of compilation cards, each with a title, a label, a rounded image, an optional
 * colored button and, for partner items, a round avatar. Callers replace the whole list with
 * setItems and set the click callbacks. The callbacks are read only when a click happens, so they
 * can be set before or after binding. The card's type decides which callback gets the item id,
 * while the button picks the deeplink or url callback from its own links.
 */
package app.partners

import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import app.support.dpToPx

import ru.cynetro.syrovel.domain.entities.mainBlocks.CompilationType
import ru.cynetro.syrovel.domain.entities.mainBlocks.MainCompilationItem
import ru.melrano.syrovel.R

import ru.melrano.syrovel.R.id as ViewIds
import app.support.loadImage
import app.support.resolveMediaUrl

class CompilationBlockAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<MainCompilationItem>()

    /**
     * Each callback gets an item id or a button link. A callback left null makes the matching
     * click do nothing, because it is called with ?.invoke.
     */
    var onPartnerClick: ((String) -> Unit)? = null
    var onOfferClick: ((String) -> Unit)? = null
    var onCouponClick: ((String) -> Unit)? = null
    var onCompilationClick: ((String) -> Unit)? = null
    var onCharityClick: ((String) -> Unit)? = null
    var onDeeplinkClick: ((String) -> Unit)? = null
    var onUrlClick: ((String) -> Unit)? = null

    /**
     * Sets the width to 93% of the full device display, not of the parent, cut to whole pixels: a
     * 1080 px screen gives 1004 px. The inflated view must already have layout params, which
     * inflating against the parent gives it.
     */
    private fun setCardWidth(view: View) {
        val width = (Resources.getSystem().displayMetrics.widthPixels)
        view.layoutParams = (view.layoutParams as ViewGroup.LayoutParams).apply { this.width = (width * .93).toInt() }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_list_compilation_block_item, parent, false)
        // The width is chosen once, when the holder is created, from the item count at that
        // moment. A single card keeps the width from its layout file, and bind never changes it.
        if (itemCount > 1) {
            setCardWidth(view)
        }
        return CompilationItemHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CompilationItemHolder).bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    /**
     * Always 0, so all cards share one layout and holder, and the cast in onBindViewHolder always
     * holds.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }

    /**
     * Copies the given list into the adapter's own list, so later changes to the caller's list are
     * not seen until setItems is called again.
     */
    fun setItems(list: List<MainCompilationItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    inner class CompilationItemHolder(view: View): RecyclerView.ViewHolder(view) {
        /**
         * Holders are reused for other items, so every bind sets each view that depends on the
         * item again.
         */
        fun bind(item: MainCompilationItem) {
            itemView.findViewById<TextView>(ViewIds.textViewCompilationTitle).text = item.title
            itemView.findViewById<TextView>(ViewIds.textViewCompilationLabel).text = item.label

            itemView.findViewById<ImageView>(ViewIds.imageViewLogo).apply {
                visibility = View.VISIBLE
            }

            Glide.with(itemView.context)
                .load(resolveMediaUrl(item.image, itemView.context))
                .placeholder(R.drawable.bg_common_picture_placeholder)
                .transform(CenterCrop(), RoundedCorners(6.dpToPx()))
                .into(itemView.findViewById<ImageView>(ViewIds.imageViewLogo))

            item.button.apply {

                // The button shows only when both its title and its color are present. Otherwise
                // it is hidden, which also hides a button left visible by an earlier item in a
                // reused holder.
                if (title != null && color != null) {
                    itemView.findViewById<TextView>(ViewIds.buttonCompilationLabel).apply {
                        visibility = View.VISIBLE
                        text = title

                        // SRC mode makes the background take on the parsed color in place of its
                        // own colors.
                        background.setColorFilter(
                            Color.parseColor(color),
                            PorterDuff.Mode.SRC
                        )

                        // A canonical link opens as a deeplink, otherwise a plain url is opened
                        setOnClickListener {
                            // When the button has neither link, clicking it does nothing.
                            if (canonicalUrl != null) {
                                onDeeplinkClick?.invoke(canonicalUrl ?: "")
                            } else if (url != null) {
                                onUrlClick?.invoke(url ?: "")
                            }
                        }
                    }
                } else {
                    itemView.findViewById<TextView>(ViewIds.buttonCompilationLabel).visibility = View.GONE
                }
            }

            // Only a partner card shows the round avatar. The other listed types hide it again,
            // since a reused holder may still show one from a partner item. Each type sends a
            // whole-card click to its own callback with the item id.
            when (item.type) {
                CompilationType.PARTNER -> {

                    itemView.findViewById<ImageView>(ViewIds.imageViewCompilationAvatar)
                        .visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(ViewIds.imageViewCompilationAvatar)
                        .loadImage(item.smallImage,
                        R.drawable.bg_avatar_placeholder,
                        R.drawable.bg_avatar_placeholder,
                        circle = true)

                    itemView.setOnClickListener {
                        onPartnerClick?.invoke(item.id)
                    }

                }

                CompilationType.OFFER -> {

                    itemView.findViewById<ImageView>(ViewIds.imageViewCompilationAvatar).apply {
                        visibility = View.GONE
                    }

                    itemView.setOnClickListener {
                        onOfferClick?.invoke(item.id)
                    }
                }

                CompilationType.COUPON -> {

                    itemView.findViewById<ImageView>(ViewIds.imageViewCompilationAvatar)
                        .visibility = View.GONE

                    itemView.setOnClickListener {
                        onCouponClick?.invoke(item.id)
                    }
                }

                CompilationType.CHARITY -> {

                    itemView.findViewById<ImageView>(ViewIds.imageViewCompilationAvatar)
                        .visibility = View.GONE

                    itemView.setOnClickListener {
                        onCharityClick?.invoke(item.id)
                    }
                }

                CompilationType.COMPILATION -> {

                    itemView.findViewById<ImageView>(ViewIds.imageViewCompilationAvatar)
                        .visibility = View.GONE

                    itemView.setOnClickListener {
                        onCompilationClick?.invoke(item.id)
                    }
                }

                // Deeplink and url cards pass the item id itself as the link to the deeplink or
                // url callback.
                CompilationType.DEEPLINK -> {

                    itemView.findViewById<ImageView>(ViewIds.imageViewCompilationAvatar)
                        .visibility = View.GONE

                    itemView.setOnClickListener {
                        onDeeplinkClick?.invoke(item.id)
                    }
                }

                CompilationType.URL -> {
                    itemView.findViewById<ImageView>(ViewIds.imageViewCompilationAvatar)
                        .visibility = View.GONE

                    itemView.setOnClickListener {
                        onUrlClick?.invoke(item.id)
                    }
                }

                else -> {}

            }
        }
    }

}
