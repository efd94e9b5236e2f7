/*
 * Lists cards as rows with a radio button and reports taps through an Rx stream. The selection is
 * kept as a card id rather than a position. A tap emits the card, stores its id and rebinds every
 * row, so a radio button is checked only on rows whose card id equals selectedId. selectCard sets
 * the same state from outside without emitting anything.
 */
package app.reverse

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.syrovel.R.id as ViewIds
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.ReverseCard
import ru.melrano.syrovel.R

class ReverseCardAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {}

    private val cards = mutableListOf<ReverseCard>()
    /**
     * Can be written from outside, but a new value only shows after the next rebind.
     */
    var selectedId = ""

    /**
     * PublishRelay does not replay, so subscribers only get taps made after they subscribe.
     * toSerialized makes concurrent accept calls deliver one at a time.
     */
    private val selectionSubject: Relay<ReverseCard> = PublishRelay.create<ReverseCard>().toSerialized()
    val selectionStream: Observable<ReverseCard> get() = selectionSubject

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_list_converter, parent, false)

        return CardViewHolder(itemView)
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CardViewHolder).bind(cards[position])
    }

    fun setItems(list: List<ReverseCard>) {
        cards.clear()
        cards.addAll(list)

        notifyDataSetChanged()
    }

    /**
     * An id that matches no card leaves selectedId unchanged, yet all rows are still rebound.
     */
    fun selectCard(id: String) {
        cards.forEach {
            if (it.id == id) {
                selectedId = id
            }
        }

        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return cards.size
    }

    inner class CardViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(card: ReverseCard) = with(itemView) {
            findViewById<TextView>(ViewIds.tv_text).text = card.meta

            setOnClickListener { onCardClick(card, it) }

            findViewById<RadioButton>(ViewIds.rb_selected).isChecked = card.id == selectedId
        }

        /**
         * Tapping the card that is already selected emits it again.
         */
        private fun onCardClick(card: ReverseCard, view: View) {
            selectionSubject.accept(card)
            selectedId = card.id
            notifyDataSetChanged()
        }
    }
}
