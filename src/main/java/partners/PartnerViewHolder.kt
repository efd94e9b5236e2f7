/*
 * Binds a Partner into a row that has two layouts, chosen by whether percentAccrual is empty.
 * Without accrual text, the title is centered on the icon and the subtitle and light icon are
 * hidden. With it, the title gets back the constraints captured from the inflated layout, and the
 * subtitle shows the accrual in light gray. Both cases load a circular logo, hide the percent
 * views and emit the partner id on tap.
 */
package partners

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.support.loadImage
import app.support.setTextColorRes
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.subjects.PublishSubject
import ru.cynetro.syrovel.domain.entities.partners.Partner
import ru.melrano.syrovel.R
import ui.binding.PartnerItemBinding

class PartnerViewHolder(private val viewBinding: PartnerItemBinding) : RecyclerView.ViewHolder(viewBinding.root) {

    /**
     * Captured once at construction, before any bind changes the params, so a recycled holder can
     * restore the inflated constraints later.
     */
    private val titleTopToTop = (viewBinding.partnerTitle.layoutParams as ConstraintLayout.LayoutParams).topToTop
    private val titleBottomToBottom = (viewBinding.partnerTitle.layoutParams as ConstraintLayout.LayoutParams).bottomToBottom

    fun bind(partner: Partner, bonusClicks: PublishSubject<Double>) {
        if (partner.percentAccrual.isEmpty()) {
            // Constraining the title's top and bottom both to the icon centers it vertically
            // against the icon when no subtitle line is shown. Assigning layoutParams back makes
            // the view request a new layout.
            viewBinding.partnerTitle.layoutParams =
                (viewBinding.partnerTitle.layoutParams as ConstraintLayout.LayoutParams).apply {
                    topToTop = viewBinding.partnerIcon.id
                    bottomToBottom = viewBinding.partnerIcon.id
                }
            viewBinding.partnerTitle.text = partner.name
            viewBinding.partnerSubtitle.visibility = View.GONE
            viewBinding.syrovelLightIcon.visibility = View.GONE
        } else {
            // Undoes any centering applied by an earlier bind of this recycled holder.
            viewBinding.partnerTitle.layoutParams =
                (viewBinding.partnerTitle.layoutParams as ConstraintLayout.LayoutParams).apply {
                    topToTop = titleTopToTop
                    bottomToBottom = titleBottomToBottom
                }
            viewBinding.partnerSubtitle.visibility = View.VISIBLE
            viewBinding.partnerSubtitle.layoutParams =
                (viewBinding.partnerSubtitle.layoutParams as ConstraintLayout.LayoutParams).apply {
                    // -1 equals ConstraintLayout.LayoutParams.UNSET and drops the subtitle's
                    // bottom-to-top constraint.
                    bottomToTop = -1
                }
            viewBinding.partnerTitle.text = partner.name
            viewBinding.partnerSubtitle.text = partner.percentAccrual
            viewBinding.partnerSubtitle.setTextColorRes(R.color.light_gray)
            viewBinding.syrovelLightIcon.visibility = View.VISIBLE
        }
        viewBinding.partnerIcon.loadImage(partner.logo, R.drawable.bg_circle_placeholder_gray, circle = true)
        viewBinding.currentPercent.visibility = View.GONE
        viewBinding.maxPercent.visibility = View.GONE
        // Taps emit partner.id, so bonusClicks receives the Double id rather than the Partner.
        viewBinding.partnerItem.clicks().map { partner.id }.subscribe(bonusClicks)
    }
}
