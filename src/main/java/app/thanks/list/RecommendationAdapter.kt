/*
 * Shows recommendation offers as cards with a title, a subtitle and a loaded image, and emits the
 * tapped offer on the inherited item-click relay. The holder is an inner class, so it can reach
 * the adapter's protected relay.
 */
package app.thanks.list

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import ru.melrano.syrovel.R.id as ViewIds
import app.support.loadImage
import ru.cynetro.syrovel.domain.entities.RecommendationOffer
import ru.melrano.syrovel.R

class RecommendationAdapter : ItemListAdapter<RecommendationOffer, RecommendationAdapter.RecommendationViewHolder>() {


    @LayoutRes
    override fun getLayoutRes(): Int = R.layout.item_recommendation_offer_card

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendationViewHolder {
        return RecommendationViewHolder(inflateItem(parent))
    }

    inner class RecommendationViewHolder(view: View) : ItemViewHolder<RecommendationOffer>(view) {


        override fun bind(
            item: RecommendationOffer,
            position: Int,
            lastPosition: Int
        ) {
            itemView.apply {
                findViewById<TextView>(ViewIds.itemTitle).text = item.title
                findViewById<TextView>(ViewIds.itemSubtitle).text = item.subTitle
                // The mercury colour fills the view while the image loads, and also if loading
                // fails.
                findViewById<ImageView>(ViewIds.itemImage).loadImage(
                    item.image,
                    placeholderRes = R.color.mercury,
                    errorRes = R.color.mercury
                )
                // Setting the listener on every bind replaces the one from an earlier bind, so a
                // recycled card emits the offer it now shows.
                setOnClickListener { onItemClick(this@RecommendationAdapter, item, it) }
            }
        }

        private fun onItemClick(
            adapter: RecommendationAdapter,
            item: RecommendationOffer,
            view: View
        ) {
            adapter.itemSubject.accept(item)
        }
    }
}
