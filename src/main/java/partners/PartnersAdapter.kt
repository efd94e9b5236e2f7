/*
 * Lists Partner entries in a RecyclerView as two row kinds chosen by each partner's viewType. A
 * value of 1 gives a PartnerViewHolder detail row, and anything else gives a PartnerItemViewHolder
 * button row. Callers replace the whole list through submitItems, and the items delegate turns
 * each replacement into adapter updates. Detail-row taps emit partner ids, read through
 * bonusClickStream, and button-row taps emit Unit through packClickStream.
 */
package partners

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.support.dispatchListDiff
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import kotlin.properties.Delegates
import ru.cynetro.syrovel.domain.entities.partners.Partner
import ui.binding.ItemButtonAllBinding
import ui.binding.PartnerItemBinding

class PartnersAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Covers every viewType other than 1. For example, a partner with viewType 0 or 3 gets a
     * PartnerItemViewHolder.
     */
    private var defaultViewType = 0
    private val partnerViewType = 1

    // Each new list is diffed against the previous one and the changes are dispatched to this adapter
    private var items: List<Partner> by Delegates.observable(emptyList()) { _, oldValue, newValue ->
        dispatchListDiff(oldValue, newValue) { o, n -> o == n }
    }
    /**
     * Every partner row receives this same instance; callers only see it through bonusClickStream,
     * typed as Observable.
     */
    private val bonusClicks: PublishSubject<Double> = PublishSubject.create()
    private val packClicks: PublishSubject<Unit> = PublishSubject.create()

    val bonusClickStream: Observable<Double> = bonusClicks
    /**
     * Exposed as the subject type itself, so callers can both subscribe to it and emit into it.
     */
    val packClickStream: PublishSubject<Unit> = packClicks

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == partnerViewType) {
            PartnerViewHolder(
                PartnerItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else {
            PartnerItemViewHolder(
                ItemButtonAllBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The same Partner at this position is handed to either holder kind, and the type is
        // recomputed so the cast matches the created holder.
        if (getItemViewType(position) == partnerViewType) {
            holder as PartnerViewHolder
            holder.bind(items[position], bonusClicks)
        } else {
            holder as PartnerItemViewHolder
            holder.bind(items[position], packClicks)
        }
    }

    fun submitItems(newItems: List<Partner>) {
        // The observable delegate runs after the new value is stored, so getItemCount already sees
        // the new list while changes are dispatched.
        items = newItems
    }

    override fun getItemCount(): Int {
        return items.count()
    }

    override fun getItemViewType(position: Int): Int {
        // Compares against the literal 1 rather than partnerViewType, so any other value falls to
        // defaultViewType.
        return if (items.elementAt(position).viewType == 1) {
            partnerViewType
        } else {
            defaultViewType
        }
    }
}
