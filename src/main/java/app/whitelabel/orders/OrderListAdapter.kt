package app.whitelabel.orders

import app.analytics3.BindingListAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import ui.binding.WhiteLabelRadioButtonBinding
import ic.c_2
import ic.d_2
import ie.k_2
import ru.cynetro.syrovel.domain.entities.whiteLabel.Order

class OrderListAdapter : BindingListAdapter<Order, WhiteLabelRadioButtonBinding>() {

    /**
     * Single click stream shared by every holder this adapter creates.
     */
    private val itemClickSubject: d_2<Order> = c_2.b1<Order>().Z0()

    /**
     * Clicks pushed into itemClickSubject reach subscribers of this property.
     */
    val itemClicks: k_2<Order> = itemClickSubject

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingListAdapter.BindingViewHolder<Order, WhiteLabelRadioButtonBinding> {
        val binding = WhiteLabelRadioButtonBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return OrderViewHolder(binding, itemClickSubject)
    }

    inner class OrderViewHolder(
        binding: WhiteLabelRadioButtonBinding,
        private val itemClickSubject: d_2<Order>
    ) : BindingListAdapter.BindingViewHolder<Order, WhiteLabelRadioButtonBinding>(binding) {
        override fun bind(item: Order) {
            // Holders are reused, so the selected state is set on every bind.
            binding.radioButton.isSelected = item.checked
            binding.radioButton.text = item.name
            // The listener is replaced on each bind, so a click emits the currently bound order.
            binding.radioButton.setOnClickListener {
                itemClickSubject.accept(item)
            }
        }
    }
}
