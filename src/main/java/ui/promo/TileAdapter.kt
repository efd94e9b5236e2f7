/*
 * Works like the compact list adapter, but inflates larger block rows held by
 * WhiteLabelViewHolder. Setting items through updateItems triggers the delegate, which hands the
 * previous and new lists to dispatchListDiff with an equals-based comparison. Every row is bound
 * with one shared PublishSubject, and that subject is published as selections.
 */
package ui.promo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.support.dispatchListDiff
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import ru.cynetro.syrovel.domain.entities.whiteLabel.WhiteLabelItems
import ru.cynetro.syrovel.domain.entities.whiteLabel.WhiteLabelType
import ui.binding.WhiteLabelBlockBinding

class TileAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only holders handed this subject at bind time can push values, and subscribers see only
     * values sent after they subscribe.
     */
    private val selectionSubject = PublishSubject.create<String>()

    val selections: Observable<String> = selectionSubject

    private var type = WhiteLabelType.TILE_TYPE

    /**
     * Starts empty, so getItemCount is zero until updateItems is first called.
     */
    private var items: List<WhiteLabelItems> by TileItemsObservable(emptyList(), this)

    override fun getItemCount(): Int = items.size

    fun updateItems(newItems: List<WhiteLabelItems>) {
        items = newItems
        type = type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = WhiteLabelBlockBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WhiteLabelViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder as WhiteLabelViewHolder).bind(item, selectionSubject)
    }

    /**
     * Equality rests wholly on WhiteLabelItems.equals.
     */
    private object TileItemsEquality : Function2<WhiteLabelItems, WhiteLabelItems, Boolean> {
        override fun invoke(o: WhiteLabelItems, n: WhiteLabelItems): Boolean {
            return o == n
        }
    }

    private class TileItemsObservable(initial: List<WhiteLabelItems>, private val adapter: TileAdapter) : ObservableProperty<List<WhiteLabelItems>>(initial) {
        override fun afterChange(property: KProperty<*>, oldValue: List<WhiteLabelItems>, newValue: List<WhiteLabelItems>) {
            adapter.dispatchListDiff(oldValue, newValue, TileItemsEquality)
        }
    }
}
