/*
 * Keeps the gift image list under a single-selection rule. A tap runs onSelect through the view
 * holder, which clears every isSelected flag, sets the tapped item's flag and redraws; the tap
 * then goes out on clickStream. setItems calls ensureSelection so that one image is selected, and
 * getSelectedId reads that image back.
 */
package giftcertificate.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.giftCertificateDetail.GiftCertificateDetail
import ru.melrano.syrovel.R

class GiftImagesAdapter : RecyclerView.Adapter<GiftImageViewHolder>() {

    private val items: MutableList<GiftCertificateDetail.GiftImage> = mutableListOf()

    private val clicks = PublishSubject.create<GiftCertificateDetail.GiftImage>()
    val clickStream: Observable<GiftCertificateDetail.GiftImage> = clicks

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftImageViewHolder =
        GiftImageViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_gift_certificate_gifts, parent, false)
        )

    private val onSelect: (GiftCertificateDetail.GiftImage) -> Unit = {
        items.forEach { item -> item.isSelected = false }
        it.isSelected = true
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: GiftImageViewHolder, position: Int) = holder.bind(items[position], clicks, onSelect)

    override fun getItemCount(): Int = items.size

    fun setItems(newItems: List<GiftCertificateDetail.GiftImage>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
        ensureSelection()
    }

    /**
     * If the new list has no selected item, the last one is selected and emitted on clickStream as
     * if it were tapped; an empty list leaves nothing selected.
     */
    private fun ensureSelection() {
        if (items.none { it.isSelected }) {
            items.lastOrNull()?.let {
                onSelect(it)
                clicks.onNext(it)
            }
        }
    }

    /**
     * With nothing selected, first throws NoSuchElementException instead of returning null.
     */
    fun getSelectedId(): String? = items.first { it.isSelected }.id
}
