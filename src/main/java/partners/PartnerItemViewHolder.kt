/*
 * Binds a Partner into the button-style row, whose visibility depends on the partner's name. Each
 * tap on the container emits Unit into the pack subject that the adapter passes in.
 */
package partners

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.subjects.PublishSubject
import ru.cynetro.syrovel.domain.entities.partners.Partner
import ui.binding.ItemButtonAllBinding

class PartnerItemViewHolder(private val itemBinding: ItemButtonAllBinding) : RecyclerView.ViewHolder(itemBinding.root) {

    fun bind(partner: Partner, bonusClicks: PublishSubject<Unit>) {
        // Only an empty name hides the row; otherwise the row is shown.
        if (partner.name.isEmpty())
            itemBinding.rootContainer.visibility = View.GONE
        else
            itemBinding.rootContainer.visibility = View.VISIBLE
        // clicks() already emits Unit, so it feeds the Unit subject directly without mapping.
        itemBinding.rootContainer.clicks().subscribe(bonusClicks)
    }
}
