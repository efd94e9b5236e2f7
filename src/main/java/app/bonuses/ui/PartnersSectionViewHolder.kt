package app.bonuses.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import gc.d_2
import hf.b_2
import ru.melrano.syrovel.R.id as ViewIds
import ru.cynetro.syrovel.domain.entities.ecoSystem.PartnersSection

class PartnersSectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(
            section: PartnersSection,
            sectionClicks: b_2<PartnersSection>,
            doOnClick: (PartnersSection) -> Unit
    ) {
        // The highlight comes from section.isSelected and is refreshed on every bind.
        itemView.findViewById<TextView>(ViewIds.textViewName).isSelected = section.isSelected
        itemView.findViewById<TextView>(ViewIds.textViewName).text = section.title

        // doOnClick runs before the section is returned from the block, so any selection change it
        // makes comes first.
        d_2.a(itemView).g0 {
            doOnClick.invoke(section)
            section
        }.d(sectionClicks)
    }
}
