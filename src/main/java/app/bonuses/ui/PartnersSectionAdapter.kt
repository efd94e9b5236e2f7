/*
 * Shows partner sections as a selectable list. Selecting a section sets the isSelected flags on
 * the section objects and emits that section on selections. addSections selects the first item
 * automatically when no section is flagged.
 */
package app.bonuses.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.ecoSystem.PartnersSection
import ru.melrano.syrovel.R

class PartnersSectionAdapter : RecyclerView.Adapter<PartnersSectionViewHolder>() {

    private val sections: MutableList<PartnersSection> = mutableListOf()
    private val selectionSubject = PublishSubject.create<PartnersSection>()
    private val sectionClickHandler: (PartnersSection) -> Unit = this::onSelected

    val selections: Observable<PartnersSection> get() = selectionSubject

    /**
     * Clears the flag on every listed section, then flags the given one even if it is not in the
     * list, and redraws all rows.
     */
    private fun onSelected(item: PartnersSection) {
        sections.forEach { it.isSelected = false }
        item.isSelected = true
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = sections.size

    override fun onBindViewHolder(holder: PartnersSectionViewHolder, position: Int) {
        holder.bind(sections[position], selectionSubject, sectionClickHandler)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PartnersSectionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_filter_es, parent, false)
        return PartnersSectionViewHolder(view)
    }

    /**
     * Flags the section before emitting it, so subscribers see its flag already set.
     */
    fun selectSection(section: PartnersSection) {
        sectionClickHandler(section)
        selectionSubject.onNext(section)
    }

    fun addSections(newItems: List<PartnersSection>) {
        sections += newItems
        notifyDataSetChanged()
        ensureSelection()
    }

    // Selects the first section when none is selected yet
    private fun ensureSelection() {
        // For example, adding two unflagged sections to an empty adapter flags and emits the first
        // one. Adding more later changes nothing while a section is flagged.
        if (sections.none { it.isSelected }) {
            sections.firstOrNull()?.let {
                sectionClickHandler(it)
                selectionSubject.onNext(it)
            }
        }
    }
}
