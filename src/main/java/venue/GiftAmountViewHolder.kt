/*
 * Binds a gift quantity stepper. The plus and minus icons report the bound GiftAmountBlock to the
 * consumers given at construction, and the text shows the block's current order count. The holder
 * never changes the count itself, so the shown value changes only when bind runs again.
 */
package venue

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import ru.melrano.syrovel.R.id as ViewIds
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.domain.entities.detailed_events.DetailedEventBlock

class GiftAmountViewHolder(
    itemView: View,
    private val onPlusClicked: Consumer<DetailedEventBlock.GiftAmountBlock>,
    private val onMinusClicked: Consumer<DetailedEventBlock.GiftAmountBlock>
) : DetailedEventViewHolder(itemView) {

    private fun notifyPlusClicked(
        giftAmountBlock: DetailedEventBlock.GiftAmountBlock,
        view: View
    ) {
        onPlusClicked.accept(giftAmountBlock)
    }

    private fun notifyMinusClicked(
        giftAmountBlock: DetailedEventBlock.GiftAmountBlock,
        view: View
    ) {
        onMinusClicked.accept(giftAmountBlock)
    }

    override fun bind(detailedEventBlock: DetailedEventBlock) {
        // Any other block type returns without touching the views, so they keep whatever the
        // previous bind set.
        val block = detailedEventBlock as? DetailedEventBlock.GiftAmountBlock ?: return
        // Listeners are set on every bind so they capture this block rather than one from an
        // earlier use of the recycled view.
        itemView.findViewById<AppCompatImageView>(ViewIds.imageViewPlus).setOnClickListener {
            notifyPlusClicked(block, it)
        }
        itemView.findViewById<AppCompatImageView>(ViewIds.imageViewMinus).setOnClickListener {
            notifyMinusClicked(block, it)
        }
        itemView.findViewById<AppCompatImageView>(ViewIds.imageViewPlus).isEnabled = !block.maxCountReached
        itemView.findViewById<AppCompatImageView>(ViewIds.imageViewMinus).isEnabled = !block.minCountReached
        itemView.findViewById<AppCompatTextView>(ViewIds.textViewCount).text =
            block.currentOrderCount.toString()
    }
}
