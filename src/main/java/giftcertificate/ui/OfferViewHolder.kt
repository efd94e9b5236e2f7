/*
 * Shows one offer as its price formatted with spaces and marks it selected from the item flag. A
 * tap runs doOnClick before emitting the item into the shared subject, so selection changes happen
 * before subscribers see the tap.
 */
package giftcertificate.ui

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.syrovel.R.id as ViewIds
import app.support.formatWithSpaces
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.subjects.PublishSubject
import ru.cynetro.syrovel.domain.entities.giftCertificateDetail.GiftCertificateDetail

class OfferViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(
        item: GiftCertificateDetail.Offer,
        itemClicks: PublishSubject<GiftCertificateDetail.Offer>,
        doOnClick: (GiftCertificateDetail.Offer) -> Unit
    ) {
        itemView.findViewById<AppCompatTextView>(ViewIds.textOfferPrice).text = item.price.formatWithSpaces()
        // The selected state is set on the price text view, not on the whole row.
        itemView.findViewById<AppCompatTextView>(ViewIds.textOfferPrice).isSelected = item.isSelected
        itemView.clicks().map {
            doOnClick(item)
            item
        }.subscribe(itemClicks)
    }
}
