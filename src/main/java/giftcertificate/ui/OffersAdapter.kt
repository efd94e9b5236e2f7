/*
 * Holds the offer list with the same single-selection rule as the gift image adapter. A tap calls
 * onSelect through OfferViewHolder to move the selected flag to that offer and redraw, then emits
 * the offer on clickStream. setItems selects the last offer when none arrives selected, and
 * getSelectedId returns the selected offer's id.
 */
package giftcertificate.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.giftCertificateDetail.GiftCertificateDetail
import ru.melrano.syrovel.R

class OffersAdapter : RecyclerView.Adapter<OfferViewHolder>() {

    private val items: MutableList<GiftCertificateDetail.Offer> = mutableListOf()

    private val clicks = PublishSubject.create<GiftCertificateDetail.Offer>()
    val clickStream: Observable<GiftCertificateDetail.Offer> = clicks

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferViewHolder =
        OfferViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_gift_certificate_offer, parent, false))

    /**
     * Clears every flag before setting one, so at most one offer stays selected;
     * notifyDataSetChanged rebinds all rows so old highlights go away.
     */
    private val onSelect: (GiftCertificateDetail.Offer) -> Unit = {
        items.forEach { item -> item.isSelected = false }
        it.isSelected = true
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: OfferViewHolder, position: Int) = holder.bind(items[position], clicks, onSelect)

    override fun getItemCount(): Int = items.size

    fun setItems(newItems: List<GiftCertificateDetail.Offer>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
        ensureSelection()
    }

    /**
     * An empty list selects nothing and emits nothing.
     */
    private fun ensureSelection() {
        if (items.none { it.isSelected }) {
            items.lastOrNull()?.let {
                onSelect(it)
                clicks.onNext(it)
            }
        }
    }

    fun getSelectedId(): String? = items.first { it.isSelected }.id
}
