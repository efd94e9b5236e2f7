/*
 * Shows partners page by page and turns row taps into partner ids. submitPage restarts or extends
 * one accumulated list, which is passed to the base adapter and also sets the item count. Each
 * PartnerViewHolder lays out the title and percent labels from a PartnerList's fields and choice
 * flags. It pushes its id into one relay that all holders share and that getClicks exposes.
 */
package app.partners3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics3.BindingListAdapter
import app.analytics3.BindingListAdapter.BindingViewHolder
import app.analytics3.Page
import app.analytics3.PageUtils
import app.support.loadImage
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable
import java.util.Locale
import ru.cynetro.syrovel.domain.entities.partners.PartnerList
import ru.melrano.syrovel.R
import ui.binding.PartnerItemBinding

class PartnerListAdapter : BindingListAdapter<PartnerList, PartnerItemBinding>() {

    /**
     * Serialized, so accepts from any thread are delivered one at a time.
     */
    private val partnerClicks: Relay<Long> = PublishRelay.create<Long>().toSerialized()
    /**
     * Every partner since the last first page; getItemCount reads its size.
     */
    private val partners: MutableList<PartnerList> = ArrayList()

    fun getClicks(): Observable<Long> {
        return partnerClicks
    }

    fun submitPage(page: Page<PartnerList>) {
        // A first page starts a new result set, so earlier items are dropped.
        if (PageUtils.isFirstPage(page)) partners.clear()
        partners.addAll(page.items)
        updateItems(partners)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<PartnerList, PartnerItemBinding> {
        val root = PartnerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PartnerViewHolder(root, partnerClicks)
    }

    override fun getItemCount(): Int {
        return partners.size
    }

    class PartnerViewHolder(
        binding: PartnerItemBinding,
        private val partnerClicks: Relay<Long>
    ) : BindingViewHolder<PartnerList, PartnerItemBinding>(binding) {
        override fun bind(item: PartnerList) {
            binding.partnerIcon.loadImage(
                item.logo,
                R.drawable.bg_circle_placeholder_gray,
                circle = true
            )
            // Recycled holders keep old constraints, so each branch sets both anchors and the
            // subtitle visibility. With no type but a pay percent, the title centres on the icon
            // and the subtitle hides.
            if (item.type.isEmpty() && item.percentPay.isNotEmpty()) {
                val params = binding.partnerTitle.layoutParams as ConstraintLayout.LayoutParams
                params.topToTop = binding.partnerIcon.id
                params.bottomToBottom = binding.partnerIcon.id
                binding.partnerTitle.layoutParams = params
                binding.partnerTitle.text = item.name
                binding.partnerSubtitle.visibility = View.GONE
            } else {
                // Otherwise the title pins to partnerItem's top and the subtitle shows type, even
                // if type is blank.
                val params = binding.partnerTitle.layoutParams as ConstraintLayout.LayoutParams
                params.topToTop = binding.partnerItem.id
                params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                binding.partnerTitle.layoutParams = params
                binding.partnerSubtitle.visibility = View.VISIBLE
                binding.partnerTitle.text = item.name
                binding.partnerSubtitle.text = item.type
            }
            // Only accrual chosen shows percentAccrual, and only sold chosen shows percentPay. In
            // both cases the icon view shows only when that text is non-empty.
            binding.currentPercent.visibility = View.VISIBLE
            if (item.isAccrualChoose && !item.isSoldChoose) {
                binding.currentPercent.text = item.percentAccrual
                binding.maxPercent.visibility = View.GONE
                binding.syrovelIcon.visibility =
                    if (item.percentAccrual.isEmpty()) View.GONE else View.VISIBLE
            } else if (item.isSoldChoose && !item.isAccrualChoose) {
                binding.currentPercent.text = item.percentPay
                binding.maxPercent.visibility = View.GONE
                binding.syrovelIcon.visibility =
                    if (item.percentPay.isEmpty()) View.GONE else View.VISIBLE
            } else {
                // With both flags or neither, each label hides when its text is empty. The pay
                // text gets its first character title-cased, e.g. "up to 5%" becomes "Up to 5%".
                binding.currentPercent.visibility =
                    if (item.percentAccrual.isNotEmpty()) View.VISIBLE else View.GONE
                binding.syrovelIcon.visibility =
                    if (item.percentAccrual.isNotEmpty()) View.VISIBLE else View.GONE
                binding.currentPercent.text = item.percentAccrual
                binding.maxPercent.visibility =
                    if (item.percentPay.isNotEmpty()) View.VISIBLE else View.GONE
                binding.maxPercent.text =
                    item.percentPay.replaceFirstChar { it.titlecase(Locale.getDefault()) }
            }
            // Replaced on each bind, so a recycled row reports only its current item's id.
            binding.root.setOnClickListener {
                partnerClicks.accept(item.id.toLong())
            }
        }
    }
}
