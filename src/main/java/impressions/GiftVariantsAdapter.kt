/*
 * Shows gift variants in a list with one title and price per row, and reports a tapped variant
 * through clickSubject. Each view holder sends its adapter position to positionClickListener. That
 * listener looks the item up in the current items list and pushes it to the relay, so holders
 * never keep a reference to their item.
 */
package impressions

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import app.analytics3.SimpleListAdapter
import ru.melrano.syrovel.R.id as ViewIds
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.domain.entities.impressions.gifts.GiftVariant
import ru.cynetro.syrovel.presentation.views.PriceView
import ru.melrano.syrovel.R

class GiftVariantsAdapter : SimpleListAdapter<GiftVariant>() {

    /**
     * It is serialized so that accept calls from different threads reach subscribers one at a
     * time, and as a PublishRelay it gives subscribers only the clicks made after they subscribe.
     */
    val clickSubject: Relay<GiftVariant> = PublishRelay.create<GiftVariant>().toSerialized()

    private val positionClickListener = Consumer<Int> { onPositionClicked(it) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleListAdapter.ItemViewHolder<GiftVariant> {
        return GiftVariantViewHolder(
            parent,
            positionClickListener
        )
    }

    private fun onPositionClicked(position: Int) {
        // adapterPosition can be RecyclerView.NO_POSITION (-1) while a holder is being removed,
        // and items may have been replaced since layout, so an out-of-range position drops the
        // click instead of throwing.
        if (position !in items.indices) return
        clickSubject.accept(items[position])
    }

    class GiftVariantViewHolder(
        parent: ViewGroup,
        adapterPositionClicks: Consumer<Int>
    ) : SimpleListAdapter.ItemViewHolder<GiftVariant>(parent, R.layout.item_gift_variant) {

        init {
            itemView.setOnClickListener { adapterPositionClicks.accept(adapterPosition) }
        }

        override fun bind(item: GiftVariant) {
            itemView.findViewById<AppCompatTextView>(ViewIds.textViewTitle).text = item.title
            itemView.findViewById<PriceView>(ViewIds.priceView).showPrice(null, item.price)
        }
    }
}
