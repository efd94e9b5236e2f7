/*
 * Shows Offer models in a RecyclerView as two row kinds chosen per item. Offers whose typeView is
 * 1 become OfferViewHolder rows, and every other entry becomes a BonusViewHolder button row. The
 * offers list is the single data source: replaceOffers, clearOffers and addOffers change it and
 * request a full rebind. Offer-row taps go into offerClicks and out through offerClickStream,
 * while button rows push into packClicks.
 */
package partners

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.Offer
import ru.melrano.syrovel.R

open class OffersAdapter2 : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val offerLayoutId = R.layout.item_list_offer_and_goods_with_bonuses
    private val offers = ArrayList<Offer>()
    private val offerClicks: PublishSubject<Offer> = PublishSubject.create()
    private val packClicks: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Exposed as Observable, so outside code can push offers only through offerClicked.
     */
    val offerClickStream: Observable<Offer> = offerClicks
    private val packClickStream: PublishSubject<Unit> = packClicks
    /**
     * Fallback type for any typeView other than 1. For example, typeView 2 maps to 0, which
     * inflates item_button_all with a BonusViewHolder.
     */
    private var currentViewType = 0
    private val offerViewType = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == offerViewType) {
            val view = inflater.inflate(
                R.layout.item_list_offer_and_goods_with_bonuses,
                parent,
                false
            )
            OfferViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.item_button_all, parent, false)
            BonusViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Recomputes the type from the offer at this position, so the cast matches the holder
        // onCreateViewHolder built for that same type.
        if (getItemViewType(position) == offerViewType) {
            holder as OfferViewHolder
            val item = offers[position]
            holder.bind(item, offerClicks)
        } else (holder as BonusViewHolder).bind(packClicks)
    }

    fun offerClicked(offer: Offer) {
        offerClicks.onNext(offer)
    }

    /**
     * Runs two full notifyDataSetChanged passes, first with an empty list and then with newItems.
     */
    fun replaceOffers(newItems: List<Offer>) {
        clearOffers()
        addOffers(newItems)
    }

    fun clearOffers() {
        offers.clear()
        notifyDataSetChanged()
    }

    fun addOffers(newItems: List<Offer>) {
        offers.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // Counts every entry, including those rendered as button rows.
        return offers.count()
    }

    override fun getItemViewType(position: Int): Int {
        // elementAt throws for a position outside offers.
        val typeView = offers.elementAt(position).typeView
        return if (typeView == offerViewType) {
            typeView
        } else {
            currentViewType
        }
    }
}
