/*
 * Binds a bonus-categories block with an optional change button, an availability-date text and a
 * no-enabled-categories notice, and shows or hides each one from the model's attributes. Clicks on
 * the change button are pushed into the supplied relay, so whoever holds that relay receives them.
 */
package ru.cynetro.syrovel.presentation.levels

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.visibility
import com.jakewharton.rxrelay2.Relay

abstract class BonusCategoryModel : EpoxyModelWithHolder<CategoriesHolder>() {

    @EpoxyAttribute
    var text: String? = null

    @EpoxyAttribute
    var visible: Boolean = false

    @EpoxyAttribute
    lateinit var changeBonusCategoriesClicks: Relay<Unit>

    override fun bind(holder: CategoriesHolder) {
        // The button is shown only when a relay was supplied, because reading an uninitialized
        // lateinit property would throw.
        if (::changeBonusCategoriesClicks.isInitialized) {
            holder.buttonChangeBonusCategories.visibility = View.VISIBLE
            holder.buttonChangeBonusCategories
                .clicks()
                .subscribe(changeBonusCategoriesClicks)
        } else {
            holder.buttonChangeBonusCategories.visibility = View.GONE
        }

        holder.textViewCategoriesAvailabilityDate.visibility().accept(!text.isNullOrEmpty())
        holder.textViewCategoriesAvailabilityDate.text = text

        holder.textViewNoEnabledCategories.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
