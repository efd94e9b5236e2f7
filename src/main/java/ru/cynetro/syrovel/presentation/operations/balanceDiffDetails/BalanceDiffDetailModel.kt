package ru.cynetro.syrovel.presentation.operations.balanceDiffDetails

import androidx.core.content.res.ResourcesCompat
import android.graphics.PorterDuff
import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import app.operations.formatBalanceDiffWithSign
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.subjects.PublishSubject
import ru.cynetro.syrovel.domain.entities.BalanceDiffDetails
import ru.cynetro.syrovel.domain.entities.OperationCurrency
import ru.melrano.syrovel.R

@EpoxyModelClass
abstract class BalanceDiffDetailModel: EpoxyModelWithHolder<BalanceDiffViewHolder>() {

    @EpoxyAttribute
    lateinit var balanceDiffDetails: BalanceDiffDetails

    /**
     * Excluded from the model's hashing, so it does not count as a change between builds.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var termsClicks: PublishSubject<String>

    /**
     * Target angle of the arrow; each toggle adds 180, so 0 → 180 → 360 flips its direction.
     */
    private var arrowRotation = 0f

    override fun bind(holder: BalanceDiffViewHolder) {
        holder.textViewTitle.text = balanceDiffDetails.title
        // A missing diff is shown as zero.
        holder.textViewBalanceDiff.text = holder.textViewBalanceDiff.context.formatBalanceDiffWithSign(balanceDiffDetails.balanceDiff?.toDouble() ?: 0.0)
        holder.textViewDescription.text = balanceDiffDetails.description
        // Holders are reused across rows, so the details start collapsed and the arrow starts
        // from its initial angle.
        holder.textViewDescription.visibility = View.GONE
        holder.textViewTerms.visibility = View.GONE
        holder.imageViewArrow.animate().cancel()
        holder.imageViewArrow.rotation = 0f
        arrowRotation = holder.imageViewArrow.rotation
        // The arrow is hidden only when both description and terms are null or empty.
        if (balanceDiffDetails.description.isNullOrEmpty() && balanceDiffDetails.terms.isNullOrEmpty()) {
            holder.imageViewArrow.visibility = View.GONE
        } else {
            holder.imageViewArrow.visibility = View.VISIBLE
        }

        holder.rootView.setOnClickListener { toggleDetails(holder, this, it) }

        holder.imageViewBalanceDiffCurrency.setImageResource(
            when (balanceDiffDetails.balanceDiffCurrency) {
                OperationCurrency.AFL -> R.drawable.ic_miles_white_34dp
                else -> R.drawable.ic_syrovel_white_24dp
            }
        )

        holder.imageViewBalanceDiffCurrency.setColorFilter(
            ResourcesCompat.getColor(holder.imageViewBalanceDiffCurrency.resources, R.color.black, null),
            PorterDuff.Mode.MULTIPLY
        )

        holder.textViewTerms.clicks()
            .map { balanceDiffDetails.terms }
            .subscribe(termsClicks)
    }

    // Shows hidden non-blank description and terms, hides visible ones, and turns the arrow.
    private fun toggleDetails(holder: BalanceDiffViewHolder, model: BalanceDiffDetailModel, v: View) {
        val showDescription = holder.textViewDescription.visibility != View.VISIBLE
                && balanceDiffDetails.description.isNullOrBlank().not()
        val showTerms = holder.textViewTerms.visibility != View.VISIBLE
                && balanceDiffDetails.terms.isNullOrBlank().not()
        holder.textViewDescription.visibility = if (showDescription) View.VISIBLE else View.GONE
        holder.textViewTerms.visibility = if (showTerms) View.VISIBLE else View.GONE
        // The arrow turns on every click, even when neither section changes visibility.
        model.arrowRotation += 180f
        holder.imageViewArrow.animate().rotation(model.arrowRotation).start()
    }

}
