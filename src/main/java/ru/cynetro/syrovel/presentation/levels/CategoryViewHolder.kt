/*
 * Looks up the category row's views in bindView and keeps them in fields that CategoryModel reads
 * while binding.
 */
package ru.cynetro.syrovel.presentation.levels

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyHolder
import ru.melrano.syrovel.R

class CategoryViewHolder : EpoxyHolder() {

    lateinit var imageViewCategoryIcon: ImageView
    lateinit var textViewCategoryName: TextView
    lateinit var textViewCategoryBonusPercents: TextView
    lateinit var textViewCategoryDescription: TextView
    lateinit var selectionIndicator: TextView
    lateinit var selectionIndicatorContainer: View
    /**
     * The nullable views come from findViewById, which returns null when the layout has no view
     * with that id, and only this holder can assign them. CategoryModel uses safe calls on
     * categoryInfo.
     */
    var currencyIndicator: ImageView? = null
        private set
    var selectionThumb: ImageView? = null
        private set
    var categoryInfo: View? = null
        private set
    var descriptionView: View? = null
        private set

    /**
     * This must run before any field is read, because the lateinit views throw if they are
     * accessed earlier.
     */
    override fun bindView(itemView: View) {
        imageViewCategoryIcon = itemView.findViewById(R.id.imageViewCategoryIcon)
        textViewCategoryName = itemView.findViewById(R.id.textViewCategoryName)
        textViewCategoryBonusPercents = itemView.findViewById(R.id.textViewCategoryBonusPercents)
        textViewCategoryDescription = itemView.findViewById(R.id.textViewBonusPercentsDescription)
        selectionIndicator = itemView.findViewById(R.id.selectionIndicator)
        selectionIndicatorContainer = itemView.findViewById(R.id.selectionIndicatorContainer)
        currencyIndicator = itemView.findViewById(R.id.imageViewCurrencyIndicator)
        selectionThumb = itemView.findViewById(R.id.selectionThumpImage)
        categoryInfo = itemView.findViewById(R.id.imageViewCategoryInfo)
        // descriptionView refers to the same view as textViewCategoryDescription, because both are
        // looked up by textViewBonusPercentsDescription.
        descriptionView = itemView.findViewById(R.id.textViewBonusPercentsDescription)
    }
}
