/*
 * Lays out a data-free "choose all" item and forwards its clicks to the given subject. Because
 * bind takes no item, every bind applies the same layout changes.
 */
package partners

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.syrovel.R.id as ViewIds
import app.support.applyMinHeight
import app.support.dpToPxRounded
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.subjects.PublishSubject
import ru.melrano.syrovel.R

class BonusViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(
        bonusClicks: PublishSubject<Unit>
    ) {
        val layout = itemView.findViewById<ConstraintLayout>(R.id.parentLayout)
        // The params are edited in place and then reassigned at the end. The assignment is what
        // makes the view lay out again with the new width, height and a minimum height of 48 dp
        // converted to rounded pixels.
        val layoutParams = layout.layoutParams
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        layout.applyMinHeight(48.dpToPxRounded())
        layout.layoutParams = layoutParams

        val chooseAll = itemView.findViewById<TextView>(ViewIds.chooseAll)
        val chooseAllLayoutParams = chooseAll.layoutParams as ConstraintLayout.LayoutParams
        // Tying chooseAll's four sides to chooseAllContainer centres it on that container on both
        // axes, given the default bias.
        chooseAllLayoutParams.topToTop = itemView.findViewById<ConstraintLayout>(ViewIds.chooseAllContainer).id
        chooseAllLayoutParams.bottomToBottom = itemView.findViewById<ConstraintLayout>(ViewIds.chooseAllContainer).id
        chooseAllLayoutParams.startToStart = itemView.findViewById<ConstraintLayout>(ViewIds.chooseAllContainer).id
        chooseAllLayoutParams.endToEnd = itemView.findViewById<ConstraintLayout>(ViewIds.chooseAllContainer).id
        // Reassigning the edited params applies the new constraints.
        chooseAll.layoutParams = chooseAllLayoutParams
        // Item view clicks forwarded to bonusClicks
        itemView.clicks().subscribe(bonusClicks)
    }
}
