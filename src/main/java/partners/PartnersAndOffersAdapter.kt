/*
 * Shows PartnersAndOfferSection entries with one row layout and a PartnersSectionViewHolder at
 * every position, ignoring viewType. submitSections swaps the whole backing list and rebinds
 * everything. Each holder gets the shared sectionClicks subject, which callers can read only as
 * sectionClickStream.
 */
package partners

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.partners.PartnersAndOfferSection
import ru.melrano.syrovel.R

class PartnersAndOffersAdapter : RecyclerView.Adapter<PartnersSectionViewHolder>() {
    private val sections = ArrayList<PartnersAndOfferSection>()
    private val sectionClicks: PublishSubject<PartnersAndOfferSection> = PublishSubject.create()

    val sectionClickStream: Observable<PartnersAndOfferSection> = sectionClicks

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PartnersSectionViewHolder {
        val view = LayoutInflater
            .from(parent.context).inflate(R.layout.item_partner_and_offer_filter, parent, false)
        return PartnersSectionViewHolder(view)
    }

    override fun onBindViewHolder(holder: PartnersSectionViewHolder, position: Int) {
        holder.bind(sections[position], sectionClicks)
    }

    fun submitSections(newItems: List<PartnersAndOfferSection>) {
        // Clearing and refilling the same list, then calling notifyDataSetChanged, gives a full
        // rebind without per-item animations. An empty input leaves zero rows.
        sections.clear()
        sections.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = sections.count()
}
