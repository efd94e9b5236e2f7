/*
 * Binds a list cell that works as a full-height button. The root container is set to wrap its
 * width, fill the parent's height and keep a 48dp minimum height. The inner chooseAll view is
 * pinned to all four edges of that container. Each click on the container is passed into the given
 * subject.
 */
package partners

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import ui.binding.ItemButtonAllBinding
import io.reactivex.subjects.PublishSubject
import app.support.applyMinHeight
import app.support.dpToPxRounded
import com.jakewharton.rxbinding3.view.clicks

class ChooseAllViewHolder(private val viewBinding: ItemButtonAllBinding) :
    RecyclerView.ViewHolder(viewBinding.root) {

    fun bind(bonusClicks: PublishSubject<Unit>) {
        viewBinding.rootContainer.apply {
            val params = layoutParams
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            applyMinHeight(48.dpToPxRounded())
            layoutParams = params
        }
        viewBinding.chooseAll.apply {
            // Pinning both pairs of opposite edges to the container centres chooseAll inside it.
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                topToTop = viewBinding.rootContainer.id
                startToStart = viewBinding.rootContainer.id
                bottomToBottom = viewBinding.rootContainer.id
                endToEnd = viewBinding.rootContainer.id
            }
        }
        viewBinding.rootContainer.clicks().subscribe(bonusClicks)
    }
}
