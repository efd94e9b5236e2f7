/*
 * Base list adapter for partner offers; subclasses can change the layout through getLayoutId and
 * the position-to-offer mapping through itemAt. Offers live in an internal list that only
 * replaceOffers, addOffers and clearOffers change, and each of these redraws the whole list. Every
 * bound holder gets the shared selection subject, and selectOffer sends an offer into the same
 * stream.
 */
package app.bonuses.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.ecoSystem.Offer
import ru.melrano.syrovel.R

open class OfferAdapter : RecyclerView.Adapter<OfferViewHolder>() {

    private val layoutId: Int = R.layout.item_list_partners_offers_es

    protected open fun getLayoutId(): Int = layoutId

    private val offers: MutableList<Offer> = mutableListOf()
    private val selectionSubject = PublishSubject.create<Offer>()
    val selectionStream: Observable<Offer> get() = selectionSubject

    // Wraps around so that positions past the end repeat the list
    protected open fun itemAt(position: Int): Offer = offers[position % offers.size]

    protected fun getOffers(): List<Offer> = offers

    override fun getItemCount(): Int = offers.size

    /**
     * Goes through itemAt instead of indexing directly, so a subclass decides which offer a
     * position shows.
     */
    override fun onBindViewHolder(holder: OfferViewHolder, position: Int) {
        holder.bind(itemAt(position), selectionSubject)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(getLayoutId(), parent, false)
        return OfferViewHolder(view)
    }

    fun selectOffer(offer: Offer) {
        selectionSubject.onNext(offer)
    }

    /**
     * Clears first, so this causes two full redraws; an empty list leaves the adapter empty.
     */
    fun replaceOffers(newItems: List<Offer>) {
        clearOffers()
        addOffers(newItems)
    }

    fun addOffers(newItems: List<Offer>) {
        offers += newItems
        notifyDataSetChanged()
    }

    fun clearOffers() {
        offers.clear()
        notifyDataSetChanged()
    }
}
