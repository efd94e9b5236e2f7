/*
 * Shows a list of gifts and gathers clicks from all rows into one stream of gift ids. Each bind
 * passes the shared giftClicks subject to the holder, which forwards that row's clicks mapped to
 * the gift's id, and subscribers to giftClickStream receive them. Because the stream is a
 * PublishSubject, a subscriber gets only the clicks made after it subscribes. setItems replaces
 * the list with a copy of the new items and redraws all rows.
 */
package offers.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.ecoSystem.Gift
import ru.melrano.syrovel.R

class GiftAdapter: RecyclerView.Adapter<GiftViewHolder>() {

    private val items = ArrayList<Gift>()
    /**
     * This one instance is handed to every holder, so clicks from any row meet here.
     * giftClickStream exposes the same instance typed as Observable<Long>.
     */
    private val giftClicks = PublishSubject.create<Long>()
    val giftClickStream: Observable<Long> = giftClicks

    override fun onBindViewHolder(holder: GiftViewHolder, position: Int) {
        holder.bind(items[position], giftClicks)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftViewHolder {
        return GiftViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_list_partners_offers_at_bonus_pack_es, parent, false)
        )
    }

    override fun getItemCount() = items.size

    fun setItems(newItems: List<Gift>) {
        this.items.clear()
        this.items.addAll(newItems)
        notifyDataSetChanged()
    }
}
