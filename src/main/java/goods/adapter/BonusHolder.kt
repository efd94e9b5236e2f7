/*
 * Sizes a button item so its container wraps its width and fills its parent's height, then applies
 * a 48 dp offset. It pins the inner button to every edge of that container and sends container
 * taps into the subject that the caller passes in. Because the caller owns the subject, each of
 * its subscribers gets one Unit per tap.
 */
package goods.adapter

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import ui.binding.ItemButtonAllBinding
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.subjects.PublishSubject
import app.support.dpToPxRounded
import support.updateOffsets

class BonusHolder(private val itemBinding: ItemButtonAllBinding) : RecyclerView.ViewHolder(itemBinding.root) {

    fun bind(bonusClicks: PublishSubject<Unit>) {
        with(itemBinding) {
            // Assigning the edited params back to layoutParams is what makes the view pick up the
            // new width and height; changing the object alone would not ask for a new layout.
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

            // The subject is subscribed as an observer, so each tap passes through it as Unit to
            // its listeners.
            rootContainer.clicks().subscribe(bonusClicks)
        }
    }
}
