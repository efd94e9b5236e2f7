package partners

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import hf.b_2
import ie.k_2
import ru.cynetro.syrovel.domain.entities.Offer
import ru.melrano.syrovel.R

/**
 * Open so that BonusPackOffersAdapter can extend it.
 */
open class OffersAdapter2 : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val offerLayoutId = R.layout.item_list_offer_and_goods_with_bonuses
    private val offers = ArrayList<Offer>()
    private val offerClicks: b_2<Offer> = b_2.b1()
    private val packClicks: b_2<Unit> = b_2.b1()
    val offerClickStream: k_2<Offer> = offerClicks
    private val packClickStream: b_2<Unit> = packClicks
    /**
     * Any typeView other than 1 maps to this value, 0, giving the button row.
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

    /**
     * The cast relies on onCreateViewHolder having built the matching holder for the same view
     * type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == offerViewType) {
            holder as OfferViewHolder
            val item = offers[position]
            holder.bind(item, offerClicks)
        } else (holder as BonusViewHolder).bind(packClicks)
    }

    /**
     * Feeds offerClicks, the same object row taps are bound to and offerClickStream exposes.
     */
    fun offerClicked(offer: Offer) {
        offerClicks.c(offer)
    }

    /**
     * An empty list leaves the adapter with no rows.
     */
    fun replaceOffers(newItems: List<Offer>) {
        clearOffers()
        addOffers(newItems)
    }

    fun clearOffers() {
        offers.clear()
        notifyDataSetChanged()
    }

    /**
     * Appends without removing duplicates; the whole list is rebound rather than only the new
     * range.
     */
    fun addOffers(newItems: List<Offer>) {
        offers.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return offers.count()
    }

    override fun getItemViewType(position: Int): Int {
        val typeView = offers.elementAt(position).typeView
        // When typeView equals 1 it is returned unchanged as the view type.
        return if (typeView == offerViewType) {
            typeView
        } else {
            currentViewType
        }
    }
}
