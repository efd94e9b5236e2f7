/*
 * RecyclerView adapter that shows each Bonus as a row with the partner icon and name, and reports
 * taps as that Bonus's partnerId. Every view holder gets the adapter's single relay, so all rows
 * feed one itemClicks stream, which the fragment forwards to the view model.
 */
package ui.partners

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable
import ui.binding.PartnerItemBinding
import ru.cynetro.syrovel.domain.entities.Bonus
import ru.melrano.syrovel.R
import app.support.loadImage
import app.support.setMargins2
import app.analytics3.BindingListAdapter

class PartnersBonusAdapter : BindingListAdapter<Bonus, PartnerItemBinding>() {

    /**
     * Serialized so accept may be called from any thread. A PublishRelay replays nothing, so taps
     * made before anyone subscribes are lost.
     */
    private val itemClickSubject: Relay<Long> = PublishRelay.create<Long>().toSerialized()

    /**
     * Typed as Observable so callers only subscribe.
     */
    val itemClicks: Observable<Long> = itemClickSubject

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<Bonus, PartnerItemBinding> {
        // attachToParent is false because RecyclerView attaches the row itself.
        val binding = PartnerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BonusViewHolder(binding, itemClickSubject)
    }

    class BonusViewHolder(binding: PartnerItemBinding,
                          private val itemClickSubject: Relay<Long>) : BindingViewHolder<Bonus, PartnerItemBinding>(binding) {

        private fun onItemClicked(item: Bonus, view: View) {
            itemClickSubject.accept(item.partnerId)
        }

        override fun bind(item: Bonus) {
            // Set again on every bind because holders are recycled, so the listener captures the
            // current item.
            binding.root.setOnClickListener { onItemClicked(item, it) }

            with(binding) {
                partnerIcon.loadImage(item.partnerIcon, R.drawable.bg_circle_placeholder_gray, circle = true)

                // Constraining the title's top and bottom to the icon centers the title vertically
                // beside it.
                partnerTitle.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topToTop = partnerIcon.id
                    bottomToBottom = partnerIcon.id
                }
                // getDimension returns pixels as a float, and toInt truncates them.
                val margin = root.context.resources.getDimension(R.dimen.default_margin).toInt()
                partnerTitle.setMargins2(margin, 0, margin, 0)

                partnerTitle.text = item.partnerName
                // The subtitle and both percent views are hidden on every bind, so a row shows
                // only the icon and the title.
                partnerSubtitle.isVisible = false
                currentPercent.isVisible = false
                maxPercent.isVisible = false
            }
        }
    }
}
