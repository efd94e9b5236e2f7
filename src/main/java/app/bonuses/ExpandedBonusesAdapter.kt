/*
 * Renders a replaceable list of bonuses through BonusViewHolder. Every holder pushes tapped
 * partner ids into one shared subject, which is exposed read-only as bonusClickStream. setBonuses
 * swaps the whole list and redraws every row.
 */
package app.bonuses

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.cynetro.syrovel.domain.entities.Bonus
import ru.melrano.syrovel.R

class ExpandedBonusesAdapter : RecyclerView.Adapter<BonusViewHolder>() {

    private val bonuses = mutableListOf<Bonus>()

    // Streams
    private val bonusClicks = io.reactivex.subjects.PublishSubject.create<Long>()

    /**
     * Typed as Observable so that callers can subscribe but cannot push ids into the subject.
     */
    val bonusClickStream: io.reactivex.Observable<Long> = bonusClicks

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BonusViewHolder {

        return BonusViewHolder(
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.item_set_expanded_partners_bonuses, parent, false)
        )
    }

    override fun onBindViewHolder(holder: BonusViewHolder, position: Int) {

        val itemCount = bonuses.size

        // getItemCount returns the same size, so the position is always smaller than itemCount and
        // the modulo leaves it unchanged, for example 3 % 5 = 3.
        val bonus = bonuses[position % itemCount]
        holder.bind(bonus, bonusClicks)

    }

    override fun getItemCount(): Int = bonuses.size

    fun setBonuses(newItems: List<Bonus>) {
        bonuses.clear()
        bonuses.addAll(newItems)
        // The full redraw rebinds every visible row with the new list.
        notifyDataSetChanged()
    }
}
