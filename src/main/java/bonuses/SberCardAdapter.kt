/*
 * Shows a vertical list of card items, each holding two nested vertical lists: one of CardInfo
 * rows and one of categories drawn by SbercardCategoryAdapter. Each outer view holder builds its
 * own pair of inner adapters once, in its init block. Every later bind only replaces their
 * contents, so recycled holders reuse the nested lists. Hint taps from any nested category pass up
 * through a lambda into one relay, which outside code observes via getClicks(). The ErrorManager
 * given to the constructor is passed down to every category adapter, which uses it to report
 * icon-load failures.
 */
package bonuses

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.support.loadImage

import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.entities.bonuses.sbercard.CardInfo
import ru.cynetro.syrovel.domain.entities.bonuses.sbercard.SberCard
import ru.cynetro.syrovel.domain.entities.bonuses.sbercard.SbercardCategory
import ru.cynetro.syrovel.domain.errorManager.ErrorManager
import ru.melrano.syrovel.R

class SberCardAdapter(private var errorManager: ErrorManager) : RecyclerView.Adapter<SberCardAdapter.SberCardViewHolder>() {

    /**
     * Serialized so that accept calls made from different threads are delivered one at a time. As
     * a PublishRelay, it emits only taps that happen after a subscriber attaches, and it never
     * signals an error or completion.
     */
    private val clicksSubject: Relay<SbercardCategory> = PublishRelay.create<SbercardCategory>().toSerialized()
    /**
     * Returns the relay typed as a plain Observable, so subscribers cannot push values into it.
     */
    fun getClicks(): Observable<SbercardCategory> = clicksSubject
    /**
     * Only setItems changes this list.
     */
    private val items: MutableList<SberCard> = arrayListOf()

    override fun onBindViewHolder(holder: SberCardViewHolder, position: Int) =
            holder.bind(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SberCardViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_list_bonuses_sbercard, parent, false)
        // Each new holder gets a lambda that forwards a category hint tap into clicksSubject, so
        // taps from every nested list reach the same stream.
        return SberCardViewHolder(view, { clicksSubject.accept(it) },errorManager)
    }

    /**
     * Replaces the whole list and redraws every row; an empty list clears the adapter. The
     * elements are copied into items, so later changes to the caller's list do not show here.
     */
    fun setItems(newItems: List<SberCard>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * Adapter for the card rows inside one outer item, with a single view type; only
     * SberCardViewHolder creates it.
     */
    private class CardInfoAdapter : RecyclerView.Adapter<CardInfoAdapter.CardInfoViewHolder>() {

        private val cards: MutableList<CardInfo> = arrayListOf()

        override fun onBindViewHolder(holder: CardInfoViewHolder, position: Int) = holder.bind(cards[position])

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardInfoViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_sbercard, parent, false)
            return CardInfoViewHolder(view)
        }

        fun setItems(newItems: List<CardInfo>) {
            cards.clear()
            cards.addAll(newItems)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = cards.size

        class CardInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            private val imageViewLogo = itemView.findViewById<ImageView>(R.id.paySystemIv)
            private val titleView = itemView.findViewById<TextView>(R.id.cardTitleTv)
            private val expireView = itemView.findViewById<TextView>(R.id.expireDateTv)
            private val imageViewPackage = itemView.findViewById<ImageView>(R.id.packageIv)

            @SuppressLint("SetTextI18n")
            fun bind(item: CardInfo) {
                titleView.text = item.cardTitle
                expireView.text = item.cardExpire
                imageViewLogo.loadImage(item.paySystemIcon)
                imageViewPackage.loadImage(item.servicePackageIcon)
            }
        }
    }

    /**
     * onHintClick is not stored here; it is only handed on to the category adapter.
     */
    class SberCardViewHolder(itemView: View,
                             onHintClick: (SbercardCategory) -> Unit,
                             private var errorManager: ErrorManager) : RecyclerView.ViewHolder(itemView) {

        private val cardsAdapter = CardInfoAdapter()
        private val categoriesAdapter = SbercardCategoryAdapter(
                onHintClick = onHintClick,
                errorManager = errorManager
        )

        init {
            // Scrolling is turned off on both nested lists so the outer list handles it. The
            // layout managers and adapters are set once here, and bind only swaps data.
            with(itemView.findViewById<RecyclerView>(R.id.cardsRv)) {
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                isNestedScrollingEnabled = false
                adapter = cardsAdapter
            }
            with(itemView.findViewById<RecyclerView>(R.id.categoriesRv)) {
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                isNestedScrollingEnabled = false
                adapter = categoriesAdapter
            }
        }

        /**
         * The label above the categories is shown only when categories has at least one entry.
         * Both inner adapters are then refilled, and each one redraws fully.
         */
        fun bind(itemData: SberCard) {
            itemView.findViewById<AppCompatTextView>(R.id.title).text = itemData.title
            itemView.findViewById<AppCompatTextView>(R.id.description).text = itemData.descriptionText
            itemView.findViewById<TextView>(R.id.textViewEnabledOptions).isVisible = !itemData.categories.isNullOrEmpty()
            cardsAdapter.setItems(itemData.cardnfo)
            categoriesAdapter.setItems(itemData.categories)
        }
    }
}
