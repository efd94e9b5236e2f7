/*
 * Shows a list of bonuses in a RecyclerView and reports taps on them as partner ids. The adapter
 * owns the list and one relay; each bound BonusViewHolder pushes its clicks into that relay, and
 * callers subscribe through clickEvents. updateBonuses replaces the whole list and redraws every
 * row.
 */
package app.bonus

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.ecoSystem.Bonus
import ru.melrano.syrovel.R

class BonusAdapter : RecyclerView.Adapter<BonusViewHolder>() {
    private val bonuses = mutableListOf<Bonus>()

    private val clickSubject: PublishRelay<Long> = PublishRelay.create()
    /**
     * Exposed as a read-only Observable, so subscribers cannot emit into the relay.
     */
    val clickEvents: Observable<Long> = clickSubject

    override fun getItemCount(): Int = bonuses.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BonusViewHolder =
        BonusViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_set_expanded_partners_bonuses_es,
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: BonusViewHolder, position: Int) {
        holder.bind(bonuses[position % bonuses.size], clickSubject)
    }

    fun updateBonuses(newItems: List<Bonus>) {
        bonuses.clear()
        bonuses.addAll(newItems)
        notifyDataSetChanged()
    }
}
