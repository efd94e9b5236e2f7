/*
 * Holds the three views of a bonus-categories list item for an Epoxy model to fill in; Epoxy calls
 * bindView with the inflated item view before any lateinit field can be read.
 */
package ru.cynetro.syrovel.presentation.levels

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyHolder
import ru.melrano.syrovel.R

class CategoriesHolder : EpoxyHolder() {

    lateinit var buttonChangeBonusCategories: View
    lateinit var textViewCategoriesAvailabilityDate: TextView
    lateinit var textViewNoEnabledCategories: TextView

    /**
     * Each lookup is by id in the inflated item layout.
     */
    override fun bindView(itemView: View) {
        buttonChangeBonusCategories = itemView.findViewById(R.id.buttonChangeBonusCategories)
        textViewCategoriesAvailabilityDate =
            itemView.findViewById(R.id.textViewCategoriesAvailabilityDate)
        textViewNoEnabledCategories = itemView.findViewById(R.id.textViewNoEnabledCategories)
    }
}
