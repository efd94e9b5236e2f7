/*
 * Fills an offer row from a MelvoZo: partner name as title, item title as subtitle, and the
 * preview image with a colour placeholder. The logo is hidden, and labels are shown only when
 * there are some. Taps on the row are turned into the bound item and sent into the caller's
 * subject.
 */
package goods.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ui.binding.OfferGoodsItemBinding
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.subjects.PublishSubject
import ru.cynetro.syrovel.domain.entities.partners.MelvoZo
import ru.melrano.syrovel.R
import app.support.bindLabels
import app.support.loadImage

class OfferHolder(private val itemBinding: OfferGoodsItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {

    fun bind(goods: MelvoZo, offerClicks: PublishSubject<MelvoZo>) {
        with(itemBinding) {
            titleView.text = goods.partnerName
            subtitleView.text = goods.title

            imageView.loadImage(goods.preview, R.color.mercury)

            logoView.visibility = View.GONE

            // Null and empty lists both hide the container, so bindLabels only gets a list with
            // labels in it.
            if (goods.labels.isNullOrEmpty()) {
                viewnew.container.visibility = View.GONE
            } else {
                bindLabels(viewnew.container, goods.labels)
                viewnew.container.visibility = View.VISIBLE
            }

            // Each tap emits the goods captured by this bind call.
            root.clicks().map { goods }.subscribe(offerClicks)
        }
    }
}
