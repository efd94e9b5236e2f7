/*
 * Shows a list of BonusesRulesFilter chips with single selection and publishes the filterValue of
 * each tapped chip on filterClicksStream. A tap first clears every isSelected flag, then sets the
 * tapped one and redraws the list, and only then emits the value. A subscriber that calls
 * getSelectedFilterValue therefore already gets the new choice.
 */
package app.bonuses.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.ecoSystem.BonusesRulesFilter
import ru.melrano.syrovel.R

internal class BonusesRulesFilterAdapter : RecyclerView.Adapter<BonusesRulesFilterViewHolder>() {

    private val filterClicks = PublishSubject.create<Int>()
    val filterClicksStream: Observable<Int> = filterClicks

    private var items: List<BonusesRulesFilter> = emptyList()

    /**
     * Null when the list is empty or nothing is selected; if several filters come in already
     * selected, the first one wins.
     */
    fun getSelectedFilterValue(): Int? = items.firstOrNull { it.isSelected }?.filterValue

    fun setItems(newItems: List<BonusesRulesFilter>) {
        items = newItems
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BonusesRulesFilterViewHolder =
            BonusesRulesFilterViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_filter_with_stroke_es, parent, false)
            )

    override fun onBindViewHolder(holder: BonusesRulesFilterViewHolder, position: Int) {
        holder.bind(items[position], filterClicks) {
            items.forEach {
                it.isSelected = false
            }
            it.isSelected = true
            notifyDataSetChanged()
        }
    }
}
