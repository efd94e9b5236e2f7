/*
 * Shows recommendation offer cards. The base adapter supplies the item for each row. The holder
 * sets the title and subtitle text, loads the image with a flat color while loading and on error,
 * and routes taps into the shared click relay.
 */
package app.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import ru.melrano.syrovel.R.id as ViewIds
import app.support.loadImage
import ru.cynetro.syrovel.domain.entities.ecoSystem.RecommendationOffer
import ru.melrano.syrovel.R

class RecommendationOfferAdapter :
    BaseListAdapter<RecommendationOffer, RecommendationOfferAdapter.RecommendationOfferViewHolder>() {

    @LayoutRes
    override fun getLayoutId() = R.layout.item_recommendation_offer_card_es

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendationOfferViewHolder {
        return RecommendationOfferViewHolder(inflateItem(parent))
    }

    inner class RecommendationOfferViewHolder(view: View): BaseViewHolder<RecommendationOffer>(view) {

        private fun bindClick(adapter: RecommendationOfferAdapter, item: RecommendationOffer, view: View) {
            adapter.clickSubject.accept(item)
        }

        override fun bind(item: RecommendationOffer, position: Int, lastPosition: Int) {

            itemView.findViewById<TextView>(ViewIds.itemTitle).text = item.title
            itemView.findViewById<TextView>(ViewIds.itemSubtitle).text = item.subTitle
            // The same color resource is passed as both resource arguments, so the card shows that
            // color while loading and when the load fails.
            itemView.findViewById<ImageView>(ViewIds.itemImage).loadImage(item.image, R.color.mercury, R.color.mercury)

            // Set on every bind so the listener captures the current item, not one left over from
            // an earlier use of this holder.
            itemView.setOnClickListener { bindClick(this@RecommendationOfferAdapter, item, it) }

        }
    }
}
