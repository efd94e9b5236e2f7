/*
 * Shows one File entry as a list row and forwards taps on it into the subject passed in, emitting
 * the bound File.
 */
package giftcertificate.ui

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.syrovel.R.id as ViewIds
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.subjects.PublishSubject
import ru.cynetro.syrovel.domain.entities.giftCertificateDetail.GiftCertificateDetail

class GiftFileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(item: GiftCertificateDetail.File, itemClicks: PublishSubject<GiftCertificateDetail.File>, needDivider: Boolean) {
        itemView.findViewById<TextView>(ViewIds.textFileName).text = item.name
        // Hidden only when both name and url are null.
        itemView.findViewById<RelativeLayout>(ViewIds.rlContent).isVisible = item.name != null || item.url != null
        itemView.findViewById<View>(ViewIds.viewDivider).isVisible = needDivider
        // Each tap maps to the item captured at bind time, not to a position.
        itemView.clicks().map { item }.subscribe(itemClicks)
    }

}
