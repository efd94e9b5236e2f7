package goods.adapter

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import ui.binding.ItemButtonAllBinding
import gc.d_2
import hf.b_2
import app.support.dpToPxRounded
import support.updateOffsets

class BonusHolder(private val itemBinding: ItemButtonAllBinding) : RecyclerView.ViewHolder(itemBinding.root) {

    fun bind(bonusClicks: b_2<Unit>) {
        with(itemBinding) {
            // Width and height are written back through the layoutParams setter so the new size is
            // applied.
            rootContainer.layoutParams = rootContainer.layoutParams.apply {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
                rootContainer.updateOffsets(48.dpToPxRounded())
            }

            // Pin the button to all sides of the parent layout
            chooseAll.updateLayoutParams<ConstraintLayout.LayoutParams> {
                startToStart = rootContainer.id
                topToTop = rootContainer.id
                endToEnd = rootContainer.id
                bottomToBottom = rootContainer.id
            }

            d_2.a(rootContainer).d(bonusClicks)
        }
    }
}
