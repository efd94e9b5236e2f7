package partners

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import gc.d_2
import hf.b_2
import ru.cynetro.syrovel.domain.entities.partners.Partner
import ui.binding.ItemButtonAllBinding

class PartnerItemViewHolder(private val itemBinding: ItemButtonAllBinding) : RecyclerView.ViewHolder(itemBinding.root) {

    fun bind(partner: Partner, bonusClicks: b_2<Unit>) {
        // Only an empty name hides the row; otherwise the row is shown.
        if (partner.name.isEmpty())
            itemBinding.rootContainer.visibility = View.GONE
        else
            itemBinding.rootContainer.visibility = View.VISIBLE
        d_2.a(itemBinding.rootContainer).d(bonusClicks)
    }
}
