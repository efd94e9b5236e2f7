/*
 * Lists bonus cards with an optional error row, each card showing its type, expiry, logo, name,
 * description, turnover progress and a nested list of categories. setCards and setError store
 * state and redraw everything; getItemCount adds one row while an error is set, and
 * onBindViewHolder passes a null card for that extra position. Each holder owns its own
 * CategoryListAdapter, and a tap on a card's categories button is pushed into a relay that callers
 * subscribe to through getClicks.
 */
package bonuses

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.syrovel.R.id as ViewIds
import app.support.loadImage
import app.support.setCustomError
import app.support.setFormattedText
import com.google.android.material.button.MaterialButton
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable
import kotlin.math.roundToInt
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.bonuses.BonusCard
import ru.cynetro.syrovel.domain.errorManager.ErrorManager
import ru.melrano.syrovel.R

class BonusCardWithErrorAdapter (
        private val errorManager: ErrorManager
) : RecyclerView.Adapter<BonusCardWithErrorAdapter.BonusCardWithErrorViewHolder>() {

    /**
     * Once set, the error adds one row to the count and is shown in every row; no method in this
     * class sets it back to null.
     */
    private var error: ErrorMessage? = null
    /**
     * Serialized so accept may be called from more than one thread; a relay never completes or
     * errors, so subscribers stay attached.
     */
    private val clickSubject: Relay<BonusCard> = PublishRelay.create<BonusCard>().toSerialized()
    private val cards = mutableListOf<BonusCard>()

    /**
     * The position check covers the extra error row: with 3 cards and an error, position 3 binds a
     * null card.
     */
    override fun onBindViewHolder(holder: BonusCardWithErrorViewHolder, position: Int) =
            holder.bind(if (cards.isNotEmpty() && position < cards.size) cards[position] else null, error)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BonusCardWithErrorViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_list_bonuses_card, parent, false)
        return BonusCardWithErrorViewHolder(view, errorManager)
    }

    fun setError(error: ErrorMessage) {
        this.error = error
        notifyDataSetChanged()
    }

    fun setCards(newItems: List<BonusCard>) {
        cards.clear()
        cards.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = this.cards.size.let { if (this.error != null) (it + 1) else it }

    /**
     * Exposes the relay only as an Observable, so callers can subscribe but not emit.
     */
    fun getClicks(): Observable<BonusCard> = clickSubject


    /**
     * Inner so that click handling can reach the adapter's clickSubject; errorManager is passed
     * through to the nested category adapter.
     */
    inner class BonusCardWithErrorViewHolder(itemView: View, errorManager: ErrorManager) : RecyclerView.ViewHolder(itemView) {

        private val titleView: TextView = itemView.findViewById(ViewIds.textViewCardType)
        private val expiryView: TextView = itemView.findViewById(ViewIds.textViewCardExpired)
        private val nameView: TextView = itemView.findViewById(ViewIds.textViewCardName)
        private val descriptionView: TextView = itemView.findViewById(ViewIds.textViewCardDescription)
        private val progressLabelView: TextView = itemView.findViewById(ViewIds.textViewProgress)
        private val progressBar: ProgressBar = itemView.findViewById(ViewIds.progressBarTurnover)
        private val categoriesView: RecyclerView = itemView.findViewById(ViewIds.recyclerViewCategories)
        private val categoriesButton: MaterialButton = itemView.findViewById(ViewIds.buttonCategories)
        private val logoView: ImageView = itemView.findViewById(ViewIds.imageViewLogo)
        private val pluggedOptionsTitleView: TextView = itemView.findViewById(ViewIds.textViewPluggedOptionsTitle)

        private val categoriesAdapter = CategoryListAdapter(errorManager)

        /**
         * Disabling nested scrolling keeps the inner category list from taking part in nested
         * scrolling with the outer list.
         */
        init {
            with(categoriesView) {
                layoutManager = LinearLayoutManager(context)
                isNestedScrollingEnabled = false
                adapter = categoriesAdapter
            }
        }

        private fun onCardClick(card: BonusCard, view: View?) = clickSubject.accept(card)

        @SuppressLint("SetTextI18n")
        fun bind(card: BonusCard?, message: ErrorMessage?) {
            // Error and content views are toggled as opposites, so any non-null message hides the
            // card content even when a card is present.
            itemView.findViewById<View>(ViewIds.viewCardError)
                    .visibility = if (message != null) View.VISIBLE else View.GONE
            itemView.findViewById<View>(ViewIds.viewCardContent)
                    .visibility = if (message == null) View.VISIBLE else View.GONE

            message?.let { itemView.findViewById<View>(ViewIds.viewCardError).setCustomError(it.indication) }
            // Fields are updated only for a card row without an error; otherwise the holder keeps
            // whatever a previous bind wrote.
            if (message == null && card != null) {
                titleView.text = card.card.type
                expiryView.text = "${card.card.expired.take(2)}/${card.card.expired.takeLast(2)}"
                // An empty logo string skips loading; both extra resources passed to loadImage are
                // the mercury color.
                if (card.paySystemLogo.isNotEmpty()) {
                    logoView.loadImage(card.paySystemLogo, R.color.mercury, R.color.mercury)
                }
                nameView.text = card.name
                if (card.description.isEmpty()) {
                    descriptionView.visibility = View.GONE
                } else {
                    descriptionView.visibility = View.VISIBLE
                    descriptionView.text = card.description
                }
                card.turnover?.let { turnover ->
                    // Percentage of the turnover limit reached, capped at 100
                    progressBar.visibility = View.VISIBLE
                    progressLabelView.visibility = View.VISIBLE
                    // value / limit * 100, capped at 100 and rounded: value 30 and limit 120 give
                    // 25; limit 0 with value 0 is NaN and gives 0, while a positive value over
                    // limit 0 is infinite and is capped to 100.
                    val p = minOf((turnover.value / turnover.limit) * 100, 100f).let { if (it.isNaN()) 0 else it.roundToInt() }
                    progressLabelView.setFormattedText(R.string.bonus_progress_text_tmpl, p.toString())
                    // The bar uses truncated integer values, so e.g. limit 99.9 and value 50.7
                    // become max 99 and progress 50.
                    progressBar.max = turnover.limit.toInt()
                    progressBar.progress = turnover.value.toInt()
                } ?: run {
                    progressBar.visibility = View.GONE
                    progressLabelView.visibility = View.GONE
                }

                categoriesAdapter.setCategories(card.categories)
                categoriesButton.visibility = if (card.availableCategoriesCount > 0) View.VISIBLE else View.GONE
                // Enabled only when blockPurchase equals false exactly.
                categoriesButton.isEnabled = card.blockPurchase == false
                if (card.categories.isEmpty()) {
                    pluggedOptionsTitleView.visibility = View.GONE
                    categoriesView.visibility = View.GONE
                } else {
                    pluggedOptionsTitleView.visibility = View.VISIBLE
                    categoriesView.visibility = View.VISIBLE
                }
                // The listener is replaced on each bind, so a recycled holder emits the card it
                // was last bound to.
                categoriesButton.setOnClickListener { v -> onCardClick(card, v) }
            }
        }
    }
}
