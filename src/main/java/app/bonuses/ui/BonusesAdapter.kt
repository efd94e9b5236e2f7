package app.bonuses.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import kotlin.properties.Delegates
import app.support.dispatchListDiff
import ru.cynetro.syrovel.domain.entities.ecoSystem.Bonus
import ru.melrano.syrovel.R

internal class BonusesAdapter : RecyclerView.Adapter<BonusViewHolder>() {

    private val partnerIdClicks = PublishSubject.create<Long>()
    val partnerClicks: Observable<Long> = partnerIdClicks

    // Receives the new item count after every change of the items
    private val filterClicks = PublishSubject.create<Int>()
    val filterClicksStream: Observable<Int> = filterClicks

    /**
     * Every assignment, even of an equal list, runs the diff with equality comparison and then
     * pushes the new size.
     */
    private var items: List<Bonus> by Delegates.observable(emptyList()) { _, old, new ->
        dispatchListDiff(old, new) { o, n -> o == n }
        filterClicks.onNext(new.size)
    }

    fun mergeItems(newItems: List<Bonus>) {
        // An empty newItems returns here. With partial overlap only the bonuses not yet shown are
        // appended, so [A,B] merged with [B,C] gives [A,B,C].
        if (items.containsAll(newItems)) return
        items = items + newItems.filterNot { it in items }
    }

    fun clearItems() {
        items = emptyList()
        // Runs after the diff that the assignment above already dispatched, redrawing the whole
        // list.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BonusViewHolder {
        return BonusViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_list_partners_bonuses_es, parent, false)
        )
    }

    override fun onBindViewHolder(holder: BonusViewHolder, position: Int) {
        holder.bind(items[position], partnerIdClicks)
    }

    /**
     * Unlike mergeItems, there is no containment check; the list is replaced as given.
     */
    fun replaceItems(newItems: List<Bonus>) {
        items = newItems
    }
}
