/*
 * Keeps the file list for a RecyclerView and binds each row through GiftFileViewHolder. Every row
 * pushes taps into one shared subject, exposed as the read-only clickStream, so a screen
 * subscribes once for all rows.
 */
package giftcertificate.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.giftCertificateDetail.GiftCertificateDetail
import ru.melrano.syrovel.R

class GiftFilesAdapter : RecyclerView.Adapter<GiftFileViewHolder>() {

    private val items: MutableList<GiftCertificateDetail.File> = mutableListOf()

    private val clicks = PublishSubject.create<GiftCertificateDetail.File>()

    val clickStream: Observable<GiftCertificateDetail.File> = clicks

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftFileViewHolder =
        GiftFileViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_gift_certificate_file, parent, false)
        )

    /**
     * The divider is drawn below every row except the last: with three items, positions 0 and 1
     * get one and position 2 does not.
     */
    override fun onBindViewHolder(holder: GiftFileViewHolder, position: Int) = holder.bind(items[position], clicks, items.size != (position + 1))

    override fun getItemCount(): Int = items.size

    fun submitItems(newItems: List<GiftCertificateDetail.File>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }
}
