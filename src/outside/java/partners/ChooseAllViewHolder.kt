package partners

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import ui.binding.ItemButtonAllBinding
import events.ClickSubject
import extensions.applyMinHeight
import app.support.dpToPxRounded
import viewclicks.clicksOf

class ChooseAllViewHolder(private val viewBinding: ItemButtonAllBinding) :
    RecyclerView.ViewHolder(viewBinding.root) {

    /**
     * The button wraps its width, fills the row height with a 48dp minimum, and is centered by
     * constraints on all four edges. Assigning layoutParams back makes the view apply the changes.
     * Clicks on the whole layout go to bonusClicks.
     */
    fun bind(bonusClicks: ClickSubject<Unit>) {
        viewBinding.parentLayout.apply {
            val params = layoutParams
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            applyMinHeight(this, dpToPxRounded(48))
            layoutParams = params
        }
        viewBinding.chooseAll.apply {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                topToTop = viewBinding.parentLayout.id
                startToStart = viewBinding.parentLayout.id
                bottomToBottom = viewBinding.parentLayout.id
                endToEnd = viewBinding.parentLayout.id
            }
        }
        viewBinding.parentLayout.clicksOf().bindTo(bonusClicks)
    }
}
