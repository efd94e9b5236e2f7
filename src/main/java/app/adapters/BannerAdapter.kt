/*
 * Shows banner cards in a RecyclerView. BaseListAdapter holds the list and calls bind for each
 * row. Each holder fills in the title, subtitle and image, and tints the card background from the
 * item's color string. A tap pushes the item into the adapter's click relay, and subscribers read
 * it through observeClicks.
 */
package app.adapters

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melrano.syrovel.R.id as ViewIds
import app.support.dpToPx
import app.support.loadImage
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import ru.cynetro.syrovel.domain.entities.ecoSystem.Banner
import ru.melrano.syrovel.R

class BannerAdapter : BaseListAdapter<Banner, BannerAdapter.BannerViewHolder>() {

    @LayoutRes
    override fun getLayoutId() = R.layout.item_banner_card_es

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        return BannerViewHolder(inflateItem(parent))
    }

    inner class BannerViewHolder(view: View) : BaseViewHolder<Banner>(view) {

        fun bindClick(adapter: BannerAdapter, item: Banner, view: View) {
            adapter.clickSubject.accept(item)
        }

        override fun bind(item: Banner, position: Int, lastPosition: Int) {

            // The tint is set or cleared on every bind, so a recycled holder never keeps the
            // previous banner's color.
            itemView.findViewById<ConstraintLayout>(ViewIds.rootContent)
                .applyBackgroundTint(item.color)

            itemView.findViewById<TextView>(ViewIds.itemTitle).text = item.title
            itemView.findViewById<TextView>(ViewIds.itemSubtitle).text = item.text
            // The same placeholder drawable covers both loading and error. CenterCrop runs before
            // RoundedCorners, so the corners are cut from the already cropped image, and the 12 is
            // converted from dp to pixels first.
            itemView.findViewById<AppCompatImageView>(ViewIds.itemImage).loadImage(
                item.image,
                placeholderRes = R.drawable.bg_common_picture_placeholder,
                errorRes = R.drawable.bg_common_picture_placeholder,
                transformations = listOf(
                    CenterCrop(),
                    RoundedCorners(12.dpToPx())
                )
            )

            // The listener is replaced on each bind, so it always captures the item currently
            // shown in this holder.
            itemView.setOnClickListener { bindClick(this@BannerAdapter, item, it) }

        }

    }

    /**
     * The drawable is mutated first, so setting a tint does not spread to other views that share
     * the same drawable state. A blank color, or a view with no background, clears the tint.
     */
    fun ConstraintLayout.applyBackgroundTint(color: String) {
        val background = this.background?.mutate()
        if (color.isNotBlank() && background != null) {
            // parseColor accepts forms such as "#FF0000" or "#80FF0000" and throws for text such
            // as "abc". That case becomes null, and the existing tint is cleared instead of
            // crashing the bind.
            val parsedColor = try { Color.parseColor(color) } catch (e: IllegalArgumentException) { null }
            if (parsedColor != null) background.setTint(parsedColor) else background.setTintList(null)
        } else {
            background?.setTintList(null)
        }
    }

}
