/*
 * Binds each white-label offer row. It shows the offer name, then either the promo-code button or
 * the get-discount button, depending on whether the offer's promo code has been obtained. A
 * get-discount click is sent to itemSubject and a promo-code click to secondarySubject, so the
 * screen's subscribers decide what happens next.
 */
package whitelabel2

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import ru.melrano.syrovel.R.id as ViewIds
import app.thanks.list.ItemListAdapter
import app.thanks.list.ItemViewHolder
import ru.cynetro.syrovel.domain.entities.whiteLabel.WhiteLabelOffer
import ru.melrano.syrovel.R

class WhiteLabelOfferAdapter:
    ItemListAdapter<WhiteLabelOffer, WhiteLabelOfferAdapter.OfferViewHolder>() {

    override fun getLayoutRes(): Int = R.layout.white_label_items

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferViewHolder {
        return OfferViewHolder(inflateItem(parent))
    }

    inner class OfferViewHolder(view: View)
        : ItemViewHolder<WhiteLabelOffer>(view) {

        override fun bind(item: WhiteLabelOffer, position: Int, extra: Int) {
            itemView.findViewById<TextView>(ViewIds.nameText).text = item.name

            // A null isSuccess counts as not yet obtained.
            if (item.isSuccess == true) {
                // This branch also hides the spinner and restores the label that a get-discount
                // click swapped out.
                itemView.findViewById<ProgressBar>(ViewIds.progressBarShow).visibility = View.GONE
                itemView.findViewById<TextView>(ViewIds.buttonText).visibility = View.VISIBLE
                itemView.findViewById<CardView>(ViewIds.promoCodeButton).visibility = View.VISIBLE
                itemView.findViewById<CardView>(ViewIds.getDiscountButton).visibility = View.GONE
                itemView.findViewById<CardView>(ViewIds.promoCodeButton)
                    .setBackgroundResource(R.drawable.bg_white_label_button)
            } else {
                itemView.findViewById<CardView>(ViewIds.promoCodeButton).visibility = View.GONE
                itemView.findViewById<CardView>(ViewIds.getDiscountButton).visibility = View.VISIBLE
            }

            // Listeners are set again on every bind, so a recycled holder reports the item it
            // currently shows. After a click, the spinner replaces the label until a later bind
            // with isSuccess true.
            itemView.findViewById<CardView>(ViewIds.getDiscountButton).setOnClickListener {
                itemView.findViewById<ProgressBar>(ViewIds.progressBarShow).visibility = View.VISIBLE
                itemView.findViewById<TextView>(ViewIds.buttonText).visibility = View.GONE
                itemSubject.accept(item)
            }

            itemView.findViewById<CardView>(ViewIds.promoCodeButton).setOnClickListener {
                secondarySubject.accept(item)
            }
        }
    }
}
