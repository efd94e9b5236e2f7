package ru.cynetro.syrovel.presentation.operations.balanceDiffDetails

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyHolder
import ru.melrano.syrovel.R

/**
 * Views of one balance-diff row; the fields are lateinit, so reading any before bindView throws.
 */
class BalanceDiffViewHolder: EpoxyHolder() {

    lateinit var rootView: View
    lateinit var textViewTitle: TextView
    lateinit var textViewBalanceDiff: TextView
    lateinit var imageViewArrow: ImageView
    lateinit var textViewDescription: TextView
    lateinit var textViewTerms: TextView
    lateinit var imageViewBalanceDiffCurrency: ImageView

    override fun bindView(itemView: View) {
        // The root is kept because the whole row is the expand/collapse click target.
        rootView = itemView
        textViewTitle = itemView.findViewById(R.id.textViewTitle)
        textViewBalanceDiff = itemView.findViewById(R.id.textViewBalanceDiff)
        imageViewArrow = itemView.findViewById(R.id.imageViewArrow)
        textViewDescription = itemView.findViewById(R.id.textViewDescription)
        textViewTerms = itemView.findViewById(R.id.textViewTerms)
        imageViewBalanceDiffCurrency = itemView.findViewById(R.id.imageViewBalanceDiffCurrency)
    }

}
