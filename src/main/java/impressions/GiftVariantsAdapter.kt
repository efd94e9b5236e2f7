package impressions

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import app.analytics3.SimpleListAdapter
import ru.melrano.syrovel.R.id as ViewIds
import ic.c_2
import ic.d_2
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.domain.entities.impressions.gifts.GiftVariant
import ru.cynetro.syrovel.presentation.views.PriceView
import ru.melrano.syrovel.R

class GiftVariantsAdapter : SimpleListAdapter<GiftVariant>() {

    /**
     * Emits the tapped variant. The fragment subscribes to this instead of handing callbacks to
     * view holders.
     */
    val clickSubject: d_2<GiftVariant> = c_2.b1<GiftVariant>().Z0()

    /**
     * One listener is shared by all holders. It receives an adapter position and maps it back to
     * an item.
     */
    private val positionClickListener = Consumer<Int> { onPositionClicked(it) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleListAdapter.ItemViewHolder<GiftVariant> {
        return GiftVariantViewHolder(
            parent,
            positionClickListener
        )
    }

    /**
     * The position indexes items directly, so it must be valid for the current list.
     */
    private fun onPositionClicked(position: Int) {
        if (position !in items.indices) return
        clickSubject.accept(items[position])
    }

    class GiftVariantViewHolder(
        parent: ViewGroup,
        adapterPositionClicks: Consumer<Int>
    ) : SimpleListAdapter.ItemViewHolder<GiftVariant>(parent, R.layout.item_gift_variant) {

        init {
            // The holder reports only a position and keeps no reference to the bound item.
            itemView.setOnClickListener { adapterPositionClicks.accept(adapterPosition) }
        }

        override fun bind(item: GiftVariant) {
            itemView.findViewById<AppCompatTextView>(ViewIds.textViewTitle).text = item.title
            itemView.findViewById<PriceView>(ViewIds.priceView).showPrice(null, item.price)
        }
    }
}
