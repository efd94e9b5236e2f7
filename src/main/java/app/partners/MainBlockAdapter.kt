/*
 * Shows main-screen blocks in one of two card layouts, chosen for the whole list by the
 * useBigLayout flag rather than per item. setItems replaces the adapter's own list and redraws
 * everything, and bindItem passes each item to the holder for the current layout. Both holders
 * fill in the title, an optional price with a currency icon, and a rounded image, and hide the
 * price row for GAMES items. Clicks go to the coupons or partners callback by item type, and other
 * types are ignored.
 */
package app.partners

import android.annotation.SuppressLint
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import ru.melrano.syrovel.R.id as ViewIds
import app.support.formatWithSpaces
import app.support.resolveMediaUrl
import app.support.dpToPx
import app.viewstate.AdapterDelegate
import app.viewstate.DelegatingAdapter
import app.viewstate.StatefulViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import ru.cynetro.syrovel.domain.entities.mainBlocks.MainBlockItem
import ru.cynetro.syrovel.domain.entities.mainBlocks.MainBlockType
import ru.melrano.syrovel.R

/**
 * Items and view holders are handled through DelegatingAdapter, which receives the given
 * AdapterDelegate, and bindItem is the hook it calls with each holder and position.
 */
class MainBlockAdapter(
    epoxyLikeAdapterDelegate: AdapterDelegate
) :
    DelegatingAdapter<MainBlockItem, StatefulViewHolder>(epoxyLikeAdapterDelegate) {

    companion object {
        private const val BIG = 0
        private const val SMALL = 1
    }

    /**
     * The adapter's own list, filled only by setItems; getItems and getItemCount both read it.
     */
    private val items: MutableList<MainBlockItem> = mutableListOf()

    override fun getItems(): List<MainBlockItem> = items

    // Sizes the card to 93% of the screen width.
    private fun View.applyCardWidth() {
        val params = layoutParams
        // Uses the system display width, not the parent's, so a 1080 px wide screen gives 1080 *
        // 0.930 = 1004.4, truncated to 1004 px.
        params.width = (Resources.getSystem().displayMetrics.widthPixels * 0.930).toInt()
        layoutParams = params
    }

    /**
     * Read on every getItemViewType call, but changing it does not notify the adapter, so existing
     * rows keep their layout until the next setItems or other refresh.
     */
    var useBigLayout: Boolean = true

    /**
     * Each callback gets the clicked item's id; while a callback is null, clicks of that type do
     * nothing.
     */
    var partnersListener: ((String) -> Unit)? = null
    var couponsListener: ((String) -> Unit)? = null

    override fun getItemCount() = items.size

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<MainBlockItem>) {
        // Clearing and then copying the elements in keeps the adapter's list apart from the
        // caller's list, so later changes to that list are not seen here.
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatefulViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            BIG -> {
                val view = layoutInflater.inflate(R.layout.item_list_block_big, parent, false)
                val holder = BigBlockViewHolder(view)
                // The holder is built first so it records the width from the XML layout before the
                // card is widened; with zero or one item the card keeps its XML width.
                if (itemCount > 1) {
                    view.applyCardWidth()
                }
                holder
            }
            SMALL -> SmallBlockViewHolder(layoutInflater.inflate(R.layout.item_list_block_small, parent, false))
            else -> throw IllegalArgumentException("Unknown view type")
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Position is ignored, so every row has the same type and holders of both kinds never
        // coexist unless the flag changes between refreshes.
        return if (useBigLayout) BIG else SMALL
    }

    override fun bindItem(holder: StatefulViewHolder, position: Int) {
        // Calls getItemViewType again, so each cast matches the holder type onCreateViewHolder
        // built for the same flag value.
        when (getItemViewType(position)) {
            BIG -> {
                (holder as BigBlockViewHolder).bind(items[position])
            }
            SMALL -> {
                (holder as SmallBlockViewHolder).bind(items[position])
            }
            else -> {}
        }
    }

    inner class BigBlockViewHolder(view: View) :
        StatefulViewHolder(view) {

        /**
         * The inflated layout's width, saved before any widening, so a recycled card can be shrunk
         * back when the list drops to one item.
         */
        private val layoutWidth = view.layoutParams.width

        fun bind(item: MainBlockItem) {
            itemView.apply {
                findViewById<TextView>(ViewIds.textViewTitleBig).text = item.title

                // Checked again at bind time because holders outlive setItems, and the item count
                // may have changed since this view was inflated.
                if (itemCount > 1) {
                    applyCardWidth()
                } else {
                    // Assigning layoutParams back, rather than only changing the width, makes the
                    // view re-measure with the restored width.
                    layoutParams = layoutParams.also { it.width = layoutWidth }
                }

                // A recycled view may have had its price hidden by the null branch, so both views
                // are made visible again before they are filled.
                item.price?.also {
                    findViewById<TextView>(ViewIds.textViewPriceBig).visibility = View.VISIBLE
                    val iconView = findViewById<ImageView>(ViewIds.imageViewCurrencyBig)
                    iconView.visibility = View.VISIBLE

                    // A non-empty prefix is joined to the formatted value by one space, while a
                    // null or empty prefix leaves only the formatted value.
                    if (!item.pricePrefix.isNullOrEmpty()) {
                        findViewById<TextView>(ViewIds.textViewPriceBig).text =
                            item.pricePrefix + " " + it.value.formatWithSpaces()
                    } else {
                        findViewById<TextView>(ViewIds.textViewPriceBig).text = it.value.formatWithSpaces()
                    }


                    // Only the exact codes "BON" and "MILES" keep the icon, and any other code,
                    // including an empty one, takes the ruble branch.
                    when (it.currency) {
                        "BON" -> iconView.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_point_black))
                        "MILES" -> iconView.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_miles_black))
                        else -> {
                            iconView.visibility = View.GONE
                            // Replaces the text set above with the ruble string resource, into
                            // which the formatted value is placed, keeping the same prefix rule.
                            findViewById<TextView>(ViewIds.textViewPriceBig).text =
                                (if (item.pricePrefix.isNullOrEmpty()) "" else item.pricePrefix + " ") +
                                itemView.resources.getString(
                                    R.string.common_price_in_ruble, it.value.formatWithSpaces()
                                )
                        }
                    }
                } ?: kotlin.run {
                    // When the item has no price, both the text and the icon are removed from the
                    // layout.
                    findViewById<TextView>(ViewIds.textViewPriceBig).visibility = View.GONE
                    findViewById<ImageView>(ViewIds.imageViewCurrencyBig).visibility = View.GONE
                }

                findViewById<ImageView>(ViewIds.imageViewLogoBig).visibility = View.VISIBLE
                // The image goes through resolveMediaUrl, is centre-cropped and then given 6 dp
                // rounded corners, and the placeholder shows until it loads.
                Glide.with(context).load(resolveMediaUrl(item.image, context))
                    .placeholder(R.drawable.bg_common_picture_placeholder)
                    .transform(CenterCrop(), RoundedCorners(6.dpToPx()))
                    .into(findViewById<ImageView>(ViewIds.imageViewLogoBig))

                // INVISIBLE keeps the price row's space for GAMES items, so their cards keep the
                // same height as priced cards.
                findViewById<LinearLayout>(ViewIds.layoutPriceBig).visibility = when (item.type) {
                    MainBlockType.GAMES -> View.INVISIBLE
                    else -> View.VISIBLE
                }

                // The listener is set again on every bind, so a recycled view always reports the
                // item it now shows.
                setOnClickListener { onItemClick(item, it) }
            }
        }

        private fun onItemClick(item: MainBlockItem, view: View) {
            // Only COUPONS and PARTNERS items reach a callback, and clicks on any other type are
            // dropped.
            when (item.type) {
                MainBlockType.COUPONS -> couponsListener?.invoke(item.id)
                MainBlockType.PARTNERS -> partnersListener?.invoke(item.id)
                else -> {}
            }
        }
    }

    inner class SmallBlockViewHolder(view: View) :
        StatefulViewHolder(view) {

        /**
         * Follows the same steps as the big card, but with its own view ids and no width change.
         */
        fun bind(item: MainBlockItem) {
            itemView.apply {
                findViewById<TextView>(ViewIds.textViewTitleSmall).text = item.title

                // The currency icon here uses imageViewCurrencyBonSmall, yet it also shows the
                // miles drawable when the currency is "MILES".
                item.price?.also {
                    findViewById<TextView>(ViewIds.textViewPriceSmall).visibility = View.VISIBLE
                    val iconView = findViewById<ImageView>(ViewIds.imageViewCurrencyBonSmall)
                    iconView.visibility = View.VISIBLE

                    if (!item.pricePrefix.isNullOrEmpty()) {
                        findViewById<TextView>(ViewIds.textViewPriceSmall).text =
                            item.pricePrefix + " " + it.value.formatWithSpaces()
                    } else {
                        findViewById<TextView>(ViewIds.textViewPriceSmall).text = it.value.formatWithSpaces()
                    }

                    when (it.currency) {
                        "BON" -> iconView.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_point_black))
                        "MILES" -> iconView.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_miles_black))
                        else -> {
                            iconView.visibility = View.GONE
                            findViewById<TextView>(ViewIds.textViewPriceSmall).text =
                                (if (item.pricePrefix.isNullOrEmpty()) "" else item.pricePrefix + " ") +
                                    itemView.resources.getString(
                                        R.string.common_price_in_ruble, it.value.formatWithSpaces()
                                    )
                        }
                    }
                } ?: kotlin.run {
                    findViewById<TextView>(ViewIds.textViewPriceSmall).visibility = View.GONE
                    findViewById<ImageView>(ViewIds.imageViewCurrencyBonSmall).visibility = View.GONE
                }

                findViewById<ImageView>(ViewIds.imageViewLogoSmall).visibility = View.VISIBLE
                Glide.with(context).load(resolveMediaUrl(item.image, context))
                    .placeholder(R.drawable.bg_common_picture_placeholder)
                    .transform(CenterCrop(), RoundedCorners(6.dpToPx()))
                    .into(findViewById<ImageView>(ViewIds.imageViewLogoSmall))

                findViewById<LinearLayout>(ViewIds.layoutPriceSmall).visibility = when (item.type) {
                    MainBlockType.GAMES -> View.INVISIBLE
                    else -> View.VISIBLE
                }

                setOnClickListener { onItemClick(item, it) }
            }
        }

        private fun onItemClick(item: MainBlockItem, view: View) {
            when (item.type) {
                MainBlockType.COUPONS -> couponsListener?.invoke(item.id)
                MainBlockType.PARTNERS -> partnersListener?.invoke(item.id)
                else -> {}
            }
        }
    }
}
