/*
 * Shows bonus search results as a list with a single row type and reports events through two
 * streams. setBonuses replaces the backing list, sends the new count to ResultCounts, then redraws
 * all rows. Each bound row sends its partner id to PartnerClicks when tapped. Both streams are
 * publish-style, so subscribers only get values emitted after they subscribe.
 */
package app.bonuses.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.support.loadImage
import io.reactivex.subjects.PublishSubject
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.ecoSystem.Bonus
import ru.melrano.syrovel.R

class BonusSearchAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var bonuses: MutableList<Bonus> = mutableListOf()

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list are not
     * seen. The count is sent before the redraw; for example, passing three bonuses emits 3.
     */
    fun setBonuses(bonuses: List<Bonus>) {
        this.bonuses.clear()
        this.bonuses.addAll(bonuses)
        resultCounts.onNext(bonuses.size)
        notifyDataSetChanged()
    }

    /**
     * Serialized, so accept calls from several threads are delivered one at a time.
     */
    private val partnerClicks: Relay<Long> = PublishRelay.create<Long>().toSerialized()
    private val resultCounts: PublishSubject<Int> = PublishSubject.create<Int>()

    val PartnerClicks: Observable<Long> get() = partnerClicks
    val ResultCounts: Observable<Int> get() = resultCounts

    inner class BonusViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(bonus: Bonus) {
            with(itemView) {
                findViewById<TextView>(R.id.partnerName).text = bonus.partnerName

                // Rows are recycled, so visibility is set in both branches; otherwise a row that
                // once showed a description would keep showing it.
                bonus.searchDescription?.let {
                    findViewById<TextView>(R.id.searchDescription).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.searchDescription).text = bonus.searchDescription
                } ?: run {
                    findViewById<TextView>(R.id.searchDescription).visibility = View.GONE
                }

                findViewById<ImageView>(R.id.imageViewLogo).apply {
                    this.loadImage(
                            bonus.partnerIcon,
                            R.color.mercury,
                            R.color.mercury
                    )
                }

                // Set again on every bind, so a recycled row reports the bonus it now shows.
                setOnClickListener { onItemClick(bonus, it) }
            }
        }

        private fun onItemClick(bonus: Bonus, view: View) {
            partnerClicks.accept(bonus.partnerId)
        }
    }

    override fun getItemCount(): Int = bonuses.size

    override fun getItemViewType(position: Int): Int = 0

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BonusViewHolder {
        val context = viewGroup.context
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_list_partners_search_es, viewGroup, false)
        return BonusViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as BonusViewHolder).bind(bonuses[position])
    }

    companion object
}
