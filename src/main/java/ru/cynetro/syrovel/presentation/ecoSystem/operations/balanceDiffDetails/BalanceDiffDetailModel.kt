/*
 * Fills one row with a balance-difference entry and lets the user expand it. bind writes the
 * title, the formatted amount and the currency icon, and resets the row to collapsed. It also
 * wires the row click to onArrowClick and the terms text to the shared termsClicks subject.
 * onArrowClick then toggles the description and terms and turns the arrow.
 */
package ru.cynetro.syrovel.presentation.ecoSystem.operations.balanceDiffDetails

import android.graphics.PorterDuff
import android.view.View
import androidx.core.view.isVisible
import androidx.core.content.res.ResourcesCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import app.ui.operations.OperationAmountFormatter
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.subjects.PublishSubject
import ru.cynetro.syrovel.domain.entities.ecoSystem.operations.BalanceDiffDetails
import ru.cynetro.syrovel.domain.entities.ecoSystem.operations.OperationCurrency
import ru.melrano.syrovel.R

abstract class BalanceDiffDetailModel : EpoxyModelWithHolder<BalanceDiffDetailHolder>() {

    @EpoxyAttribute
    lateinit var balanceDiffDetails: BalanceDiffDetails

    @EpoxyAttribute
    lateinit var termsClicks: PublishSubject<String>

    /**
     * This is the target angle for the arrow animation. bind resets it to 0 and each tap adds 180,
     * so the arrow ends at 180, then 360, then 540, turning the same way every time.
     */
    private var arrowRotation: Float = 0f

    override fun bind(holder: BalanceDiffDetailHolder) {
        holder.apply {
            textViewTitle.text = balanceDiffDetails.title
            textViewBalanceDiff.text = OperationAmountFormatter.formatBalanceDiff(
                textViewBalanceDiff.context,
                balanceDiffDetails.balanceDiff?.toDouble() ?: 0.0
            )
            textViewDescription.text = balanceDiffDetails.description
            // Views are reused across rows, so the details start collapsed and the arrow starts
            // from its initial angle.
            textViewDescription.isVisible = false
            textViewTerms.isVisible = false
            imageViewArrow.animate().cancel()
            imageViewArrow.rotation = 0f
            arrowRotation = imageViewArrow.rotation
            // The arrow shows when either text is non-empty. A description of only spaces still
            // shows the arrow, but onArrowClick never reveals it, because it checks isNullOrBlank.
            imageViewArrow.isVisible = !balanceDiffDetails.description.isNullOrEmpty()
                    || !balanceDiffDetails.terms.isNullOrEmpty()
            view.setOnClickListener { onArrowClick(this, it) }
            val currencyDrawable =
                if (balanceDiffDetails.balanceDiffCurrency == OperationCurrency.AFL) {
                    R.drawable.ic_miles_white_34dp
                } else {
                    R.drawable.ic_syrovel_white_24dp
                }
            imageViewBalanceDiffCurrency.setImageResource(currencyDrawable)
            imageViewBalanceDiffCurrency.setColorFilter(
                ResourcesCompat.getColor(
                    imageViewBalanceDiffCurrency.resources,
                    R.color.black,
                    null
                ),
                PorterDuff.Mode.MULTIPLY
            )
            // Each tap on the terms text sends this entry's terms into the subject shared with the
            // controller.
            textViewTerms.clicks().map { balanceDiffDetails.terms }.subscribe(termsClicks)
        }
    }

    private fun onArrowClick(holder: BalanceDiffDetailHolder, view: View) {
        holder.apply {
            textViewDescription.isVisible = !textViewDescription.isVisible &&
                    !balanceDiffDetails.description.isNullOrBlank()
            textViewTerms.isVisible = !textViewTerms.isVisible &&
                    !balanceDiffDetails.terms.isNullOrBlank()
            arrowRotation += 180f
            imageViewArrow.animate().rotation(arrowRotation).start()
        }
    }
}
