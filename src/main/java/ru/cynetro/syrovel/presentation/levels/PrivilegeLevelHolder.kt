/*
 * Caches references to the views of one privilege-level card, so that later binding code can set
 * text, icons and visibility without repeated view lookups. Epoxy hands the inflated item view to
 * bindView, which fills every lateinit field by id. Any field read before bindView has run throws
 * UninitializedPropertyAccessException.
 */
package ru.cynetro.syrovel.presentation.levels

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyHolder
import ru.melrano.syrovel.R

class PrivilegeLevelHolder : EpoxyHolder() {

    /**
     * The item view itself. It is kept as a ViewGroup so callers can reach the whole card without
     * another lookup.
     */
    lateinit var root: ViewGroup

    lateinit var constrainLayoutLevel: ViewGroup
    lateinit var imageViewLevelIcon: ImageView
    lateinit var textViewLevelTitle: TextView
    lateinit var textViewYourLevel: TextView
    lateinit var textViewPartnerBonuses: TextView
    lateinit var textViewPartnerBonusesPercents: TextView
    lateinit var textViewSberbankBonusesPercents: TextView
    lateinit var textViewCategoryCount: TextView
    lateinit var groupPartnerBonuses: View
    lateinit var groupSberbankBonuses: View
    lateinit var groupCategoriesWithExtraBonuses: View
    lateinit var groupBonusExchange: View

    override fun bindView(itemView: View) {
        with(itemView) {
            // Throws ClassCastException if the root of the item layout is not a ViewGroup.
            root = this as ViewGroup

            constrainLayoutLevel = findViewById(R.id.constraintLayoutLevel)
            imageViewLevelIcon = findViewById(R.id.imageViewLevelIcon)
            textViewLevelTitle = findViewById(R.id.textViewLevelTitle)
            textViewYourLevel = findViewById(R.id.textViewYourLevel)
            textViewPartnerBonuses = findViewById(R.id.textViewPartnerBonuses)
            textViewPartnerBonusesPercents = findViewById(R.id.textViewPartnerBonusesPercents)
            textViewSberbankBonusesPercents = findViewById(R.id.textViewSberbankBonusesPercents)
            textViewCategoryCount = findViewById(R.id.textViewCategoryCount)
            groupPartnerBonuses = findViewById(R.id.groupPartnerBonuses)
            groupSberbankBonuses = findViewById(R.id.groupSberbankBonuses)
            // The group fields are typed as plain View, so code using them can only set visibility
            // or attach clicks.
            groupCategoriesWithExtraBonuses =
                findViewById(R.id.groupCategoriesWithExtraBonuses)
            groupBonusExchange = findViewById(R.id.groupBonusExchange)
        }
    }

}
