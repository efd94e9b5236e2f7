package goods.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.binding.ItemButtonAllBinding
import ui.binding.OfferGoodsItemBinding
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import kotlin.properties.Delegates
import ru.cynetro.syrovel.domain.entities.partners.MelvoZo
import app.support.dispatchListDiff

class GoodsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Every new list is diffed against the previous one and the changes are dispatched to this adapter
    private var items by Delegates.observable(emptyList<MelvoZo>()) { _, oldItems, newItems ->
        dispatchListDiff(oldItems, newItems) { o, n -> o == n }
    }

    private val offerClicksSubject = PublishSubject.create<MelvoZo>()
    private val bonusClicksSubject = PublishSubject.create<Unit>()

    val offerClicks: Observable<MelvoZo> = offerClicksSubject
    val bonusClicks: PublishSubject<Unit> = bonusClicksSubject

    /**
     * The offer view type is compared against MelvoZo.type, so it must equal the type
     * code that offer items carry.
     */
    private val offerViewType = 1
    private val bonusViewType = 0

    /**
     * Assigning the observed property runs the diff, so list changes reach the adapter only
     * through this setter.
     */
    fun submitItems(newItems: List<MelvoZo>) {
        items = newItems
    }

    override fun getItemCount(): Int {
        return items.size
    }

    // Items whose type matches the offer view type are shown as offers, all others as the bonus button
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return if (item.type == offerViewType) offerViewType else bonusViewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == offerViewType) {
            val inflater = LayoutInflater.from(parent.context)
            val binding = OfferGoodsItemBinding.inflate(inflater, parent, false)
            OfferHolder(binding)
        } else {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ItemButtonAllBinding.inflate(inflater, parent, false)
            BonusHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts below rely on onCreateViewHolder giving OfferHolder only to the offer view
        // type; if the two mappings drift apart, binding throws ClassCastException.
        if (getItemViewType(position) == offerViewType) {
            val offerHolder = holder as OfferHolder
            offerHolder.bind(items[position], offerClicksSubject)
        } else {
            val bonusHolder = holder as BonusHolder
            bonusHolder.bind(bonusClicksSubject)
        }
    }
}
