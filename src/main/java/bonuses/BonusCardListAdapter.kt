/*
 * Shows bonus cards in a RecyclerView: setCards replaces the whole backing list and triggers a
 * full redraw, and each row, inflated from item_bank_card, is filled by the view holder's bind
 * with the card type, a short expiry and the payment-system logo.
 */
package bonuses

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.syrovel.R.id as ViewIds
import app.support.loadImage
import ru.cynetro.syrovel.domain.entities.bonuses.BonusCard
import ru.melrano.syrovel.R

class BonusCardListAdapter : RecyclerView.Adapter<BonusCardListAdapter.BonusCardViewHolder>() {

    private val cards = mutableListOf<BonusCard>()

    override fun onBindViewHolder(holder: BonusCardViewHolder, position: Int) = holder.bind(cards[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BonusCardViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_bank_card, parent, false)
        return BonusCardViewHolder(view)
    }

    override fun getItemCount(): Int = cards.size

    /**
     * Clears and then copies, so the adapter never holds the caller's list; notifyDataSetChanged
     * rebinds every visible row.
     */
    fun setCards(newItems: List<BonusCard>) {
        cards.clear()
        cards.addAll(newItems)
        notifyDataSetChanged()
    }

    class BonusCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val logoView: ImageView = itemView.findViewById(ViewIds.imageViewLogo)
        private val typeView: TextView = itemView.findViewById(ViewIds.textViewCardType)
        private val expiryView: TextView = itemView.findViewById(ViewIds.textViewCardExpired)

        @SuppressLint("SetTextI18n")
        fun bind(item: BonusCard) {
            typeView.text = item.card.type
            // Keeps the first two and last two characters, e.g. "ABCD" gives "AB/CD"; a value
            // shorter than four characters repeats characters, e.g. "AB" gives "AB/AB".
            expiryView.text = "${item.card.expired.take(2)}/${item.card.expired.takeLast(2)}"
            logoView.loadImage(item.paySystemLogo)
        }
    }
}
