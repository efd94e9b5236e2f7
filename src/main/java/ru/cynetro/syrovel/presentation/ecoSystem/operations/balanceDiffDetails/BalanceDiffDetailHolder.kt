/*
 * Looks up a row's views once, when Epoxy binds the holder to an item view, and keeps them for
 * BalanceDiffDetailModel to fill. Every field is lateinit, so reading one before bindView throws
 * UninitializedPropertyAccessException. view holds the whole row, which the model uses as its
 * click target.
 */
package ru.cynetro.syrovel.presentation.ecoSystem.operations.balanceDiffDetails

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyHolder
import ru.melrano.syrovel.R

class BalanceDiffDetailHolder : EpoxyHolder() {
    lateinit var view: View
    lateinit var textViewTitle: TextView
    lateinit var textViewBalanceDiff: TextView
    lateinit var imageViewArrow: ImageView
    lateinit var textViewDescription: TextView
    lateinit var textViewTerms: TextView
    lateinit var imageViewBalanceDiffCurrency: ImageView

    override fun bindView(itemView: View) {
        view = itemView
        textViewTitle = itemView.findViewById(R.id.textViewTitle)
        textViewBalanceDiff = itemView.findViewById(R.id.textViewBalanceDiff)
        imageViewArrow = itemView.findViewById(R.id.imageViewArrow)
        textViewDescription = itemView.findViewById(R.id.textViewDescription)
        textViewTerms = itemView.findViewById(R.id.textViewTerms)
        imageViewBalanceDiffCurrency = itemView.findViewById(R.id.imageViewBalanceDiffCurrency)
    }
}
