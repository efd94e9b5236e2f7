/*
 * Binds one partners section tab: the title and selected state come from the PartnersSection, and
 * a tap runs doOnClick with it before emitting the same section object into sectionClicks.
 */
package app.bonuses.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.subjects.PublishSubject
import ru.melrano.syrovel.R.id as ViewIds
import ru.cynetro.syrovel.domain.entities.ecoSystem.PartnersSection

class PartnersSectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(
            section: PartnersSection,
            sectionClicks: PublishSubject<PartnersSection>,
            doOnClick: (PartnersSection) -> Unit
    ) {
        itemView.findViewById<TextView>(ViewIds.textViewName).isSelected = section.isSelected
        itemView.findViewById<TextView>(ViewIds.textViewName).text = section.title

        // Subscribers get the object itself, so they see any isSelected change that doOnClick
        // made.
        itemView.clicks().map {
            doOnClick.invoke(section)
            section
        }.subscribe(sectionClicks)
    }
}
