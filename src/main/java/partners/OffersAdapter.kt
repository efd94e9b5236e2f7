/*
 * Lists offer sections mixed with a "choose all" row, choosing the row type from each item's
 * typeView. Assigning a new list runs dispatchListDiff with OffersEquality instead of a full
 * refresh. Section clicks reach offerStream, and clicks on the other row reach unitClicks.
 */
package partners

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.support.dispatchListDiff
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import kotlin.properties.Delegates
import ru.cynetro.syrovel.domain.entities.partners.OffersSection
import ui.binding.ItemButtonAllBinding
import ui.binding.OfferGoodsItemBinding

class OffersAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A typeView of 1 maps to sectionViewType, and any other value maps to otherViewType.
     */
    private val sectionViewType = 1
    private val otherViewType = 0

    /**
     * The observable callback runs after the field holds the new list, so getItemCount already
     * reports the new size when the change is dispatched.
     */
    private var items: List<OffersSection> by Delegates.observable(listOf()) {
            _, old, value -> dispatchListDiff(old, value, OffersEquality)
    }

    /**
     * Java callers see this method as replaceItems.
     */
    @JvmName("replaceItems")
    fun setItems(newItems: List<OffersSection>) {
        this.items = newItems
    }


    private val offerClickSubject = PublishSubject.create<OffersSection>()
    private val unitClickSubject = PublishSubject.create<Unit>()
    val offerStream: Observable<OffersSection> = offerClickSubject
    /**
     * Exposed as the PublishSubject itself, so callers can emit into it as well as subscribe,
     * unlike offerStream.
     */
    val unitClicks = unitClickSubject

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(getItemViewType(position)) {
            // The casts depend on onCreateViewHolder mapping the same view types to the same
            // holder classes.
            sectionViewType -> (holder as OfferSectionViewHolder).bind(items[position], offerClickSubject)
            else -> (holder as ChooseAllViewHolder).bind(unitClickSubject)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType){
            sectionViewType -> OfferSectionViewHolder(OfferGoodsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> ChooseAllViewHolder(ItemButtonAllBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return when(items[position].typeView){
            1-> sectionViewType
            else-> otherViewType
        }
    }

    private object OffersEquality : (OffersSection, OffersSection) -> Boolean {
        /**
         * Two sections count as the same only when OffersSection's equals says so.
         */
        override fun invoke(old: OffersSection, new: OffersSection): Boolean = old == new
    }
}
