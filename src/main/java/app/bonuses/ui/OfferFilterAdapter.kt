/*
 * Shows OfferFilter chips with single selection and emits the tapped chip's String filterValue on
 * filterValueClicks, after the adapter has moved the selection to that chip and redrawn every row.
 */
package app.bonuses.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.ecoSystem.OfferFilter
import ru.melrano.syrovel.R

internal class OfferFilterAdapter : RecyclerView.Adapter<OfferFilterViewHolder>() {

    private val filterClicks = PublishSubject.create<String>()
    val filterValueClicks: Observable<String> = filterClicks

    val items = mutableListOf<OfferFilter>()

    /**
     * Copies the given elements into its own list, so later changes to the caller's list don't
     * reach it, but the OfferFilter objects are shared and their isSelected flags are changed
     * here.
     */
    fun setItems(newItems: List<OfferFilter>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferFilterViewHolder =
            OfferFilterViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_filter_es, parent, false)
            )

    override fun onBindViewHolder(holder: OfferFilterViewHolder, position: Int) {
        holder.bind(items[position], filterClicks) {
            items.forEach {
                it.isSelected = false
            }
            it.isSelected = true
            notifyDataSetChanged()
        }
    }
}
